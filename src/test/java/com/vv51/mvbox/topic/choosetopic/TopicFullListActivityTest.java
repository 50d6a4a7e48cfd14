/*
 * Opens the topic list against a local JSON server whose reply has one entry, named Songs, and
 * polls until the pager's second page shows rows. It checks for three tabs, the third titled with
 * the server's name, the second one selected, and one row on that page. It then detaches and
 * reattaches the second page's fragment and polls again until the row is back. rowsOf reads the
 * row count from the fragment at index 1, and both polling loops depend on it.
 */
package com.vv51.mvbox.topic.choosetopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import pager.TopicPagerAdapter;
import topiclist.TopicListFragment;

/** The topic list, opened to list topics: its tabs (mine, recommended, the classifies a server on this machine gives), on the recommended tab its topics. */
@RunWith(RobolectricTestRunner.class)
public class TopicFullListActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"result\":[{\"classifyId\":5,\"topicId\":5,\"name\":\"Songs\"}]}");

    @Test
    public void listsTheTabsAndTopics() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicFullListActivity.class);
        TopicFullListActivity page = Robolectric.buildActivity(TopicFullListActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.topic_view_pager);
        // Polls at most 100 times, each round sleeping 50 ms of real time and then advancing the
        // main looper by 100 ms, until the adapter is set and rows exist; if it runs out, the
        // asserts still run.
        for (int i = 0; i < 100 && (pager.getAdapter() == null || rowsOf(pager) == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(page.isFinishing());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Songs", pager.getAdapter().getPageTitle(2).toString());
        // Index 1, the recommended tab, is expected as the first page shown, not index 0.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView rows = (RecyclerView) ((TopicListFragment) ((TopicPagerAdapter) pager.getAdapter()).getItem(1)).getView();
        assertEquals(1, rows.getAdapter().getItemCount());

        // A tab whose page was taken down and put back (as the pager does when the user swipes
        // away and back) lists its topics again.
        TopicListFragment recommended = (TopicListFragment) ((TopicPagerAdapter) pager.getAdapter()).getItem(1);
        // commitNow runs each transaction at once, so detach destroys the fragment's view and
        // attach creates it again before the polling below.
        page.getSupportFragmentManager().beginTransaction().detach(recommended).commitNow();
        page.getSupportFragmentManager().beginTransaction().attach(recommended).commitNow();
        for (int i = 0; i < 100 && rowsOf(pager) == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, rowsOf(pager));
    }

    private static int rowsOf(ViewPager pager) {
        TopicListFragment recommended = (TopicListFragment) ((TopicPagerAdapter) pager.getAdapter()).getItem(1);
        // getView is null while the fragment is detached or its view not yet created, so that case
        // counts as zero rows instead of throwing.
        RecyclerView rows = recommended.getView() == null ? null : (RecyclerView) recommended.getView();
        return rows == null || rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }
}
