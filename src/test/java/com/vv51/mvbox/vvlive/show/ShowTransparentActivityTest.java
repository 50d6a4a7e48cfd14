/*
 * Signs in user 9 and calls ShowTransparentActivity.startShowActivity from a plain activity. It
 * checks the recorded start: request code 100, the room class, the feed extras, the bridge stats,
 * and the live placed in ActivityClassFilter.roomSource. It then builds the room from that intent
 * and waits for the server's live to fill the anchor, title and online count. Last, it advances
 * the clock 31 s so the chat line reports the failed connection to the loopback room server. After
 * the test, the session is re-initialised.
 */
package com.vv51.mvbox.vvlive.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import liveroom.ActivityClassFilter;
import liveroom.BridgeStats;
import session.UserSession;

/**
 * Watching a show from a feed: the feed's launcher opens the live room screen for the live, with
 * the feed's extras; the room shows the live from the server (a signed-in user), and says when its
 * room server does not answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowTransparentActivityTest {

    /** The server runs from before the program starts (its live settings are read at its start). */
    @ClassRule
    public static final LocalJsonServer SERVER = new LocalJsonServer("{\"result\":0,\"live\":{\"liveID\":5150,"
            + "\"nickName\":\"Mia\",\"description\":\"Evening songs\",\"onlineCount\":12,\"serverIP\":\"127.0.0.1\"}}");

    @After
    public void signOut() {
        // Runs after each test, re-initialising the session that the test filled with user 9.
        UserSession.INSTANCE.init();
    }

    @Test
    public void aFeedOpensTheLiveRoomForItsLive() throws InterruptedException {
        // The login reply wraps the user in InsBaseData. Saving it signs in user 9 before any
        // screen reads the session.
        UserInfo user = new UserInfo();
        user.setUserId(9);
        InsBaseData<UserInfo> login = new InsBaseData<>();
        login.setData(user);
        UserSession.INSTANCE.saveUserInfo(login);
        // Any BaseFragmentActivity can act as the feed; it only has to record the activity it
        // starts.
        BaseFragmentActivity feed = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        PushLiveInfo live = new PushLiveInfo();
        live.setLiveID(5150);
        live.setUserID(77);

        // The entry name home_live, channel 12 and video JSON {} passed here are read back below
        // from the started intent and the room's fragment.
        ShowTransparentActivity.startShowActivity(feed, live, "home_live", 3, 7, null, 12L, "{}", "home");

        ShadowActivity.IntentForResult started = shadowOf(feed).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        Intent intent = started.intent;
        assertEquals(ShowTransparentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5150, ((PushLiveInfo) intent.getSerializableExtra("feed_live_info")).getLiveID());
        assertEquals(12L, intent.getLongExtra("feed_channel_id", 0));
        BridgeStats stats = (BridgeStats) intent.getSerializableExtra(ActivityClassFilter.KEY_BRIDGE_STATS);
        assertEquals("home_live", stats.getEntryName());
        // The launch also adds the live to the static roomSource list, read here at index 0.
        assertEquals(5150, ActivityClassFilter.roomSource.get(0).getLiveID());

        // Building the room from the captured intent gives it the same extras. Its fragment's
        // arguments must carry the live and the video JSON on.
        ShowTransparentActivity room = Robolectric.buildActivity(ShowTransparentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(room.isFinishing());
        Bundle args = room.getLiveShowFragment().getArguments();
        assertEquals(5150, ((PushLiveInfo) args.getSerializable("feed_live_info")).getLiveID());
        assertEquals("{}", args.getString("feed_video_json"));

        // the room shows the live from the server, then opens its room server, which answers nothing
        for (int i = 0; i < 50 && !text(room, R.id.tv_live_show_anchor).equals("Mia"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // The loop above polls up to 50 times at 100 ms until the anchor reads Mia. Title and
        // online count then come from the same reply, with 12 online.
        assertEquals("Evening songs", text(room, R.id.tv_live_show_title));
        assertEquals(room.getString(R.string.live_show_online, 12), text(room, R.id.tv_live_show_online));
        // Before the room server is tried, the public chat line ends with the connecting text.
        assertTrue(text(room, R.id.tv_show_publicchat_msg_content).endsWith(room.getString(R.string.live_show_connecting)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(text(room, R.id.tv_show_publicchat_msg_content_new).endsWith(room.getString(R.string.connect_fail)));
    }

    /**
     * Reads the text of the TextView with the given id in the room.
     */
    private static String text(ShowTransparentActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }
}
