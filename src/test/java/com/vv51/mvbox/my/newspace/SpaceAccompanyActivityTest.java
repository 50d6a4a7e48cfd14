/*
 * Starts the accompaniment page through SpaceAccompanyActivity.start, which the test expects to
 * launch for a result, then builds the page from that intent. It waits for the list to fill from
 * the rule's canned reply. It then checks the request that was sent and the row text. Finally it
 * checks that finishing the page leaves RESULT_OK.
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
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** A user's uploaded accompaniments, listed from the server by title and singer; the page answers OK. */
@RunWith(RobolectricTestRunner.class)
public class SpaceAccompanyActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"totalNum\":1,"
            + "\"accompanies\":[{\"songID\":\"7\",\"name\":\"Moon River\",\"singerName\":\"Andy\"}]}");

    @Test
    public void listsTheUploadedAccompaniments() throws Exception {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        SpaceAccompanyActivity.start(from, "42");
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // Pins the request code the page is started with.
        assertEquals(1936, started.requestCode);
        Intent intent = started.intent;

        SpaceAccompanyActivity page = Robolectric.buildActivity(SpaceAccompanyActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rlv_space_chorus);
        // Polls up to 100 rounds of 50 ms real sleep plus 100 ms of looper time until the adapter
        // reports an item.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A recorded query must carry this action value.
        assertTrue(server.queries().toString(), server.queries().toString().contains("action=21011"));

        // RecyclerView creates view holders only during layout. The list is therefore measured and
        // laid out at 1080 by 1920 before findViewHolderForAdapterPosition can return row 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        AnonymousRelationshipTable.Holder row = (AnonymousRelationshipTable.Holder) list.findViewHolderForAdapterPosition(0);
        // The row text joins the reply's name and singerName with a dash.
        assertEquals("Moon River - Andy", row.text.getText().toString());

        // finish makes the result code the page set readable through its shadow.
        page.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
