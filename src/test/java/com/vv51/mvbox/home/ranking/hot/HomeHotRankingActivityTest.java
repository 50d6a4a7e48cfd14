/*
 * Checks the hot ranking page opened through start. Its answer holds a national rank with one work
 * and a region; the test polls until both the national list has rows and the tab at position 1 is
 * titled with that region, then checks the requests made to the country and region-locating paths.
 */
package com.vv51.mvbox.home.ranking.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.repository.entities.SpaceAvRank;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The hot ranking page, opened as start opens it, shows its rank tabs: the national rank a server
 * (here on this machine) gives, and, with no location to be had, the region tab under the region
 * that server names.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHotRankingActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"spaceAvRanks\":[{\"name\":\"Night Song\",\"nickName\":\"Singer A\"}],"
            + "\"region\":{\"regionId\":7,\"regionName\":\"North Bay\"}}");

    @Test
    public void showsTheNationalRankAndTheServersRegion() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHotRankingActivity.start(opener);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        HomeHotRankingActivity page = Robolectric.buildActivity(HomeHotRankingActivity.class, intent).setup().get();

        SlidingTabLayout tabs = page.findViewById(R.id.live_square_sliding_layout);
        ListView national = null;
        // Each of the up to 100 rounds idles the main looper by 100 ms, then stops once both the
        // list has rows and tab 1 reads North Bay, else sleeps 50 ms; the list is looked up afresh
        // each round since it may not exist yet.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            national = page.findViewById(R.id.lv_music_rank);
            if (national != null && national.getAdapter().getCount() > 0
                    && "North Bay".contentEquals(tabs.getTitleViewByPosition(1).getText())) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(1, national.getAdapter().getCount());
        assertEquals("Night Song", ((SpaceAvRank) national.getAdapter().getItem(0)).getName());
        // Position 1 is the region tab, titled from the server's regionName.
        TextView regionTab = tabs.getTitleViewByPosition(1);
        assertEquals("North Bay", regionTab.getText().toString());
        // Both the country.htm and locateRegionId.htm paths must have been requested.
        assertTrue(server.queries().stream().anyMatch(q -> q.contains("country.htm")));
        assertTrue(server.queries().stream().anyMatch(q -> q.contains("locateRegionId.htm")));
    }
}
