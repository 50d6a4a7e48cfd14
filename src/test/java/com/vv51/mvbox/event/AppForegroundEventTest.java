/*
 * Launches the welcome screen with the package's launch intent and gets EventCenter from the
 * application's service factory. Two listeners are registered, both appending to one list. The
 * only started page is then stopped and started again, and the check expects exactly background
 * followed by foreground. The listeners are added only after startup, so events from the first
 * launch are not recorded.
 */
package com.vv51.mvbox.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The program's EventCenter tells its listeners when the app goes to the background (its last
 * page stops) and comes back (a page starts again).
 */
@RunWith(RobolectricTestRunner.class)
public class AppForegroundEventTest {

    @Test
    public void listenersHearTheAppGoToTheBackgroundAndBack() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<WelcomeActivity> launcher = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Lets startup work posted to the main looper finish before the listeners are attached.
        shadowOf(Looper.getMainLooper()).idle();
        EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        List<EventId> heard = new ArrayList<>();
        eventCenter.addListener(EventId.eAppToBackground, (id, args) -> heard.add(id));
        eventCenter.addListener(EventId.eAppToForeground, (id, args) -> heard.add(id));

        // Pausing and stopping the only page leaves no started page, so the app goes to the
        // background. The restart, start and resume that follow bring it back.
        launcher.pause().stop();
        launcher.restart().start().resume();
        // Delivers any events that were posted to the main looper. Comparing the whole list also
        // proves that each event arrived once and in this order.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(EventId.eAppToBackground, EventId.eAppToForeground), heard);
    }
}
