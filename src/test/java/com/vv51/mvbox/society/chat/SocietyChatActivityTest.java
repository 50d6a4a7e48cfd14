/*
 * Saves user id 1001 as the session user and opens the chat through its static starter from the
 * main screen. It then types three texts and clicks send for each one. For each non-blank text, a
 * polling loop waits until that text is the last list item, idling the main looper between sleeps.
 * At the end it checks four things: the list, the queries the local JSON server recorded, the rows
 * the database reader returns for the pair of ids, and what is left in the input box.
 */
package com.vv51.mvbox.society.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import session.UserSession;

/**
 * A chat with another user, started as the web pages start it: the text handed over waits in the
 * input box; a message sent is shown in the list, stored and sent to the server; an empty one is not.
 */
@RunWith(RobolectricTestRunner.class)
public class SocietyChatActivityTest {

    /**
     * Every request gets this same JSON answer, and the recorded query strings are later filtered
     * for action=90.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"msgOrder\":7}");

    @Test
    public void aMessageIsShownStoredAndSent() throws InterruptedException {
        MainActivity main = TestPages.openMain();
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        UserInfo user = new UserInfo();
        user.setUserId(1001L);
        reply.setData(user);
        // The session user is saved before the chat opens, and the stored rows are later looked up
        // under this 1001 and the other side's 20002.
        UserSession.INSTANCE.saveUserInfo(reply);

        SocialChatOtherUserInfo other = new SocialChatOtherUserInfo();
        other.setToUserId("20002");
        other.setNickName("Lin");
        other.setShowType(2);
        SocietyChatActivity.startChat(main, other, "hello", null);
        // nextStarted takes the intent that startChat fired, so the chat page sees the "hello"
        // text it was handed.
        SocietyChatActivity page = TestPages.open(SocietyChatActivity.class, TestPages.nextStarted());
        assertFalse(page.isFinishing());
        EditText input = page.findViewById(R.id.et_my_chat_input);
        assertEquals("hello", input.getText().toString());

        ListView list = page.findViewById(R.id.lv_chat_message);
        // The third text is a single space, which is empty after trim. The wait loop skips it, and
        // it must not reach the list, the server or the store.
        for (String text : new String[] {"first message", "second message", " "}) {
            input.setText(text);
            page.findViewById(R.id.btn_my_chat_send).performClick();
            // stored on the chat's own thread, then shown and sent from the main one
            for (int i = 0; i < 50 && !text.trim().isEmpty() && !text.equals(lastShown(list)); i++) {
                // Each 100 ms sleep gives the chat's thread time to work, and the idle then runs
                // what it posted to the main thread. Fifty rounds bound each wait at about 5 s.
                Thread.sleep(100);
                TestPages.idle(1);
            }
        }
        TestPages.idle(2);

        // There are two items because the blank send added nothing, and position 1 holds the later
        // message, so the list keeps the sending order.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("second message", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        List<String> requests = server.queries();
        // Each accepted send makes one action=90 request, so a count of exactly 2 also shows the
        // blank one never went out.
        assertEquals(2, requests.stream().filter(q -> q.contains("action=90")).count());
        // The space in the text may be encoded as %20 or as +, and either form is accepted.
        assertTrue(requests.stream().anyMatch(q -> q.contains("action=90") && q.contains("first%20message") || q.contains("first+message")));
        List<ChatMessageInfo> stored = page.getServiceProvider(DBReader.class).queryChatMessageInfos("1001", "20002", 0, 10);
        assertEquals(2, stored.size());
        assertEquals(0, stored.get(0).getSendOk());
        // The blank send leaves its text in the box.
        assertEquals(" ", input.getText().toString());
    }

    /**
     * Returns the content of the newest list item, or null while the list is empty. The wait loop
     * compares it with the text just sent.
     */
    private static String lastShown(ListView list) {
        int count = list.getAdapter().getCount();
        return count == 0 ? null : ((ChatMessageInfo) list.getAdapter().getItem(count - 1)).getContent();
    }
}
