/*
 * Checks both tabs of the ranking page opened through start22. One server answer carries a works
 * list and a wealth list; the test waits for the works container's list, clicks the wealth tab,
 * waits for the wealth container's list and checks which container is visible each time.
 */
package com.vv51.mvbox.home.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.repository.entities.SpaceAvRank;
import com.vv51.mvbox.repository.entities.WealthLevelRank;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The ranking page, opened as start22 opens it, shows the works rank a server (here on this
 * machine) gives; its wealth tab then shows the wealth rank in its own container.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingListActivityTest {

    /**
     * Both lists sit in the same answer, so whichever request the page sends, the works and wealth
     * lists each get one row.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"spaceAvRanks\":[{\"name\":\"Night Song\",\"nickName\":\"Singer A\"}],"
            + "\"wealthRanks\":[{\"nickName\":\"Rich One\",\"wealth\":900}]}");

    @Test
    public void showsTheWorksRankThenTheWealthRank() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        RankingListActivity.start22(opener);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        RankingListActivity page = Robolectric.buildActivity(RankingListActivity.class, intent).setup().get();

        ListView works = waitForRows(page.findViewById(R.id.fl_works_rank));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_works_rank).getVisibility());
        assertEquals("Night Song", ((SpaceAvRank) works.getAdapter().getItem(0)).getName());

        // The wealth tab click must hide the works container and show the wealth one.
        page.findViewById(R.id.tv_wealth_rank).performClick();
        ListView wealth = waitForRows(page.findViewById(R.id.fl_wealth_rank));
        assertEquals(View.GONE, page.findViewById(R.id.fl_works_rank).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_wealth_rank).getVisibility());
        assertEquals("Rich One", ((WealthLevelRank) wealth.getAdapter().getItem(0)).getNickName());
        // Checks that the server recorded at least two requests across the two tabs.
        assertTrue(server.queries().size() >= 2);
    }

    /**
     * Both containers hold a list with the same ID, so the lookup is made inside the given
     * container; it idles the main looper, polls up to 100 times while the list is empty, and
     * requires exactly one row.
     */
    private static ListView waitForRows(View container) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = container.findViewById(R.id.lv_music_rank);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, list.getAdapter().getCount());
        return list;
    }
}
