/*
 * Makes a SpeechDownAndPlayButton on a bare page with a music model whose address points at a
 * local port, then starts it twice with different view ids. The listener counts onCancel calls,
 * and exactly one must come.
 */
package com.vv51.mvbox.customview;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.player.record.speech.music.SpeechMusicModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A reading music's download button: a new start stops the download it started before. */
@RunWith(RobolectricTestRunner.class)
public class SpeechDownAndPlayButtonTest {

    @Test
    public void startingAgainStopsTheEarlierDownload() {
        BaseFragmentActivity page = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        SpeechDownAndPlayButton button = new SpeechDownAndPlayButton(page);
        SpeechMusicModel music = new SpeechMusicModel();
        music.setSpeechSongId(31);
        music.setSpeechSongUrl("http://127.0.0.1:9/31.mp3");
        button.setMusicModel(music);
        // A one-element array lets the anonymous listener change the count, since it can only
        // capture effectively final locals.
        int[] cancelled = {0};
        button.setDownMusicListener(new SpeechDownAndPlayButton.DownMusicListener() {
            @Override
            public boolean handleClick(View view) {
                return false;
            }

            @Override
            public void onLoadFish(SpeechMusicModel model) {
            }

            @Override
            public void onCancel() {
                cancelled[0]++;
            }
        });

        button.setId(1);
        button.handleOnClick();
        // another id, so the second start is not taken for a double click
        button.setId(2);
        button.handleOnClick();

        // The first start has no earlier download to stop, so the single cancel comes from the
        // second start.
        assertEquals(1, cancelled[0]);
    }
}
