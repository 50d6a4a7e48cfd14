/*
 * Opens the recite page through start, waits for the pager to get its adapter, and checks the
 * single tab title. It then waits for that tab's fragment to load rows and reads the first row's
 * author. The search area is tapped, the looper idled, and the panel found by its tag. A word is
 * typed and searched, and the test expects the result frame to show and the result table to count
 * one text. It also expects that a query carried the word and that the page stayed open. waitFor
 * first drains the main looper, then polls.
 */
package com.vv51.mvbox.newfind.find.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.repository.entities.http.ReciteInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import searchpage.ContactTable;

/**
 * The recite page, opened by start, shows the tabs a server (here on this machine) gives, the
 * first tab its texts; its search opens the search panel, whose search lists the texts found.
 */
@RunWith(RobolectricTestRunner.class)
public class ReciteActivityTest {

    /**
     * The tab title and the author checked below both come from this single entry.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"result\":[{\"name\":\"Poems\",\"categoryId\":3,\"type\":1,\"authorName\":\"Li Bai\",\"songID\":5}]}");

    @Test
    public void showsTheTabsTheirTextsAndTheSearch() throws Exception {
        // start takes the opener; the intent it launches is read back from the opener's shadow.
        BaseFragmentActivity opener = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        ReciteActivity.start(opener);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        ReciteActivity page = Robolectric.buildActivity(ReciteActivity.class, intent).setup().get();

        ViewPager pager = page.findViewById(R.id.view_pager_recite_activity);
        // The pager gets its adapter only after the tab reply has been handled.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Poems", pager.getAdapter().getPageTitle(0).toString());
        // The first fragment in the manager is taken as the first tab; another order would make
        // this cast fail.
        BeautyShapeItem tab = (BeautyShapeItem) page.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> tab.getRowCount() > 0);
        ListView texts = tab.requireView().findViewById(R.id.lv_music_rank);
        assertEquals("Li Bai", ((ReciteInfo) texts.getAdapter().getItem(0)).getAuthorName());

        page.findViewById(R.id.search_ll_recite_activity).performClick();
        // idle() runs the pending fragment work, so the panel can be found by the tag
        // "SearchPanel".
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment panel = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SearchPanel");
        View panelView = panel.requireView();
        ((EditText) panelView.findViewById(R.id.et_search_panel_input)).setText("night");
        panelView.findViewById(R.id.tv_search_panel_search).performClick();
        // The result frame must be visible right after the click, before any reply has arrived.
        assertEquals(View.VISIBLE, panelView.findViewById(R.id.fl_search_panel_result).getVisibility());
        // The result table lives in the panel's child fragment manager, inside the result frame.
        ContactTable result = (ContactTable) panel.getChildFragmentManager().findFragmentById(R.id.fl_search_panel_result);
        waitFor(() -> result.getTextCount() > 0);
        assertEquals(1, result.getTextCount());
        // Passes if any recorded query contains the search word.
        assertTrue(server.queries().stream().anyMatch(q -> q.contains("night")));
        assertFalse(page.isFinishing());
    }

    /**
     * Idles the main looper completely first, so posted work runs before the first check. It then
     * makes up to 100 rounds of a 50 ms sleep and 100 ms of looper time, and returns quietly on
     * timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
