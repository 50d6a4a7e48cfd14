/*
 * Launches the chorus list from a bare activity with a song whose id, title, singer and chorus
 * count are set. It then builds the list from the intent launch() started and checks its three
 * header texts.
 */
package com.vv51.mvbox.player.discoverplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vv51.mvbox.R;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A work's chorus list shows the work, its singer and how many sang along. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverChorusListActivityTest {

    @Test
    public void aWorksChorusListShowsTheWorkAndItsChorusCount() {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        Song song = SongFactory.create(true);
        song.setId(2003);
        song.setFileTitle("Moon River");
        song.setSinger("Andy Williams");
        // The cover number is set on the song's net form; the 12 here must show as "12 choruses".
        song.toNet().setCoverNum(12);
        // The third argument is passed as given; the test does not check it.
        DiscoverChorusListActivity.launch(player, song, 180000);

        Intent next = shadowOf(player).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DiscoverChorusListActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DiscoverChorusListActivity> list = Robolectric.buildActivity(DiscoverChorusListActivity.class, next);
        // Clearing the task-root flag before setup means the activity is created as one with
        // another activity under it.
        shadowOf(list.get()).setIsTaskRoot(false);
        Activity activity = list.setup().get();
        // Runs main-looper tasks due within 2 s of looper time, so the page's posted work is done
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(activity.isFinishing());
        assertEquals("Moon River", ((TextView) activity.findViewById(R.id.tv_discover_chorus_song_name)).getText().toString());
        assertEquals("Andy Williams", ((TextView) activity.findViewById(R.id.tv_semiworks_player_nickname)).getText().toString());
        assertEquals("12 choruses", ((TextView) activity.findViewById(R.id.tv_semiworks_player_number)).getText().toString());
    }
}
