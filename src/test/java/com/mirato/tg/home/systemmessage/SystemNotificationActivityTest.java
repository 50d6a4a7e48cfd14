/*
 * Robolectric test of SystemNotificationActivity's two lists. After app startup it opens the page
 * from the welcome activity, first with show type 3 and then with show type 1. For each, it checks
 * which adapter the list gets and which placeholder text its StationLayout shows.
 */
package com.mirato.tg.home.systemmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mirato.tg.home.systemmessage.follows.FollowsRecyclerAdapter;
import com.mirato.tg.home.systemmessage.likes.LikesRecyclerAdapter;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.selfview.station.StationLayout;
import com.vv51.mvbox.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The system notification page's lists: follows says there is nothing to see; likes, with no server, says loading failed. */
@RunWith(RobolectricTestRunner.class)
public class SystemNotificationActivityTest {

    @Test
    public void listsShowTheirRowsAndPlaceholders() {
        Application app = RuntimeEnvironment.getApplication();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Show type 3 gives the follows list, whose placeholder is visible at once with the
        // nothing-to-see text.
        Activity follows = open(welcome, 3);
        assertTrue(((RecyclerView) follows.findViewById(R.id.rv)).getAdapter() instanceof FollowsRecyclerAdapter);
        StationLayout station = follows.findViewById(R.id.sl_layout);
        assertEquals(View.VISIBLE, station.getVisibility());
        assertEquals(ResourceUtil.getString(R.string.im_nothing_to_see), station.getContent().toString());

        Activity likes = open(welcome, 1);
        assertTrue(((RecyclerView) likes.findViewById(R.id.rv)).getAdapter() instanceof LikesRecyclerAdapter);
        station = likes.findViewById(R.id.sl_layout);
        // The likes placeholder only appears after its load fails, so this polls for up to 50
        // rounds of 200 ms looper time plus 100 ms of sleep. A timeout falls through to the
        // assertion.
        for (int i = 0; i < 50 && station.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag. Later sleeps then throw at once, so the remaining
                // rounds only idle the looper.
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(ResourceUtil.getString(R.string.im_network_loading_failed), station.getContent().toString());
    }

    /**
     * start() makes the launch request from the given activity, and the intent it records is used
     * to build the page, so whatever start() puts into it reaches the page. idle() then runs the
     * work posted during setup.
     */
    private static Activity open(Activity from, int showType) {
        SystemNotificationActivity.start(from, showType);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(SystemNotificationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
