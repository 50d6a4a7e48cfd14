/*
 * Calls MusicboxFinalPageActivity.launch from a bare BaseFragmentActivity with form id 501, then
 * builds the page from the recorded intent. The song list sits inside a pull-to-refresh view whose
 * ListView may wrap its adapter for headers, so rows unwraps it before counting. After polling
 * until one song shows, the test checks the song's title. It also checks that the page title came
 * from the server's title field and not the launch title, and that some request carried priority.
 */
package com.vv51.mvbox.musicbox.finalpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The music box's song list page, opened as launch opens it (a song form not stored on this
 * device), lists the form's songs that a server (here on this machine) gives, under the form's
 * title.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicboxFinalPageActivityTest {

    /**
     * The title here, Evening Songs, differs from the launch title, Evening List. That difference
     * lets the title assertion tell where the shown title came from.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"total\":1,"
            + "\"title\":\"Evening Songs\",\"songs\":[{\"songID\":\"11\",\"vocalID\":0,"
            + "\"name\":\"Night Song\",\"singerName\":\"Singer A\"}]}");

    @Test
    public void listsTheFormsSongsFromTheServer() throws Exception {
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        MusicboxFinalPageActivity.launch(from, "501", "Evening List", "songform");
        Intent intent = shadowOf(from).getNextStartedActivity();
        MusicboxFinalPageActivity page = Robolectric.buildActivity(MusicboxFinalPageActivity.class, intent).setup().get();

        PullToRefreshForListView pull = page.findViewById(R.id.item_listview_music_category);
        ListView list = pull.getRefreshableView();
        // rows may return null before the list has an adapter, so that case is guarded before the
        // count is read.
        for (int i = 0; i < 100 && (rows(list) == null || rows(list).getCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ListAdapter rows = rows(list);
        assertEquals(1, rows.getCount());
        assertEquals("Night Song", ((Song) rows.getItem(0)).getFileTitle());
        assertEquals("Evening Songs", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Passes if any received request contains priority.
        assertTrue(server.queries().stream().anyMatch(q -> q.contains("priority")));
    }

    /**
     * Returns the wrapped adapter when header or footer views make the ListView use a
     * HeaderViewListAdapter, and the adapter itself otherwise. Counts and positions then ignore
     * those views, and a null adapter stays null.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
