/*
 * Starts SearchHotListActivity through start from a bare Activity, builds the page from the
 * recorded intent, and checks its three-page pager and toolbar title. The first fragment's hot
 * list RecyclerView is polled until the local server's words arrive. Three words are served and
 * two rows are expected, which matches the two entries with setno 1. Clicking the toolbar back
 * icon must then finish the page.
 */
package com.vv51.mvbox.musicbox.newsearch.rankList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The hot lists, opened by start: three pages (hot, challenge, same city), each with the hot
 * search words of its list that a server (here on this machine) sends; back closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHotListActivityTest {

    /**
     * Three words across two setno values: moon river and yesterday share setno 1, and sing along
     * has setno 2.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"hotSearchList\":[{\"hotword\":\"moon river\",\"setno\":1},"
                    + "{\"hotword\":\"sing along\",\"setno\":2},{\"hotword\":\"yesterday\",\"setno\":1}]}");

    /**
     * The same bounded poll as in the other tests: up to 100 rounds of a 50 ms sleep plus 100 ms
     * of looper time, ending quietly on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void showsEachListsHotWords() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        SearchHotListActivity.start(opener);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        SearchHotListActivity page = Robolectric.buildActivity(SearchHotListActivity.class, intent).setup().get();

        ViewPager pager = page.findViewById(R.id.vp_search);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(page.getString(R.string.vv_hot_list),
                ((TextView) page.findViewById(R.id.pstv_toolbar).findViewById(R.id.tv_title)).getText().toString());

        // Takes the fragment at index 0 of the support manager as the hot page. This relies on
        // that fragment being added first and already having its view.
        RecyclerView hot = page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_hot_list);
        waitFor(() -> hot.getAdapter().getItemCount() > 0);
        assertEquals(2, hot.getAdapter().getItemCount());

        page.findViewById(R.id.pstv_toolbar).findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
