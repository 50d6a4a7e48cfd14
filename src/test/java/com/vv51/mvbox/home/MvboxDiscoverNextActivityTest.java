/*
 * Opens the second-level discover page the way startNextPage does: the intent it starts from a
 * bare activity is captured and used to build the page. The test then polls until the list from
 * the local server's reply has an entry. It checks the title taken from the arguments, the single
 * entry's name, the hidden loading view, and that exactly one query was made.
 */
package com.vv51.mvbox.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import tm.DiscoverArgs;
import tm.DiscoverItem;

/**
 * The second-level discover page, opened by startNextPage with its title and category, lists the
 * entries a server (here on this machine) gives and hides its loading view.
 */
@RunWith(RobolectricTestRunner.class)
public class MvboxDiscoverNextActivityTest {

    /**
     * retCode comes as a string here, and one entry, Summer Songs, is given under
     * spaceDiscoverTwoPage.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":\"1000\",\"currentTime\":5,"
            + "\"spaceDiscoverTwoPage\":[{\"name\":\"Summer Songs\",\"description\":\"Ten songs\"}]}");

    @Test
    public void listsTheCategorysEntries() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString(DiscoverArgs.KEY_TITLE, "Hot Lists");
        args.putInt(DiscoverArgs.KEY_STYLE, 1);
        args.putInt(DiscoverArgs.KEY_CATEGORY_ID, 7);
        MvboxDiscoverNextActivity.startNextPage(opener, args);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        MvboxDiscoverNextActivity page = Robolectric.buildActivity(MvboxDiscoverNextActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The ListView inside the pull-to-refresh wrapper holds the adapter the entries go to.
        ListView list = ((com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView)
                page.findViewById(R.id.ptr_discover_list)).getRefreshableView();
        // Up to 100 rounds of a 50 ms sleep plus 100 ms of looper time, ending once the adapter
        // has an entry.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(page.isFinishing());
        assertEquals("Hot Lists", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Summer Songs", ((DiscoverItem) list.getAdapter().getItem(0)).getName());
        assertEquals(View.GONE, page.findViewById(R.id.fl_fillview).getVisibility());
        // A count of 1 shows the server was asked once while the page opened and loaded.
        assertEquals(1, server.queries().size());
    }
}
