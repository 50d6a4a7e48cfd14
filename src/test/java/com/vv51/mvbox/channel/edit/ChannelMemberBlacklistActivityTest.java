/*
 * Opens the blacklist page for channel 42 through its contract's intent and polls until the
 * server's one member is in the list. It checks that the request named the channel and that the
 * view group_whether_member_empty is visible. After a manual layout, it checks that the row shows
 * the member's nickname.
 */
package com.vv51.mvbox.channel.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A channel's blacklist page lists the blacklisted members the server (here on this machine) names. */
@RunWith(RobolectricTestRunner.class)
public class ChannelMemberBlacklistActivityTest {

    /**
     * One member, with channelAuth -2.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"result\":{\"hasMore\":0,\"totalCount\":1,\"spaceUserList\":["
                    + "{\"userID\":\"31\",\"nickName\":\"Noisy Dee\",\"channelAuth\":-2}]}}");

    @Test
    public void listsTheBlacklist() throws Exception {
        EditChannelMemberData data = new EditChannelMemberData();
        data.setChannelId(42);
        // Only the channel id is set on the member data.
        Intent intent = new ChannelMemberBlacklistActivity.BlacklistActivityContract().createIntent(RuntimeEnvironment.getApplication(), data);
        ChannelMemberBlacklistActivity page = Robolectric.buildActivity(ChannelMemberBlacklistActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_member);
        // A count of 0 means the answer has not been applied yet; stops after 100 rounds.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(server.query().contains("42"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.group_whether_member_empty).getVisibility());
        // Rows exist only after measure and layout, so the list is given a 1080 by 1920 size
        // before child 0 is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Noisy Dee", ((TextView) list.getChildAt(0).findViewById(R.id.channel_member_name_tv)).getText().toString());
    }
}
