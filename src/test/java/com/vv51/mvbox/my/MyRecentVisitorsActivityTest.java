/*
 * Drives the recent visitors page end to end against a canned server reply. It launches the page
 * through MyRecentVisitorsActivity.launch with user id "42", takes the intent that launch started
 * and builds the page from it. It then waits for the reply's counts to reach the tab titles, and
 * finally lays out the works list and reads its single row.
 */
package com.vv51.mvbox.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.BaseVisitorAdapter;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The recent visitors page of a user's space: its two tabs list the space's and the works' visitors. */
@RunWith(RobolectricTestRunner.class)
public class MyRecentVisitorsActivityTest {

    /**
     * One reply carries both lists. Total 2 with two spaceUser entries feeds the Space tab, and
     * totalCount 1 with one visitorList entry feeds the Works tab, so the expected titles "Space
     * (2)" and "Works (1)" follow from these fields.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"total\":2,"
            + "\"spaceUser\":[{\"nickName\":\"Ann\"},{\"nickName\":\"Bob\"}],"
            + "\"totalCount\":1,\"visitorList\":[{\"nickName\":\"Cid\",\"title\":\"Spring\",\"sortNo\":\"9\"}]}");

    @Test
    public void listsTheSpaceAndWorksVisitors() throws Exception {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        MyRecentVisitorsActivity.launch(from, "42");
        Intent intent = shadowOf(from).getNextStartedActivity();

        MyRecentVisitorsActivity page = Robolectric.buildActivity(MyRecentVisitorsActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.vp_recent_visitors);
        // Polls up to 100 times, and each pass sleeps 50 ms of real time for the server thread and
        // moves the main looper clock 100 ms. It stops on the Works title because that count only
        // comes from the reply. The loop itself never fails on timeout; the assertions below do.
        for (int i = 0; i < 100 && !"Works (1)".contentEquals(String.valueOf(pager.getAdapter().getPageTitle(1))); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("Space (2)", String.valueOf(pager.getAdapter().getPageTitle(0)));
        assertEquals("Works (1)", String.valueOf(pager.getAdapter().getPageTitle(1)));
        // The id handed to launch must appear in some request the page sent, and the queries are
        // the failure message so a miss shows what was sent.
        assertTrue(server.queries().toString(), server.queries().toString().contains("42"));

        RecyclerView works = ((PreLoadSmartRecyclerView) pager.getChildAt(1).findViewById(R.id.preload_refresh_recycler)).getRecyclerView();
        assertEquals(1, works.getAdapter().getItemCount());
        // The list is measured and laid out by hand so findViewHolderForAdapterPosition has a
        // bound row to return rather than null.
        works.measure(0, 0);
        works.layout(0, 0, 1080, 1920);
        BaseVisitorAdapter.Holder row = (BaseVisitorAdapter.Holder) works.findViewHolderForAdapterPosition(0);
        assertEquals("Cid", row.name.getText().toString());
        assertEquals("Spring", row.info.getText().toString());
    }
}
