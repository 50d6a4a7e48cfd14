/*
 * Opens the received gifts page for space user 4242 with an explicit intent and waits until its
 * list fills from the canned reply. It checks that the request carried the user id and that the
 * gift's name appears in the first row.
 */
package com.vv51.mvbox.my.receivegift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The space's received gifts page lists the gifts of the space's gift list. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveGiftActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"giftMessages\":[{\"userID\":7,"
            + "\"amount\":3,\"giftID\":5,\"giftName\":\"Rose\",\"unitName\":\" roses\"}]}");

    @Test
    public void listsTheSpaceUsersGifts() throws Exception {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        // spaceUserId is passed as a string, and the recorded request must contain it.
        Intent intent = new Intent().setClassName("com.vv51.mvbox", ReceiveGiftActivity.class.getName())
                .putExtra("spaceUserId", "4242");
        ReceiveGiftActivity page = Robolectric.buildActivity(ReceiveGiftActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.listview);
        // Polls up to 100 rounds of 50 ms real sleep plus 100 ms of looper time until the adapter
        // reports a row.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The recorded query is also the failure message, which shows what was sent if the id is
        // missing.
        assertTrue(server.query(), server.query().contains("4242"));
        assertEquals(1, list.getAdapter().getCount());
        // The row is built directly from the adapter with no recycled view, so no layout pass is
        // needed.
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_receive_gift_name);
        assertEquals("Rose", name.getText().toString());
    }
}
