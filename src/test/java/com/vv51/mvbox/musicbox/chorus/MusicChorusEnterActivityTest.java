/*
 * Builds MusicChorusEnterActivity with no extras and compares the title text inside the
 * tb_music_chorus toolbar with the chorus string resource. It then clicks that toolbar's back icon
 * and expects the activity to be finishing.
 */
package com.vv51.mvbox.musicbox.chorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The music box chorus entry page: its presenter titles it; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class MusicChorusEnterActivityTest {

    @Test
    public void showsItsTitleAndBackCloses() {
        MusicChorusEnterActivity page = Robolectric.buildActivity(MusicChorusEnterActivity.class).setup().get();

        assertEquals(page.getString(R.string.chorus),
                ((TextView) page.findViewById(R.id.tb_music_chorus).findViewById(R.id.tv_title)).getText().toString());
        // No looper idling follows the click, so the assertion requires the page to start
        // finishing inside the click itself.
        page.findViewById(R.id.tb_music_chorus).findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
