/*
 * Runs the system message page against a local server holding two wallet messages, listed newest
 * first. The test opens the page through start, waits for both rows, and checks the request, the
 * title and the order. It then deletes the first row from its long-press menu and waits for the
 * delete request. Each wait sleeps so worker threads can answer, then idles the main looper so
 * posted results reach the views.
 */
package com.vv51.mvbox.society.official_system_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

/**
 * The wallet's system messages: the page asks the server for the category's newest page and shows
 * it oldest first; a long press offers delete, which asks the server to delete the message and
 * takes its row away.
 */
@RunWith(RobolectricTestRunner.class)
public class SocietySystemMessageActivityTest {

    /**
     * msgList holds each message as a JSON string inside the reply, so its inner quotes are
     * escaped twice.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"msgList\":["
            + "\"{\\\"msgId\\\":502,\\\"content\\\":\\\"Coins arrived\\\",\\\"createdTime\\\":\\\"2026-01-02 10:00:00\\\"}\","
            + "\"{\\\"msgId\\\":501,\\\"content\\\":\\\"Wallet opened\\\",\\\"createdTime\\\":\\\"2026-01-01 10:00:00\\\"}\"]}");

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheWalletMessagesAndDeletesOne() throws Exception {
        MainActivity main = TestPages.openMain();
        SocialChatOtherUserInfo wallet = new SocialChatOtherUserInfo();
        // The title check below ties this show type to the wallet title.
        wallet.setShowType(15);
        // Nothing in the tree calls start yet: the page is opened by it from the main screen.
        SocietySystemMessageActivity.start(main, wallet, 3);
        SocietySystemMessageActivity page = TestPages.open(SocietySystemMessageActivity.class, shadowOf(main).getNextStartedActivity());

        ListView list = ((com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView) page.findViewById(R.id.ptr_for_list)).getRefreshableView();
        // Up to 100 rounds of 50 ms, about five seconds, for the reply to be parsed and both rows
        // bound.
        for (int i = 0; i < 100 && rows(list).getCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Queries are URL-encoded, so they are decoded before the brackets are searched for; the 3
        // in the parameter is the category given to start.
        String asked = URLDecoder.decode(String.join(" ", server.queries()), "UTF-8");
        assertTrue(asked, asked.contains("getMsgByCategoryId.htm?parameter=[3,0,10]"));
        assertEquals(app.getString(R.string.im_wallet), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        SystemMessageAdapter rows = rows(list);
        assertEquals(2, rows.getCount());
        // The server lists 502 then 501, so showing oldest first puts 501, Wallet opened, at row
        // 0.
        assertEquals("Wallet opened", rows.getItem(0).getContent());

        // getView with no recycled view builds a fresh row for item 0, and a long press on it
        // opens the menu.
        View first = rows.getView(0, null, list);
        first.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(menu);
        assertEquals(app.getString(R.string.delete), ((TextView) menu.getListView().getAdapter().getView(0, null, menu.getListView())).getText().toString());
        menu.getListView().performItemClick(null, 0, 0);
        // Polls the raw queries: deleteMsg has no characters that URL encoding changes, so no
        // decoding is needed here.
        for (int i = 0; i < 100 && !String.join(" ", server.queries()).contains("deleteMsg"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        asked = URLDecoder.decode(String.join(" ", server.queries()), "UTF-8");
        // 501 is the id of the row that was pressed.
        assertTrue(asked, asked.contains("deleteMsg.htm?parameter=[3,501,\"\"]"));
        assertEquals(1, rows.getCount());
        assertEquals("Coins arrived", rows.getItem(0).getContent());
    }

    /**
     * Unwraps the HeaderViewListAdapter that ListView puts around its adapter once headers or
     * footers are added, then casts to the message adapter.
     */
    private static SystemMessageAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (SystemMessageAdapter) adapter;
    }
}
