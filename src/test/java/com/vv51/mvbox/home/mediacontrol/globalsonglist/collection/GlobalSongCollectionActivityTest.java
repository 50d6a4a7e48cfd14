/*
 * Builds GlobalSongCollectionActivity with collection id 5 and a name, and waits until its list
 * holds the songs from the local server's reply. It then checks the query, the title and the first
 * row. Clicking the second row must make the two collection songs the list stored under
 * GlobalSongListManager.LIST_KEY in the ListFactory service, in reply order.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A song collection, opened as GlobalSongCollectionActivity.start opens it, lists the songs the
 * server (here on this machine) gives for it; a tap makes them the global play list.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSongCollectionActivityTest {

    /**
     * Two songs of collection 5, ids 11 and 12; the asserts below expect them in this order.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"count\":2,\"spaceAvList\":["
            + "{\"type\":0,\"collectionId\":5,\"song\":{\"songID\":11,\"name\":\"First Song\",\"singerName\":\"Singer Seven\"}},"
            + "{\"type\":0,\"collectionId\":5,\"song\":{\"songID\":12,\"name\":\"Second Song\",\"singerName\":\"Singer Seven\"}}]}");

    @Test
    public void listsAndPlaysTheCollection() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalSongCollectionActivity.class);
        intent.putExtra("collectionId", 5L);
        intent.putExtra("collectionName", "Evening songs");
        GlobalSongCollectionActivity page = Robolectric.buildActivity(GlobalSongCollectionActivity.class, intent).setup().get();
        // The list view proper sits inside the preloading wrapper.
        RecyclerView list = ((PreLoadSmartRecyclerView) page.findViewById(R.id.presmrv_global_song)).getRecyclerView();
        // Up to 100 rounds of a 50 ms sleep plus 100 ms of looper time, ending once any row is in
        // the adapter.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue(server.query().contains("getWorksByCollectionIdNew"));
        assertEquals("Evening songs", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        // Layout creates the row views so getChildAt below returns them; the first child holds
        // First Song.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("First Song", ((TextView) list.getChildAt(0).findViewById(R.id.tv_song_name)).getText().toString());

        // Tapping the second row still puts the whole collection in the global list, so the size
        // is 2 and the tapped song sits at index 1.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListFactory listFactory = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ListFactory.class);
        assertEquals(2, listFactory.getListSongs(GlobalSongListManager.LIST_KEY).getSongs().size());
        assertEquals("Second Song", listFactory.getListSongs(GlobalSongListManager.LIST_KEY).getSongs().get(1).getFileTitle());
    }
}
