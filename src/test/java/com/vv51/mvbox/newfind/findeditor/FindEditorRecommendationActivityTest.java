/*
 * Opens the editors' recommendations page against the local JSON rule and waits until its
 * pull-to-refresh list has a row. It then checks that a request carried 36020, and that the one
 * reply message became one row whose title and abstract views show its title and msgAbstract.
 */
package com.vv51.mvbox.newfind.findeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The editors' recommendations page lists the articles a server (here on this machine) recommends. */
@RunWith(RobolectricTestRunner.class)
public class FindEditorRecommendationActivityTest {

    /**
     * The spaceMessages array in this body holds exactly one entry, so the list is expected to
     * show exactly one row.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"spaceMessages\":[{\"messageID\":5,\"title\":\"Pick of the week\",\"msgAbstract\":\"Songs to hear\",\"subMessage\":[]}]}");

    @Test
    public void listsTheRecommendations() throws Exception {
        FindEditorRecommendationActivity page = Robolectric.buildActivity(FindEditorRecommendationActivity.class).setup().get();
        ListView listView = ((PullToRefreshForListView) page.findViewById(R.id.ptr_for_list)).getRefreshableView();
        // Polls for up to 100 rounds and stops early once the adapter has a row; each round sleeps
        // 50 ms of real time and runs main-looper tasks due within 100 ms.
        for (int i = 0; i < 100 && listView.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(server.query().contains("36020"));
        assertEquals(1, listView.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row to read.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Pick of the week", ((TextView) row.findViewById(R.id.tv_social_editor_title)).getText().toString());
        assertEquals("Songs to hear", ((TextView) row.findViewById(R.id.tv_social_editor_content)).getText().toString());
    }
}
