package com.vv51.mvbox.selfview.record;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlakeViewTest {

    @Test
    public void flakesMoveAfterPauseAndResume() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FlakeView flakeView = new FlakeView(activity);
        root.addView(flakeView, new FrameLayout.LayoutParams(400, 370));
        shadowOf(Looper.getMainLooper()).idle();

        flakeView.pause();
        flakeView.resume();
        flakeView.addFlakes(1);
        float startX = firstFlake(flakeView).x;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(firstFlake(flakeView).x < startX);
    }

    @SuppressWarnings("unchecked")
    private static Flake firstFlake(FlakeView flakeView) throws Exception {
        Field field = FlakeView.class.getDeclaredField("mFlakeList");
        field.setAccessible(true);
        return ((List<Flake>) field.get(flakeView)).get(0);
    }
}
