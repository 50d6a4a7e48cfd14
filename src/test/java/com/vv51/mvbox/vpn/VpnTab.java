/*
 * Opens the VPN tab the way a user launch does. The package's launch intent builds
 * WelcomeActivity, and after five seconds of looper time its next started activity must be
 * MainActivity. That activity is built from the captured intent so the tab it hosts can be
 * returned. menu and started help tests that work on an opened tab.
 */
package com.vv51.mvbox.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.startegy.menu.MenuFragment;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The VPN tab as the program opens it: the launcher, the main screen, its first tab. */
public final class VpnTab {

    /**
     * Only static helpers; never instantiated.
     */
    private VpnTab() {
    }

    public static VpnActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // Taking the launch intent from the package manager uses whatever launcher activity the
        // manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        // Five seconds of looper time let delayed work on the welcome screen run before its
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next);
        // Set before setup so the activity reports itself as not the task root from onCreate
        // onward.
        shadowOf(main.get()).setIsTaskRoot(false);
        main.setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is the current activity of MainActivity's LocalActivityManager. The cast expects
        // the VPN tab to be current right after setup.
        return (VpnActivity) main.get().getLocalActivityManager().getCurrentActivity();
    }

    /** The tab's menu page. */
    public static MenuFragment menu(VpnActivity tab) {
        // The menu is nested: the fragment in fl_content holds it in its child fragment manager
        // under fl_vpn_menu.
        Fragment page = tab.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        return (MenuFragment) page.getChildFragmentManager().findFragmentById(R.id.fl_vpn_menu);
    }

    /** What the tab (or a screen it opened) started last. */
    public static Intent started(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Falls back to the application's queue when the activity recorded nothing, which covers
        // starts made through the application context.
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }
}
