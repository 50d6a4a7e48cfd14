/*
 * Builds and starts the saved-recordings activity and lets the main looper run. It then reads the
 * list, the empty view, the title and the back button.
 */
package com.vv51.mvbox.roomsong.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The saved recordings page lists what the upload store keeps: nothing here, so it says so. */
@RunWith(RobolectricTestRunner.class)
public class KNativeRecordActivityTest {

    @Test
    public void withoutRecordingsShowsTheEmptyPage() {
        KNativeRecordActivity page = Robolectric.buildActivity(KNativeRecordActivity.class).setup().get();
        // Runs the tasks posted to the main looper within the next two seconds. The checks then
        // see the page after any delayed work it queues at startup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(0, ((ListView) page.findViewById(R.id.lv_record)).getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.el_data_empty_view).getVisibility());
        assertEquals(page.getString(R.string.native_record), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page.findViewById(R.id.iv_back).getVisibility() == View.VISIBLE);
    }
}
