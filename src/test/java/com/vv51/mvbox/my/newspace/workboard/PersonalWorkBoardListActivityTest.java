/*
 * Starts the board record page for user 42 through PersonalWorkBoardListActivity.start and builds
 * it from the launched intent. It waits until both list requests have been recorded. The one
 * canned reply holds both the user fields and a record list. The test checks the head, the tab
 * titles and the first tab's row against that reply.
 */
package com.vv51.mvbox.my.newspace.workboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

/** A user's board record page: the user's head, a works tab and a short videos tab, each listing its entries. */
@RunWith(RobolectricTestRunner.class)
public class PersonalWorkBoardListActivityTest {

    /**
     * billboardCount 3 and smartVideoRankCount 2 appear in the two tab titles, and their sum, 5,
     * is the total shown in the head.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"spaceUser\":{\"nickName\":\"Ann\",\"photo1\":\"http://127.0.0.1/ann.jpg\",\"billboardCount\":3,\"smartVideoRankCount\":2},"
            + "\"records\":[{\"avId\":7,\"name\":\"Spring\",\"billboardName\":\"Hot\",\"score\":9}]}");

    @Test
    public void showsTheUserAndTheBoardEntries() throws Exception {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        PersonalWorkBoardListActivity.start(from, 0, 42);
        Intent intent = shadowOf(from).getNextStartedActivity();

        PersonalWorkBoardListActivity page = Robolectric.buildActivity(PersonalWorkBoardListActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.vp_board_list_page);
        // Ends only when both the userRecordListNew and the rankRecordList queries are recorded.
        // Each round sleeps 50 ms of real time and advances the looper by 100 ms, for at most 100
        // rounds.
        for (int i = 0; i < 100 && !(server.queries().toString().contains("userRecordListNew") && server.queries().toString().contains("rankRecordList")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // One more 100 ms of looper time after the last request lets its reply be applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Ann", ((TextView) page.findViewById(R.id.bsd_work_board_user_name)).getText().toString());
        // 5 is 3 plus 2, the two counts from the reply.
        assertEquals("5", ((TextView) page.findViewById(R.id.work_board_count)).getText().toString());
        // Each tab title is a fixed label followed by its count: works with 3, short videos with
        // 2.
        assertEquals("Topic homepage tab work 3", String.valueOf(pager.getAdapter().getPageTitle(0)));
        assertEquals("Svideo label 2", String.valueOf(pager.getAdapter().getPageTitle(1)));
        assertTrue(server.queries().toString(), server.queries().toString().contains("userRecordListNew"));
        assertTrue(server.queries().toString(), server.queries().toString().contains("rankRecordList"));

        // Page 0's list is taken from the pager's first child view. It is then laid out so its
        // first holder exists.
        RecyclerView works = pager.getChildAt(0).findViewById(R.id.rv_work_board_record);
        works.measure(0, 0);
        works.layout(0, 0, 1080, 1920);
        assertEquals(1, works.getAdapter().getItemCount());
        // The holder exposes the record's name field.
        WorkBoardListFragment.RecordHolder row = (WorkBoardListFragment.RecordHolder) works.findViewHolderForAdapterPosition(0);
        assertEquals("Spring", row.name.getText().toString());
    }
}
