/*
 * The LocalJsonServer rule answers every request with a contact list holding Mei. A conversation
 * with Lin is written through DBWriter, and the test waits until DBReader sees it. Then user 1001
 * is saved to UserSession and eLoginOk is fired, so the tab loads with that user. The rows are
 * read back by asking the list's adapter for each view, then checked for the stored conversation,
 * the server's contact and a request naming the user.
 */
package com.vv51.mvbox.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import events.EventArgs;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.society.chat.SocietyChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import session.UserSession;

/** The Social tab signed in: the stored conversations and the server's contacts are listed; a conversation opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class SocialActivityTest {

    /**
     * Every request gets this same answer, including the single contact Mei with relation 2.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"maxRelationUpdateTimestamp\":5,"
            + "\"followCount\":1,\"spaceContactsUser\":[{\"userID\":\"3003\",\"nickName\":\"Mei\",\"relation\":2}]}");

    @Test
    public void theTabListsConversationsAndContacts() throws InterruptedException {
        MainActivity main = TestPages.openMain();
        SocialChatOtherUserInfo stored = new SocialChatOtherUserInfo();
        stored.setUserId("1001");
        stored.setToUserId("20002");
        stored.setNickName("Lin");
        stored.setLastContent("see you");
        stored.setLastTime(1000L);
        // The row's user id 1001 is the same id signed in further down and the one the reader
        // queries by.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBWriter.class).updateChatOtherUserInfo(stored);
        // written on the chat's own thread
        DBReader reader = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBReader.class);
        // Polls up to 50 times at 100 ms, about 5 s, until the written row can be read.
        for (int i = 0; i < 50 && reader.queryChatOtherUserInfos("1001").isEmpty(); i++) {
            Thread.sleep(100);
        }
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        UserInfo user = new UserInfo();
        user.setUserId(1001L);
        reply.setData(user);
        // The session is saved before eLoginOk is fired, so anything handling the event finds user
        // 1001.
        UserSession.INSTANCE.saveUserInfo(reply);
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class).fireEvent(EventId.eLoginOk, new EventArgs());
        TestPages.idle(2);

        SocialActivity social = TestPages.open(SocialActivity.class, new Intent(main, SocialActivity.class));
        ListView list = (ListView) ((ViewGroup) social.findViewById(R.id.fragment_container)).getChildAt(0);
        // the contacts are read and formatted on LinkmanManager's own threads
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 3; i++) {
            // Waits up to 50 rounds of 100 ms, idling the looper each time, for at least three
            // rows.
            Thread.sleep(100);
            TestPages.idle(1);
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with a null convertView and cast to TextView, so every row's view
            // must be a TextView.
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        // The stored conversation comes first, shown as the nickname, a colon and the last
        // content.
        assertEquals("Lin: see you", rows.get(0));
        assertTrue(rows.toString(), rows.contains("Mei"));
        // At least one recorded request must mention the signed-in user id.
        assertTrue(server.queries().toString(), server.queries().stream().anyMatch(q -> q.contains("1001")));

        // Clicks position 0, the stored conversation, which must start SocietyChatActivity.
        list.performItemClick(null, 0, 0);
        Intent chat = TestPages.nextStarted();
        assertEquals(SocietyChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
