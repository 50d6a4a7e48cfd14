/*
 * Builds NewMusicboxActivity with no intent and waits for the recommended songs list to fill from
 * the local JSON server. It then checks that the page stays open and shows exactly the one served
 * song, read back as a Song by its file title.
 */
package com.vv51.mvbox.musicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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

/** The music box page shows its song tab: the new songs a server (here on this machine) gives. */
@RunWith(RobolectricTestRunner.class)
public class NewMusicboxActivityTest {

    /**
     * songID is sent as a string here. The single song's name is the title the last assertion
     * expects.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"songs\":[{\"songID\":\"21\",\"name\":\"New Song\",\"singerName\":\"Singer Nine\"}]}");

    @Test
    public void showsTheSongTab() throws Exception {
        NewMusicboxActivity page = Robolectric.buildActivity(NewMusicboxActivity.class).setup().get();
        // Lets the tasks posted during setup run before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = page.findViewById(R.id.lv_recommended_songs);
        // Polls the same way as the other pages: at most 100 rounds of a 50 ms sleep and 100 ms of
        // looper time.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(page.isFinishing());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("New Song", ((Song) list.getAdapter().getItem(0)).getFileTitle());
    }
}
