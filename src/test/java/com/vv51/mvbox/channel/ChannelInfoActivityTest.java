/*
 * A LocalJsonServer rule answers with one channel description. The test opens the introduction
 * page for channel 42 and polls until the name view has text. It then checks that the request
 * carried the id and that the name, description and counts are shown.
 */
package com.vv51.mvbox.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A channel's introduction page shows the channel the server (here on this machine) describes. */
@RunWith(RobolectricTestRunner.class)
public class ChannelInfoActivityTest {

    /**
     * The page's request gets this JSON; the test later reads what the server received through
     * query().
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"result\":{\"channel\":{\"channelId\":42,\"channelName\":\"Night songs\","
                    + "\"channelDescription\":\"Quiet songs for late hours\",\"subscriberCount\":7,\"administratorCount\":2}}}");

    @Test
    public void showsTheChannel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelInfoActivity.class)
                .putExtra("channel_id", 42L);
        ChannelInfoActivity page = Robolectric.buildActivity(ChannelInfoActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.channel_info_name_tv);
        // An empty name means the answer has not been applied yet; gives up after 100 rounds and
        // lets the assertions report it.
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(server.query().contains("42"));
        assertEquals("Night songs", name.getText().toString());
        assertEquals("Quiet songs for late hours", ((TextView) page.findViewById(R.id.channel_info_description_tv)).getText().toString());
        // subscriberCount 7 and administratorCount 2 formatted into one line.
        assertEquals("7 subscribers, 2 administrators", ((TextView) page.findViewById(R.id.channel_info_count_tv)).getText().toString());
    }
}
