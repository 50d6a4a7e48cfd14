/*
 * Runs the my-guards screen against a LocalJsonServer holding three replies: two guards, a full
 * page of 20, and an empty page. The first load must request page 1 with 20 per page and show two
 * rows. A pull-down refresh then shows 20 rows, which lets load-more request page 2, and its empty
 * reply must leave the 20 rows in place. Finally, the guard rank page for user 77 opens and
 * finishes on its close button.
 */
package com.vv51.mvbox.vvlive.myguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.vvlive.guard.LiveGuardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The guard pages: the user's own guards (a page of them from the server fills the list) and a user's
 * guard rank.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLiveGuardActivityTest {

    /**
     * The replies are used in turn by the first load, the refresh and the load-more. The second
     * and third come from fullPage() and an empty guardUserInfos array.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"guardUserInfos\":[{\"rank\":1,"
            + "\"guardUID\":5,\"userID\":9,\"exprieTime\":1767225600000},{\"rank\":2,\"guardUID\":6,\"userID\":9,"
            + "\"exprieTime\":1767225600000}]}", fullPage(), "{\"retCode\":1000,\"guardUserInfos\":[]}");

    /** A full page of guards (20). */
    private static String fullPage() {
        // Builds entries with rank and guardUID running 1 to 20, putting a comma before every
        // entry but the first. Twenty matches viewNumber=20, so the page counts as full.
        StringBuilder guards = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            guards.append(i == 1 ? "" : ",").append("{\"rank\":").append(i).append(",\"guardUID\":").append(i)
                    .append(",\"userID\":9,\"exprieTime\":1767225600000}");
        }
        return "{\"retCode\":1000,\"guardUserInfos\":[" + guards + "]}";
    }

    @Test
    public void myGuardsLoadFromTheServerAndAUsersGuardRankCloses() throws InterruptedException {
        MyLiveGuardActivity activity = Robolectric.buildActivity(MyLiveGuardActivity.class).setup().get();
        assertEquals(activity.getString(R.string.my_live_guard), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.rcy_live_guard);
        // Polls up to 100 times, advancing looper time 100 ms and sleeping 100 ms so the network
        // thread can answer, until the adapter exists and holds both rows.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals("/api/guard/getMyGuardList.htm?curPage=1&viewNumber=20", server.query());
        // Measuring and laying out at 1080×1920 by hand creates the view holders that
        // findViewHolderForAdapterPosition reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.srl_my_guard_refresh_layout).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Adapter position 1 is the second guard, whose rank is 2.
        assertEquals("2", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_my_live_guard_rank)).getText().toString());

        // a pull-down brings a full page, so more can be loaded; an empty next page keeps the rows
        SmartRefreshLayout refreshLayout = activity.findViewById(R.id.srl_my_guard_refresh_layout);
        // autoRefresh runs the refresh as a pull-down would. The wait ends once the full page's 20
        // rows show.
        refreshLayout.autoRefresh();
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(20, list.getAdapter().getItemCount());
        // Two seconds of looper time let the refresh finish before load-more is started on the
        // inner layout, which is the wrapper's first child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((com.scwang.smart.refresh.layout.SmartRefreshLayout) refreshLayout.getChildAt(0)).autoLoadMore());
        for (int i = 0; i < 100 && !server.queries().contains("/api/guard/getMyGuardList.htm?curPage=2&viewNumber=20"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // The extra sleep and idling let the empty page 2 reply be handled before the count is
        // checked, so any rows it removed would show as fewer than 20.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(server.queries().contains("/api/guard/getMyGuardList.htm?curPage=2&viewNumber=20"));
        assertEquals(View.VISIBLE, refreshLayout.getVisibility());
        assertEquals(20, list.getAdapter().getItemCount());

        // The user id is passed as a long extra, 77.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveGuardActivity.class).putExtra("userId", 77L);
        LiveGuardActivity rank = Robolectric.buildActivity(LiveGuardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        rank.findViewById(R.id.iv_live_guard_close).performClick();
        assertTrue(rank.isFinishing());
    }
}
