/*
 * Builds MusicBoxSingerSpaceActivity from an intent holding an ArtistInfoBean, with only artist id
 * 7 set, under music_singer_intent. It then polls the song list until the local server's two songs
 * arrive. It checks that the page stays open, the row count and first title, that the title view
 * shows Singer Seven, and that the request named getOriginalSongs.
 */
package com.vv51.mvbox.musicbox.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.musicbox.space.view.title.SingerSpaceTitleView;
import com.vv51.mvbox.repository.entities.ArtistInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A singer's page, opened with the singer as ActivityUtil.openArtist opens it, lists the songs the server (here on this machine) gives for the singer. */
@RunWith(RobolectricTestRunner.class)
public class MusicBoxSingerSpaceActivityTest {

    /**
     * Singer Seven appears only as the singerName of the two served songs.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"songs\":[{\"songID\":\"11\",\"name\":\"First Song\",\"singerName\":\"Singer Seven\"},"
            + "{\"songID\":\"12\",\"name\":\"Second Song\",\"singerName\":\"Singer Seven\"}]}");

    @Test
    public void listsTheSingersSongs() throws Exception {
        ArtistInfoBean artist = new ArtistInfoBean();
        // Only the id is set, so the name Singer Seven in the title view cannot come from the
        // bean.
        artist.setArtistId(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicBoxSingerSpaceActivity.class);
        intent.putExtra("music_singer_intent", artist);
        MusicBoxSingerSpaceActivity page = Robolectric.buildActivity(MusicBoxSingerSpaceActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.lv_singer_songs);
        // Up to 100 rounds of a 50 ms sleep plus 100 ms of looper time, until the list has rows.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(page.isFinishing());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("First Song", ((Song) list.getAdapter().getItem(0)).getFileTitle());
        assertEquals("Singer Seven", ((SingerSpaceTitleView) page.findViewById(R.id.singer_space_title)).getTitle().getText().toString());
        assertTrue(server.query().contains("getOriginalSongs"));
    }
}
