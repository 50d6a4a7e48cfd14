/*
 * Starts the choose-music screen for a result, with song 5, "Rain", already in use. The test
 * checks that the selected bar shows that song, that the first tab is the device's music and that
 * the pager has an adapter. It then hands the screen a music file from the device, waits for the
 * confirmation dialog and dismisses it without confirming. Last, it presses back and checks that
 * the result still carries song 5.
 */
package com.vv51.mvbox.player.record.speech.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

/** Choosing a reading's music: the music it had shows, the device's music is a tab, back hands it back. */
@RunWith(RobolectricTestRunner.class)
public class SpeechChooseMusicActivityTest {

    @Test
    public void theMusicInUseShowsAndGoesBackUnchanged() throws Exception {
        ActivityController<Activity> recorder = Robolectric.buildActivity(Activity.class).setup();
        SpeechMusicModel inUse = new SpeechMusicModel();
        inUse.setSpeechSongId(5);
        inUse.setSpeechSongName("Rain");
        // start launches for a result, so the intent is read through
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        SpeechChooseMusicActivity.start(recorder.get(), 7, 0, inUse);

        ShadowActivity.IntentForResult next = shadowOf(recorder.get()).getNextStartedActivityForResult();
        assertNotNull(next);
        ActivityController<SpeechChooseMusicActivity> screen = Robolectric.buildActivity(SpeechChooseMusicActivity.class, next.intent);
        shadowOf(screen.get()).setIsTaskRoot(false);
        SpeechChooseMusicActivity activity = screen.setup().get();
        // idleFor moves the looper clock ahead by 5 seconds, so delayed posts from startup run as
        // well as those that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        ViewGroup selectBar = activity.findViewById(R.id.ll_speech_select_music);
        assertEquals(View.VISIBLE, selectBar.getVisibility());
        // The selected bar's first child is the text view that shows the name of the music in use.
        assertEquals("Rain", ((TextView) selectBar.getChildAt(0)).getText().toString());
        RecyclerView tabs = activity.findViewById(R.id.rv_speech_music_tab_list);
        assertEquals(activity.getString(R.string.speech_music_local_p08),
                ((TextView) tabs.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertNotNull(((ViewPager) activity.findViewById(R.id.vp_speech_music_content)).getAdapter());

        // a music of the device, chosen: its file is read once and the change is asked about
        File brook = new File(activity.getCacheDir(), "brook.mp3");
        // Creates an empty file in the cache folder, so the chosen music's path points at a file
        // that exists.
        brook.createNewFile();
        SpeechMusicModel local = new SpeechMusicModel();
        local.setSpeechSongType(4);
        local.setSpeechSongName(brook.getName());
        local.setLocalFilePath(brook.getAbsolutePath());
        activity.handleModelSelected(local, "local");
        DialogFragment ask = null;
        // Polls up to 100 times, sleeping 20 ms and idling the looper each time, until a fragment
        // tagged EditTextConfirmDialog appears; reading the file may finish off the main thread.
        for (int i = 0; i < 100 && ask == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EditTextConfirmDialog");
        }
        assertNotNull(ask);
        // The dialog is dismissed without confirming, and the looper is idled so the dismissal has
        // taken effect before back is pressed.
        ask.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SpeechMusicModel back = shadowOf(activity).getResultIntent().getParcelableExtra("result_key_choose_music");
        // The id is still 5, which shows that the local music, left unconfirmed, did not replace
        // the music in use.
        assertEquals(5, back.getSpeechSongId());
    }
}
