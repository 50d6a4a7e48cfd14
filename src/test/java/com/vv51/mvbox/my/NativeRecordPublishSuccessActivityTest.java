/*
 * Opens the publish success page the way start32 does, for a NetSong with a title and an AVID. It
 * waits until the page has sent a request to the canned server. It then checks that the page
 * stayed open, shows the title, offers share platforms and sent the AVID.
 */
package com.vv51.mvbox.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.module.NetSong;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The publish success page, opened by start32 for a published work: it shows the work's name and
 * the share platforms, and looks the work up on the server by its id (its upload to the space).
 */
@RunWith(RobolectricTestRunner.class)
public class NativeRecordPublishSuccessActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000}");

    @Test
    public void showsTheWorkAndItsSharePlatforms() throws Exception {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        NetSong song = new NetSong();
        song.setFileTitle("Morning Song");
        song.setAVID("8080");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NativeRecordPublishSuccessActivity.start32(from, song);
        Intent intent = shadowOf(from).getNextStartedActivity();

        NativeRecordPublishSuccessActivity page =
                Robolectric.buildActivity(NativeRecordPublishSuccessActivity.class, intent).setup().get();
        // Polls until the server has recorded a request or 100 passes run out. Each pass gives the
        // background request 50 ms of real time and moves the main looper clock 100 ms.
        for (int i = 0; i < 100 && server.query() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The page must not close itself after the reply arrives.
        assertFalse(page.isFinishing());
        assertEquals("Morning Song", ((TextView) page.findViewById(R.id.tv_works_name)).getText().toString());
        assertTrue(((GridView) page.findViewById(R.id.share_grid_view)).getAdapter().getCount() > 0);
        // The query doubles as the failure message so a miss shows what was sent; "8080" is the
        // AVID set above.
        assertTrue(String.valueOf(server.query()), String.valueOf(server.query()).contains("8080"));
    }
}
