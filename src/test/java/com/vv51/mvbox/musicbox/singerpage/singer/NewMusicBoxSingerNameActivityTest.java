/*
 * Builds NewMusicBoxSingerNameActivity with a tag and category msg 12. It waits until the list has
 * rows and the server has seen at least two requests. It then checks that the list interleaves
 * letter rows with singers, that only singer 7 is marked as followed, and that searchSingers
 * narrows the singers by name.
 */
package com.vv51.mvbox.musicbox.singerpage.singer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.module.SingerInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The singer index lists a category's singers under their letters, those the user follows marked (a server on this machine answers). */
@RunWith(RobolectricTestRunner.class)
public class NewMusicBoxSingerNameActivityTest {

    /**
     * One body serves every request: artists gives Alice (id 7, initial A) and Bob (id 8, initial
     * B), and singerIds lists 7.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"artists\":[{\"artistID\":7,\"name\":\"Alice\",\"pinYinInitial\":\"A\"},{\"artistID\":8,\"name\":\"Bob\",\"pinYinInitial\":\"B\"}],"
            + "\"singerIds\":[7]}");

    @Test
    public void listsTheCategorysSingers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMusicBoxSingerNameActivity.class)
                .putExtra("tag", "Singers").putExtra("msg", "12");
        NewMusicBoxSingerNameActivity page = Robolectric.buildActivity(NewMusicBoxSingerNameActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.lv_singer_name);
        // Waiting for two queries as well as rows keeps the follow marks from being checked before
        // the second answer is applied.
        for (int i = 0; i < 100 && (list.getAdapter().getCount() == 0 || server.queries().size() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // One more 100 ms of looper time lets an update posted by the last answer reach the
        // adapter after the loop ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertFalse(page.isFinishing());
        assertEquals(4, list.getAdapter().getCount()); // A, Alice, B, Bob
        // Positions 1 and 3 hold the singers, each after its letter row at 0 and 2.
        SingerInfo alice = (SingerInfo) list.getAdapter().getItem(1);
        SingerInfo bob = (SingerInfo) list.getAdapter().getItem(3);
        assertEquals("Alice", alice.getName());
        assertTrue(alice.isAttention());
        assertFalse(bob.isAttention());
        // bo must match exactly one of Alice and Bob.
        assertEquals(1, page.searchSingers("bo").size());
        assertTrue(server.queries().toString().contains("action=1"));
    }
}
