/*
 * Puts a SpaceChorusGuideView into a ShowTipGuideView anchored below a plain view on a bare
 * activity, then shows it. It clicks the guide's close view and checks that the tip is taken off
 * its parent and the close callback ran.
 */
package com.vv51.mvbox.my.newspace;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.vv51.mvbox.homeleftmenu.guide.ShowTipGuideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The space's chorus guide, shown over a page: tapping its picture closes it. */
@RunWith(RobolectricTestRunner.class)
public class SpaceChorusGuideViewTest {

    @Test
    public void tappingTheGuideClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The guide needs a parent to attach to and an anchor inside it. The FrameLayout serves as
        // both the content view and that parent.
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        View anchor = new View(activity);
        page.addView(anchor);
        SpaceChorusGuideView chorusGuide = new SpaceChorusGuideView(activity);
        // A one-element array lets the lambda set the flag, since a captured local variable must
        // be effectively final.
        boolean[] closed = {false};
        ShowTipGuideView guide = new ShowTipGuideView.Builder(activity)
                .parentView(page)
                .anchorView(anchor)
                .desc(chorusGuide)
                .index(ShowTipGuideView.Index.BOTTOM)
                .closeCallback(() -> closed[0] = true)
                .build();
        guide.show();

        View close = chorusGuide.getGuideCloseView();
        assertNotNull(close);
        close.performClick();

        // A null parent shows the guide was removed from the page it was shown on.
        assertNull(guide.getParent());
        assertTrue(closed[0]);
    }
}
