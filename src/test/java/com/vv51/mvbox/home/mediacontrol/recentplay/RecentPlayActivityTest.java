/*
 * Checks the no-data hints of the recently played screen's tabs. Every request gets an answer with
 * a success code and no list, so the tabs at positions 1 and 2 each end up empty, and hintOf waits
 * for each tab's hint text.
 */
package com.vv51.mvbox.home.mediacontrol.recentplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The recently played screen: a tab whose list comes back empty shows that tab's own no-data hint.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentPlayActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000}");

    @Test
    public void emptyLiveAndRoomTabsShowTheirOwnHints() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecentPlayActivity.class)
                .putExtra("recent_type", 1);
        RecentPlayActivity page = Robolectric.buildActivity(RecentPlayActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.vp_recent_visitors);

        assertEquals(page.getString(R.string.recently_watch_live_nodata), hintOf(pager, 1));

        // Moves the pager to tab 2 before its page is asked for its hint.
        pager.setCurrentItem(2);
        assertEquals(page.getString(R.string.recently_watch_room_nodata), hintOf(pager, 2));
    }

    /**
     * Instantiates the page at the given position through the pager's adapter, then polls up to
     * 100 times, each a 50 ms sleep plus 100 ms of main-looper time, for the text1 view that
     * carries the hint; it fails on assertNotNull if none appears.
     */
    private static String hintOf(ViewPager pager, int position) throws InterruptedException {
        View tab = (View) pager.getAdapter().instantiateItem(pager, position);
        TextView hint = tab.findViewById(android.R.id.text1);
        for (int i = 0; i < 100 && hint == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            hint = tab.findViewById(android.R.id.text1);
        }
        assertNotNull(hint);
        return hint.getText().toString();
    }
}
