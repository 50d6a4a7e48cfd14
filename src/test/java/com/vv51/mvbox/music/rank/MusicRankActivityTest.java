/*
 * Builds MusicRankActivity directly from an intent that carries a SearchTabBean under
 * EXTRA_TAB_BEAN, then waits for the rank ListView to fill from the local JSON server. The checks
 * cover the one ranked row's name and singer, the head title taken from the bean's rank name, the
 * hidden empty view, and that a request named getRankList.
 */
package com.vv51.mvbox.music.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.repository.entities.http.GlobalSearchTabRsp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ranking.RankItem;

/** A rank's page, opened with its rank tab, shows the rank's name and the songs a server (here on this machine) ranks. */
@RunWith(RobolectricTestRunner.class)
public class MusicRankActivityTest {

    /**
     * One musicList entry, so the list must end with exactly one row whose name and singer are
     * read back below.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"musicList\":[{\"name\":\"Top Song\",\"singerName\":\"Singer One\"}]}");

    @Test
    public void listsTheRankedSongs() throws Exception {
        // The bean's rank name becomes the head title asserted later. Rank type and type are both
        // passed as 1.
        GlobalSearchTabRsp.SearchTabBean tab = new GlobalSearchTabRsp.SearchTabBean();
        tab.setRankName("Hot Songs");
        tab.setRankType(1);
        tab.setType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicRankActivity.class);
        intent.putExtra("EXTRA_TAB_BEAN", tab);
        MusicRankActivity page = Robolectric.buildActivity(MusicRankActivity.class, intent).setup().get();
        // Runs the tasks posted during setup before the poll, so the first count check sees the
        // page after its start work.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = page.findViewById(R.id.lv_music_rank);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // isFinishing must stay false, so the page did not close itself while loading.
        assertFalse(page.isFinishing());
        assertEquals(1, list.getAdapter().getCount());
        // Adapter items are RankItem objects. Their description carries the singerName from the
        // JSON.
        RankItem item = (RankItem) list.getAdapter().getItem(0);
        assertEquals("Top Song", item.getName());
        assertEquals("Singer One", item.getDescription());
        assertEquals("Hot Songs", ((TextView) page.findViewById(R.id.tv_music_rank_head_name)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.el_data_empty_view).getVisibility());
        // query() gives a request string, which must contain getRankList.
        assertTrue(server.query().contains("getRankList"));
    }
}
