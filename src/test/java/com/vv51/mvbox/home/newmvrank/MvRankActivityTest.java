/*
 * Checks that the MV rank opened through start21 lists what the server returns. The test follows
 * the intent start21 fires, builds the page from it, waits for the list to fill and reads the
 * single Song back.
 */
package com.vv51.mvbox.home.newmvrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.module.Song;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The MV rank, opened as start21 opens it, lists the ranked MVs a server (here on this machine)
 * gives, each under its name and its owner.
 */
@RunWith(RobolectricTestRunner.class)
public class MvRankActivityTest {

    /**
     * The one answer holds a single MV, so the list must settle at exactly one row.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"mvList\":[{\"AVID\":31,\"name\":\"River MV\",\"nickName\":\"Owner Two\",\"userID\":5}]}");

    @Test
    public void listsTheRankedMvs() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        MvRankActivity.start21(opener);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        MvRankActivity page = Robolectric.buildActivity(MvRankActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = page.findViewById(R.id.lv_mv_rank);
        // Polls up to 100 times, each a 50 ms sleep plus 100 ms of main-looper time, while the
        // list is still empty.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals(1, list.getAdapter().getCount());
        Song mv = (Song) list.getAdapter().getItem(0);
        // The answer's name lands in the song's file title and its nickName in its singer.
        assertEquals("River MV", mv.getFileTitle());
        assertEquals("Owner Two", mv.getSinger());
        assertTrue(server.query().contains("36013"));
    }
}
