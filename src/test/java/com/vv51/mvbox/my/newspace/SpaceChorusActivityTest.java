/*
 * Opens another user's chorus list through SpaceChorusActivity.start. It checks that the page
 * requests the user's chorus list and shows the one work in the canned reply. The loop waits on
 * the recorded query rather than on the list, then gives the reply a further pause to be applied.
 * Finishing the page must leave RESULT_OK.
 */
package com.vv51.mvbox.my.newspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Another user's chorus works, listed from the server; the page answers OK to the space that opened it. */
@RunWith(RobolectricTestRunner.class)
public class SpaceChorusActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"total\":1,"
            + "\"spaceav\":[{\"originalDescription\":\"Sing this with me\"}]}");

    @Test
    public void listsTheUsersChorusWorks() throws Exception {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        SpaceChorusActivity.start(from, "42");
        Intent intent = shadowOf(from).getNextStartedActivity();

        SpaceChorusActivity page = Robolectric.buildActivity(SpaceChorusActivity.class, intent).setup().get();
        // Stops as soon as a query naming queryOtherHcListByPage is recorded. That shows the
        // request was sent, not that its reply has been shown.
        for (int i = 0; i < 100 && !server.queries().toString().contains("queryOtherHcListByPage"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // An extra 200 ms of real time and 100 ms of looper time let the reply's handling reach
        // the list before the list is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(server.queries().toString(), server.queries().toString().contains("queryOtherHcListByPage"));

        RecyclerView list = page.findViewById(R.id.rlv_space_chorus);
        // Measured and laid out at 1080 by 1920 so the adapter's first view holder exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        AnonymousRelationshipTable.Holder row = (AnonymousRelationshipTable.Holder) list.findViewHolderForAdapterPosition(0);
        // The row shows the work's originalDescription unchanged.
        assertEquals("Sing this with me", row.text.getText().toString());

        page.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
