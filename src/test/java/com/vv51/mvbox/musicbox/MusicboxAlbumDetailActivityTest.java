/*
 * Starts MusicboxAlbumDetailActivity through its start helper from a RecentPlayActivity, then
 * builds the page from the recorded intent. The head must show the album name at once, but the
 * song rows arrive from the local server. The test therefore polls until the list holds more rows
 * than its header views, and clicking the first song row must then start GlobalSongListActivity.
 */
package com.vv51.mvbox.musicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.home.mediacontrol.recentplay.RecentPlayActivity;
import com.vv51.mvbox.repository.entities.MusicboxAlbumBean;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The album detail page, opened by its start with an album: its head shows the album, its list the
 * songs a server on this machine gives; a tapped song plays and opens the global song list.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicboxAlbumDetailActivityTest {

    /**
     * One song with fileTitle Evening Bell, so exactly one row beyond the headers is expected.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"songs\":[{\"fileTitle\":\"Evening Bell\",\"singer\":\"Singer Nine\"}]}");

    @Test
    public void showsTheAlbumAndItsSongs() throws Exception {
        RecentPlayActivity from = Robolectric.buildActivity(RecentPlayActivity.class).setup().get();
        MusicboxAlbumBean album = new MusicboxAlbumBean();
        album.albumID = 12;
        album.albumName = "Autumn Album";
        album.artistName = "Singer Nine";
        // The cover URL points at this machine, so any load of the image stays local.
        album.cover = "http://127.0.0.1/cover.jpg";
        MusicboxAlbumDetailActivity.start(from, album);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MusicboxAlbumDetailActivity page = Robolectric.buildActivity(MusicboxAlbumDetailActivity.class, intent).setup().get();

        assertEquals("Autumn Album", ((TextView) page.findViewById(R.id.tv_albumName)).getText().toString());
        ListView list = ((PullToRefreshForListView) page.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // The list counts header views as adapter positions, so song rows exist only once the
        // count passes getHeaderViewsCount. Each polling round is a 50 ms sleep plus 100 ms of
        // looper time, up to 100 times.
        for (int i = 0; i < 100 && list.getAdapter().getCount() <= list.getHeaderViewsCount(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(String.join(",", server.queries()), list.getAdapter().getCount() > list.getHeaderViewsCount());

        // The first song sits right after the headers. For example, with one header the song is at
        // position 1.
        int row = list.getHeaderViewsCount();
        // performItemClick needs a view, so the adapter builds one for that position. Both the
        // position and the id are given the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The started activity is recorded on the page's shadow rather than launched, so its
        // component can be checked.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GlobalSongListActivity.class.getName(), next.getComponent().getClassName());
    }
}
