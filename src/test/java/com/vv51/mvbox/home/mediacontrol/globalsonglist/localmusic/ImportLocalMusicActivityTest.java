package com.vv51.mvbox.home.mediacontrol.globalsonglist.localmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The import-local-music page, opened as start opens it, looks for the device's songs not yet in the
 * local list (none on this host); add with nothing checked closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportLocalMusicActivityTest {

    @Test
    public void looksForTheDevicesSongsAndClosesOnAdd() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ImportLocalMusicActivity.start(opener);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        ImportLocalMusicActivity page = Robolectric.buildActivity(ImportLocalMusicActivity.class, intent).setup().get();
        TextView count = page.findViewById(R.id.tv_add_native_song_count);
        long end = System.currentTimeMillis() + 10000;
        while (count.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(page.getString(R.string.native_song_found, 0), count.getText().toString());

        page.findViewById(R.id.tv_add_native_song).performClick();
        assertTrue(page.isFinishing());
    }
}
