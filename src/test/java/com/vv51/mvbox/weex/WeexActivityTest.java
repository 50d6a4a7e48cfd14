package com.vv51.mvbox.weex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A page opened through WeexActivity.startPage first checks that the Weex engine runs. The Weex
 * stand-in starts no JS framework (WXSDKEngine.isInitialized() is false), so the page does not
 * render and shows its "open failed" error view with code -102 (SDK not initialized).
 */
@RunWith(RobolectricTestRunner.class)
public class WeexActivityTest {

    @Test
    public void engineNotRunningShowsOpenFailed() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher creates the program's services; the screen is started from an activity, as the program does.
        Activity launcher = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        idle();
        WeexActivity.startPage(launcher, "https://weex.example.com/page.js", null);
        WeexActivity page = Robolectric.buildActivity(WeexActivity.class, started(app)).setup().get();
        idle();

        TextView failed = page.findViewById(R.id.view_weex_failed_layout);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(page.getString(R.string.weex_page_open_failed, -102),
                failed.getText().toString());
    }

    private static Intent started(Application app) {
        idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null
                    && WeexActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("WeexActivity not started");
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
