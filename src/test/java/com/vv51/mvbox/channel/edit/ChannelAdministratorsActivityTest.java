/*
 * Opens the administrators page for channel 42 as its owner, using the page's own result contract
 * to build the intent, and polls until the list holds two items. It checks that the request named
 * the channel. It then lays the list out at 1080 by 1920 so its rows exist, and expects the
 * add-administrator row first, then the one administrator from the server.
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

/** The channel owner's administrators page: the "add administrator" row, then the administrators the server names. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdministratorsActivityTest {

    /**
     * One administrator; together with the add row, the adapter counts 2.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"result\":{\"hasMore\":0,\"totalCount\":1,\"spaceUserList\":["
                    + "{\"userID\":\"21\",\"nickName\":\"Admin Cy\",\"channelAuth\":1}]}}");

    @Test
    public void listsTheAdministrators() throws Exception {
        EditChannelMemberData data = new EditChannelMemberData();
        data.setChannelId(42);
        data.setChannelAuth(ChannelMember.AUTH_OWNER);
        // The contract's createIntent packs the member data the same way a caller launching for a
        // result would.
        ChannelAdministratorsActivity page = Robolectric.buildActivity(ChannelAdministratorsActivity.class,
                new ChannelAdministratorsActivity.AdminResultContract().createIntent(RuntimeEnvironment.getApplication(), data)).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_member);
        // Waits for both rows, so a count of 1 is not enough; gives up after 100 rounds.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(server.query().contains("42"));
        assertEquals(2, list.getAdapter().getItemCount());
        // Exact specs give the list a real size; without measure and layout it has no children for
        // getChildAt to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(page.getString(R.string.add_admin), ((TextView) list.getChildAt(0).findViewById(R.id.channel_member_name_tv)).getText().toString());
        assertEquals("Admin Cy", ((TextView) list.getChildAt(1).findViewById(R.id.channel_member_name_tv)).getText().toString());
    }
}
