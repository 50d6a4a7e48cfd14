package com.vv51.mvbox.vvlive.beginlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.show.LiveShowActivity;
import com.vv51.mvbox.vvlive.vvliveAnchorProtocol.AnchorProtocolActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The anchor's pages: the protocol page keeps the time the user agrees; the begin page, opened with
 * the server's live, makes the user that live's anchor on "Go live" and opens the live room on it.
 */
@RunWith(RobolectricTestRunner.class)
public class BeginLiveActivityTest {

    /** The server runs from before the program starts (its live settings are read at its start). */
    @ClassRule
    public static final LocalJsonServer SERVER = new LocalJsonServer("{\"result\":0,\"live\":{\"liveID\":4242,"
            + "\"nickName\":\"Ann\",\"description\":\"Evening songs\",\"onlineCount\":3}}");

    @Test
    public void theAnchorAgreesToTheProtocolThenGoesLive() throws InterruptedException {
        AnchorProtocolActivity protocol = Robolectric.buildActivity(AnchorProtocolActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long before = System.currentTimeMillis();
        protocol.findViewById(R.id.tv_anchor_protocol_agree).performClick();
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
        assertTrue(showMaster.getProtocolTime() >= before);
        assertTrue(protocol.isFinishing());

        // opened without a live, the begin page still comes up
        BeginLiveActivity bare = Robolectric.buildActivity(BeginLiveActivity.class).setup().get();
        assertTrue(!bare.isFinishing());

        LiveRspInfo live = new LiveRspInfo();
        live.liveID = 4242;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeginLiveActivity.class)
                .putExtra("live_info", live);
        BeginLiveActivity activity = Robolectric.buildActivity(BeginLiveActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View page = activity.findViewById(R.id.et_begin_live_title).getRootView();
        ((EditText) page.findViewById(R.id.et_begin_live_title)).setText("Evening songs");
        page.findViewById(R.id.tv_begin_live_start).performClick();

        assertTrue(showMaster.getAnchorType());
        assertEquals(4242, showMaster.getLiveId());
        assertEquals("Evening songs", showMaster.getShowName());
        assertTrue(activity.isFinishing());

        // the live room opens on the anchor's live, as the server gives it
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveShowActivity.class.getName(), next.getComponent().getClassName());
        LiveShowActivity room = Robolectric.buildActivity(LiveShowActivity.class, next).setup().get();
        TextView title = room.findViewById(R.id.tv_live_show_title);
        for (int i = 0; i < 50 && title.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals("Evening songs", title.getText().toString());
        assertEquals("Ann", ((TextView) room.findViewById(R.id.tv_live_show_anchor)).getText().toString());
    }
}
