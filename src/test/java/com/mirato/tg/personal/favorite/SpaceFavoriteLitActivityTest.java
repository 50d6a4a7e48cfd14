/*
 * Opens the favorites activity by letting start2 start it from the launcher activity, then builds
 * SpaceFavoriteLitActivity from the intent that was recorded. The test checks the three tabs and
 * the pager's three fragment types in order. It also checks that the start icon is shown and the
 * end text is gone, then taps the start icon and expects the activity to finish.
 */
package com.mirato.tg.personal.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import w3.PostListFragment;
import w3.VideoListFragment;
import w3.WorkListFragment;

/**
 * The favorites page, opened by start2 as the space's title bar opens it: posts, videos and works tabs over
 * their lists, the back icon in normal mode; the back icon closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceFavoriteLitActivityTest {

    @Test
    public void showsItsTabsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<WelcomeActivity> from = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        SpaceFavoriteLitActivity.start2(from.get());
        // Started intents are queued on the application's shadow and the launcher's own may come
        // first. The loop pulls until it finds the one for SpaceFavoriteLitActivity, or null once
        // the queue is empty.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !SpaceFavoriteLitActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        SpaceFavoriteLitActivity page = Robolectric.buildActivity(SpaceFavoriteLitActivity.class, intent).setup().get();
        // Runs anything the set-up posted to the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, ((TabLayout) page.findViewById(R.id.tab_layout)).getTabCount());
        ViewPager pager = page.findViewById(R.id.view_pager);
        // Asking the adapter for each position checks the page types without swiping the pager.
        SpaceFavoriteLitActivity.TabPagerAdapter adapter = (SpaceFavoriteLitActivity.TabPagerAdapter) pager.getAdapter();
        assertTrue(adapter.getItem(0) instanceof PostListFragment);
        assertTrue(adapter.getItem(1) instanceof VideoListFragment);
        assertTrue(adapter.getItem(2) instanceof WorkListFragment);
        assertEquals(View.VISIBLE, page.findViewById(R.id.start_iv).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.end_tv).getVisibility());

        page.findViewById(R.id.start_iv).performClick();
        assertTrue(page.isFinishing());
    }
}
