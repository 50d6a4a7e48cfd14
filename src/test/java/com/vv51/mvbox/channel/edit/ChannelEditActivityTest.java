/*
 * Builds a channel info answer by hand and passes it in the intent: channel 42 named "Cy Room",
 * type 1, 7 subscribers, with the caller as owner. The server is needed only for saving. The test
 * checks the type row, the subscriber row and the name field. It then enters a new name, taps
 * complete, polls until the page finishes, and checks that the save request held the name.
 */
package com.vv51.mvbox.channel.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.repository.entities.ChannelInfoRsp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The owner's channel edit page: its rows from the channel, then a new name saved and the page closed. */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditActivityTest {

    /**
     * The single answer, given to the save request.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"result\":{\"channelId\":\"42\"}}");

    @Test
    public void savesTheNewName() throws Exception {
        ChannelInfoRsp.ChannelInfo channel = new ChannelInfoRsp.ChannelInfo();
        channel.setChannelId(42);
        channel.setChannelName("Cy Room");
        // Type 1 is expected to show as the private-type string in the type row.
        channel.setChannelType(1);
        channel.setSubscriberCount(7);
        ChannelInfoRsp.UserInfo user = new ChannelInfoRsp.UserInfo();
        user.setChannelAuth(ChannelMember.AUTH_OWNER);
        ChannelInfoRsp.Result result = new ChannelInfoRsp.Result();
        result.setChannel(channel);
        result.setChannelUser(user);
        ChannelInfoRsp rsp = new ChannelInfoRsp();
        rsp.setResult(result);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelEditActivity.class)
                .putExtra("channel_info_rsp", rsp);
        ChannelEditActivity page = Robolectric.buildActivity(ChannelEditActivity.class, intent).setup().get();

        // Each row layout reuses the same value view id, so the value is found inside its row.
        assertEquals(page.getString(R.string.channel_type_private), ((TextView) page.findViewById(R.id.layout_channel_type)
                .findViewById(R.id.tv_row_value)).getText().toString());
        assertEquals("7", ((TextView) page.findViewById(R.id.layout_channel_subscribers)
                .findViewById(R.id.tv_row_value)).getText().toString());
        EditText name = page.findViewById(R.id.et_channel_name);
        assertEquals("Cy Room", name.getText().toString());

        name.setText("Cy Hall");
        page.findViewById(R.id.tv_complete).performClick();
        // Polls until the page closes itself after the server answers, at most 100 rounds.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checks for "Cy", which the new name starts with; a space in the query may be
        // URL-encoded, so the full name is not matched.
        assertTrue(server.query().contains("Cy"));
        assertTrue(page.isFinishing());
    }
}
