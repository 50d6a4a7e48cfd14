/*
 * Starts the album list in its add-an-article mode and checks the round trip against
 * LocalJsonServer. The page queries the user's albums and shows the one served row. A tap on that
 * row sends the add request and finishes the page with the album name in its result. Replies
 * arrive off the main thread, so waitFor polls between steps.
 */
package com.vv51.mvbox.productionalbum.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Add an article to an album: the user's article albums listed from the server; the tapped one takes the article. */
@RunWith(RobolectricTestRunner.class)
public class ProductionAlbumListActivityTest {

    /**
     * count 1 and a single entry give one row, whose name is matched on screen and returned in the
     * result.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"count\":1,"
            + "\"workCollectionList\":[{\"collectionId\":5,\"name\":\"Travel notes\"}]}");

    @Test
    public void addsTheArticleToTheTappedAlbum() throws Exception {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        ProductionAlbumListActivity.startArticle(from, "42", "article", "77", "", "trip");
        // The test only checks that the page is started for a result with request code 1937. The
        // string arguments are passed as given.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(1937, started.requestCode);

        ProductionAlbumListActivity page = Robolectric.buildActivity(ProductionAlbumListActivity.class, started.intent).setup().get();
        // The list sits inside PreLoadSmartRecyclerView, so the inner RecyclerView is taken out to
        // read its adapter and rows.
        RecyclerView list = ((PreLoadSmartRecyclerView) page.findViewById(R.id.preload_refresh_recycler)).getRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The query log is both the searched text and the failure message, so a miss prints every
        // request made.
        assertTrue(server.queries().toString(), server.queries().toString().contains("queryWorkCollectionList"));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Each row's item view is itself a TextView, so its text is the album name.
        TextView row = (TextView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Travel notes", row.getText().toString());

        row.performClick();
        // The page finishes only after the add request, so the wait is on isFinishing. The result
        // code and the album_name extra are then read from the page's shadow.
        waitFor(page::isFinishing);
        assertTrue(server.queries().toString(), server.queries().toString().contains("addWorksToWorkCollection"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("Travel notes", result.getStringExtra("album_name"));
    }

    /**
     * Up to 100 rounds of a 50 ms sleep and a 100 ms looper advance, about five seconds in all,
     * with no error on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
