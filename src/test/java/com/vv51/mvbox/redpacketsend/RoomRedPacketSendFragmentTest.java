package com.vv51.mvbox.redpacketsend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import y9.ContentDialog;

/**
 * A room's red packet: the send page in its bottom dialog asks for the red packet settings, turns
 * its send button on once a count and coins are typed, opens its rules over itself and back, and
 * asks for a login before sending.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomRedPacketSendFragmentTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"result\":{\"hongBaoConfigTime\":[]}}");

    @Test
    public void sendPageTakesTheInputAndAsksForALogin() throws InterruptedException {
        TestPages.openMain();
        // Nothing in the tree opens the page yet: a plain screen of the program stands for the room.
        BaseFragmentActivity room = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        ContentDialog dialog = ContentDialog.show(room.getSupportFragmentManager(),
                RoomRedPacketSendFragment.newInstance(7L, RoomRedPacketSendFragment.FROM_TYPE_K_ROOM));
        TestPages.idle(3);
        View page = dialog.requireView();
        assertTrue(String.join(" ", server.queries()).contains("getHongBaoConfig.htm"));

        ((EditText) page.findViewById(R.id.et_red_packet_count)).setText("2");
        ((EditText) page.findViewById(R.id.et_red_packet_coins)).setText("10");
        TextView send = page.findViewById(R.id.tv_send_red_packet);
        assertEquals(1f, send.getAlpha(), 0f);

        page.findViewById(R.id.iv_rules).performClick();
        TestPages.idle(1);
        assertEquals(View.GONE, page.findViewById(R.id.cl_red_packet_content_sub).getVisibility());
        page.findViewById(R.id.tv_red_packet_overlay_back).performClick();
        TestPages.idle(1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_red_packet_content_sub).getVisibility());

        // The page's buttons take one tap in half a second (of the clock).
        Thread.sleep(600);
        send.performClick();
        ShadowActivity.IntentForResult login = shadowOf(room).getNextStartedActivityForResult();
        assertNotNull(login);
        assertEquals(10000, login.requestCode);
    }
}
