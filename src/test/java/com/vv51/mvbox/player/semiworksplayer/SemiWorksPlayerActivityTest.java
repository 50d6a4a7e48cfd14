/*
 * Makes a network song with a title, a singer and a cover count of 7, and plays it through
 * MediaPlayerUtil, so the player page has a current work to show. The test starts the semi-work
 * player from a host activity and checks its title. It then clicks the chorus count and builds the
 * chorus list from the intent that click started. There it checks the singer's name and the text
 * built from the count.
 */
package com.vv51.mvbox.player.semiworksplayer;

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

/** The semi-work player shows the scheduler's work; its chorus count opens the work's chorus list. */
@RunWith(RobolectricTestRunner.class)
public class SemiWorksPlayerActivityTest {

    @Test
    public void theSemiWorkPlayerShowsTheWorkAndOpensItsChoruses() {
        Application app = RuntimeEnvironment.getApplication();
        Song song = SongFactory.create(true);
        song.setId(2004);
        song.setFileTitle("Moon River");
        song.setSinger("Andy Williams");
        // The cover count of 7 is what the chorus list later shows as "7 choruses".
        song.toNet().setCoverNum(7);
        MediaPlayerUtil.playSong(app, song);
        // Takes off the application's queue any activity that playSong started, so it is not
        // mistaken for the intents read later.
        shadowOf(app).getNextStartedActivity();

        Activity before = Robolectric.buildActivity(Activity.class).setup().get();
        SemiWorksPlayerActivity.start(before, false);
        Intent next = shadowOf(before).getNextStartedActivity();
        assertNotNull(next);
        ActivityController<SemiWorksPlayerActivity> player = Robolectric.buildActivity(SemiWorksPlayerActivity.class, next);
        shadowOf(player.get()).setIsTaskRoot(false);
        Activity activity = player.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(activity.isFinishing());
        assertEquals("Moon River", ((TextView) activity.findViewById(R.id.tv_player_head_title)).getText().toString());

        activity.findViewById(R.id.tv_semiworks_chorusnum).performClick();
        // Runs the work the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent choruses = shadowOf(activity).getNextStartedActivity();
        assertNotNull(choruses);
        assertEquals(SemiChorusListActivity.class.getName(), choruses.getComponent().getClassName());
        ActivityController<SemiChorusListActivity> list = Robolectric.buildActivity(SemiChorusListActivity.class, choruses);
        shadowOf(list.get()).setIsTaskRoot(false);
        Activity listActivity = list.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The singer set on the song shows up as the nickname on the chorus list.
        assertEquals("Andy Williams", ((TextView) listActivity.findViewById(R.id.tv_semiworks_player_nickname)).getText().toString());
        assertEquals("7 choruses", ((TextView) listActivity.findViewById(R.id.tv_semiworks_player_number)).getText().toString());
    }
}
