/*
 * Builds NewMusicboxSingerActivity from an intent carrying a MusicSongIntent for request id 7 and
 * title Singer Seven, marked as from a singer. The first pager page's PreLoadSmartRecyclerView is
 * polled until the served songs appear. The test then checks the pager's three pages, the two song
 * rows, the count text built from the title and the number 2, and that a request carried 7.
 */
package com.vv51.mvbox.musicbox.singerpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.repository.entities.MusicSongIntent;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The singer page, opened with its "musicSongIntent", lists the singer's songs a server on this machine gives, with their count. */
@RunWith(RobolectricTestRunner.class)
public class NewMusicboxSingerActivityTest {

    /**
     * total is 2 and two songs are listed, so the row count and the count text both expect 2.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"total\":2,\"songs\":[{\"songID\":\"11\",\"name\":\"First Song\",\"singerName\":\"Singer Seven\"},"
            + "{\"songID\":\"12\",\"name\":\"Second Song\",\"singerName\":\"Singer Seven\"}]}");

    @Test
    public void listsTheSingersSongs() throws Exception {
        MusicSongIntent singer = new MusicSongIntent();
        singer.setRequestID("7");
        singer.setTitle("Singer Seven");
        singer.setFromSinger(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMusicboxSingerActivity.class);
        intent.putExtra("musicSongIntent", singer);
        NewMusicboxSingerActivity page = Robolectric.buildActivity(NewMusicboxSingerActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.vp_music_singer);
        // Takes pager child 0 as the first page's view. Its recycler is wrapped by
        // PreLoadSmartRecyclerView and taken out with getRecyclerView.
        RecyclerView songs = ((PreLoadSmartRecyclerView) pager.getChildAt(0).findViewById(R.id.preload_refresh_recycler)).getRecyclerView();
        TextView count = page.findViewById(R.id.tv_singer_song_number);
        for (int i = 0; i < 100 && songs.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(page.isFinishing());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, songs.getAdapter().getItemCount());
        // Here 2 equals both total and the number of songs, so this check alone does not show
        // which one the text uses.
        assertEquals("Singer Seven: 2 songs", count.getText().toString());
        // Passes if the character 7 appears anywhere in the list of received requests.
        assertTrue(server.queries().toString().contains("7"));
    }
}
