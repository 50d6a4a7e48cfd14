/*
 * Follows the launcher start from WelcomeActivity to MainActivity. It checks that the main screen
 * shows the tab labels and hosts the VPN page first, with its connect button laid out. It then
 * checks that tapping the Home tab switches the hosted page. The main looper clock is advanced by
 * five seconds after each step so that delayed starts and posts run.
 */
package com.vv51.mvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;

import com.vv51.mvbox.home.HomeActivity;
import com.vv51.mvbox.vpn.VpnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The launcher goes to the main screen, which shows the program's tabs, each a page of its own. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToMainScreenWithItsTabs() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launcher entry, which must be
        // WelcomeActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        // The welcome screen starts the main screen after a delay, so five seconds of looper time
        // are run before the start is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next);
        // The main screen was started by another activity and joins its task, so it is not marked
        // as the task's root.
        shadowOf(main.get()).setIsTaskRoot(false);
        MainActivity activity = main.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(!activity.isFinishing());
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // The five tab labels must be among the shown texts; on failure the message lists every
        // text collected.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("VPN", "Home", "Find", "Social", "My")));
        // The tabs are child activities of the LocalActivityManager, and the VPN page is the
        // current one at start.
        assertEquals(VpnActivity.class, activity.getLocalActivityManager().getCurrentActivity().getClass());
        // The VPN page's connect button is laid out with a size and a picture.
        ImageView connect = activity.getLocalActivityManager().getCurrentActivity().findViewById(R.id.iv_vpn_guid_connect);
        // A shown connect button with a non-zero size and a drawable proves that the child page
        // was laid out.
        assertTrue(connect.isShown() && connect.getWidth() > 0 && connect.getHeight() > 0 && connect.getDrawable() != null);

        // Clicking the Home tab and running the looper makes HomeActivity the current child.
        activity.findViewById(R.id.fl_home).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(HomeActivity.class, activity.getLocalActivityManager().getCurrentActivity().getClass());
    }

    /**
     * Walks the view tree depth first and collects the text of every shown TextView. Views inside
     * hidden groups are still visited, but they are skipped because isShown checks their
     * ancestors.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
