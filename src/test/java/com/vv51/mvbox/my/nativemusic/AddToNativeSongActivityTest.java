package com.vv51.mvbox.my.nativemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The add-to-local-songs page: its view and model come from the local song provider, the device's
 * songs are looked for (none on this host) and add with nothing checked closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AddToNativeSongActivityTest {

    @Test
    public void looksForTheDevicesSongsAndClosesOnAdd() {
        AddToNativeSongActivity page = Robolectric.buildActivity(AddToNativeSongActivity.class).setup().get();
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
