package com.vv51.mvbox.selfview.record;

import static org.junit.Assert.assertFalse;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The flakes' animator does not run once the view has left its window. */
@RunWith(RobolectricTestRunner.class)
public class FlakeViewDetachTest {

    @Test
    public void animatorIsNotRunningAfterDetach() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FlakeView flakeView = new FlakeView(activity);
        root.addView(flakeView);

        root.removeView(flakeView);

        Field field = FlakeView.class.getDeclaredField("mValueAnimator");
        field.setAccessible(true);
        assertFalse(((ValueAnimator) field.get(flakeView)).isStarted());
    }
}
