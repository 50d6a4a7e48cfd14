/*
 * Launches the welcome page against a local server and polls the server's recorded queries until
 * one carries action=62. If none does within the loop's bound, it fails and shows the full query
 * list.
 */
package com.vv51.mvbox.stat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * When the program starts, its statistics service reports the app start to the server (here on
 * this machine): the app-use state request (action 62) with the start event.
 */
@RunWith(RobolectricTestRunner.class)
public class StatImplTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000}");

    @Test
    public void reportsTheAppStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Each round sleeps 50 ms of real time for worker threads, then runs 100 ms of simulated
        // main-looper time; 100 rounds bound the wait.
        for (int i = 0; i < 100 && !sentAppStart(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue(server.queries().toString(), sentAppStart());
    }

    private boolean sentAppStart() {
        // Matches any recorded query that contains the action parameter, wherever it sits.
        return server.queries().stream().anyMatch(q -> q.contains("action=62"));
    }
}
