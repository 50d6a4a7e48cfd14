/*
 * Asks the media helper to play a song from the application context and reads the activity start
 * it causes from the application's shadow. It then builds the player screen from that intent and
 * checks that the screen stays open and shows the song's title.
 */
package com.vv51.mvbox.player.discoverplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vv51.mvbox.R;

import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A work sent to be played plays in the background player and opens the player screen on it. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverPlayerActivityTest {

    @Test
    public void playingAWorkOpensThePlayerScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Song song = SongFactory.create(true);
        song.setId(2002);
        song.setFileTitle("Moon River");
        song.setSinger("Andy Williams");
        // The helper is given the application as its context, so the started intent is read from
        // the application's shadow below.
        MediaPlayerUtil.playSong(app, song);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DiscoverPlayerActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DiscoverPlayerActivity> player = Robolectric.buildActivity(DiscoverPlayerActivity.class, next);
        // Set before setup, so the screen is created as one not at the root of its task.
        shadowOf(player.get()).setIsTaskRoot(false);
        Activity activity = player.setup().get();
        // Two seconds of looper time let the screen's posted work run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(activity.isFinishing());
        // the screen shows the work the scheduler plays
        TextView title = activity.findViewById(R.id.tv_player_head_title);
        assertEquals("Moon River", title.getText().toString());
    }
}
