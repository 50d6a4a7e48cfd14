/*
 * Builds the personal space title bar from the application context and compares each button's
 * drawable with the resource it should show. The two more icons are compared by constant state,
 * which drawables loaded from the same resource id share. The black back button is compared by the
 * colour of the selector's current GradientDrawable.
 */
package com.vv51.mvbox.my.newspace.views.titleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The personal space's title bar: the more buttons show the more icon, the black back button the black back icon. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSpaceTitleViewTest {

    @Test
    public void buttonsShowTheirOwnIcons() {
        Application app = RuntimeEnvironment.getApplication();
        PersonalSpaceTitleView bar = new PersonalSpaceTitleView(app);

        // The white more icon belongs on iv_space_more and the plain one on iv_space_more_black.
        assertSame(app.getDrawable(R.drawable.global_title_more_white).getConstantState(),
                ((ImageView) bar.findViewById(R.id.iv_space_more)).getDrawable().getConstantState());
        assertSame(app.getDrawable(R.drawable.global_title_more).getConstantState(),
                ((ImageView) bar.findViewById(R.id.iv_space_more_black)).getDrawable().getConstantState());
        assertEquals(shownColor(app.getDrawable(R.drawable.selector_title_back)),
                shownColor(((ImageView) bar.findViewById(R.id.iv_space_back_black)).getDrawable()));
    }

    /**
     * Takes the drawable the selector currently shows and reads its default colour. The current
     * drawable must be a GradientDrawable, otherwise the cast fails.
     */
    private static int shownColor(Drawable drawable) {
        return ((GradientDrawable) drawable.getCurrent()).getColor().getDefaultColor();
    }
}
