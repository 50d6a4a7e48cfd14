/*
 * Opens the subscribers page for channel 42 with a subscriber count of 2, through its contract's
 * intent, and polls until the list fills. Once the list is laid out at 1080 by 1920, both
 * nicknames must show in the server's order. The owner's row (channelAuth 0) must hide its remove
 * button, and the listener's row (channelAuth 2) must show it.
 */
package com.vv51.mvbox.channel.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** A channel's subscribers page lists the subscribers the server (here on this machine) names; the owner can't be removed. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSubscribersActivityTest {

    /**
     * Owner first, then listener; the rows below are read in this order.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"result\":{\"hasMore\":0,\"totalCount\":2,\"spaceUserList\":["
                    + "{\"userID\":\"11\",\"nickName\":\"Owner Ann\",\"channelAuth\":0},"
                    + "{\"userID\":\"12\",\"nickName\":\"Listener Bo\",\"channelAuth\":2}]}}");

    @Test
    public void listsTheSubscribers() throws Exception {
        EditChannelMemberData data = new EditChannelMemberData();
        data.setChannelId(42);
        // Matches totalCount in the answer.
        data.setSubscriberCount(2);
        ChannelSubscribersActivity page = Robolectric.buildActivity(ChannelSubscribersActivity.class,
                new ChannelSubscribersActivity.SubscribersContract().createIntent(RuntimeEnvironment.getApplication(), data)).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_member);
        // A count of 0 means the answer has not arrived; stops after 100 rounds of sleep and
        // idling.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(server.query().contains("42"));
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows are created only by layout; children 0 and 1 then follow the answer's order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View owner = list.getChildAt(0);
        View listener = list.getChildAt(1);
        assertEquals("Owner Ann", ((TextView) owner.findViewById(R.id.channel_member_name_tv)).getText().toString());
        // GONE, not INVISIBLE, for the owner's remove button.
        assertEquals(View.GONE, owner.findViewById(R.id.channel_member_remove_tv).getVisibility());
        assertEquals("Listener Bo", ((TextView) listener.findViewById(R.id.channel_member_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, listener.findViewById(R.id.channel_member_remove_tv).getVisibility());
    }
}
