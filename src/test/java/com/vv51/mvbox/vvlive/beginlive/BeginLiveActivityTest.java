package com.vv51.mvbox.vvlive.beginlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.vvliveAnchorProtocol.AnchorProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The anchor's pages: the protocol page keeps the time the user agrees; the begin page, opened with
 * the server's live, makes the user that live's anchor on "Go live".
 */
@RunWith(RobolectricTestRunner.class)
public class BeginLiveActivityTest {

    @Test
    public void theAnchorAgreesToTheProtocolThenGoesLive() {
        AnchorProtocolActivity protocol = Robolectric.buildActivity(AnchorProtocolActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long before = System.currentTimeMillis();
        protocol.findViewById(R.id.tv_anchor_protocol_agree).performClick();
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
        assertTrue(showMaster.getProtocolTime() >= before);
        assertTrue(protocol.isFinishing());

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
    }
}
