/*
 * Builds the signed-in My tab for this test and for the other space tests that call openMySpace.
 * It opens the main page, saves user Lin with id 1001 into the session, taps the My tab and finds
 * the space head by walking the view tree. Those tests share waitFor to poll until server data
 * shows, and shows to search a view tree for a text. The test here checks the head's name and
 * counts against the canned reply, and that a request carried action=221.
 */
package com.vv51.mvbox.my.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import session.UserSession;

/** The My tab of a logged-in user: the space page shows the user's own space as the server describes it. */
@RunWith(RobolectricTestRunner.class)
public class NewMyActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"spaceUser\":{\"userID\":\"1001\","
            + "\"nickName\":\"Lin\",\"fansAmount\":12,\"attentionAmount\":5,\"visitNum\":30,\"listenNum\":4}}");

    @Test
    public void myTabShowsTheUsersOwnSpace() {
        MySpaceView head = openMySpace();
        TextView fans = head.findViewById(R.id.tv_space_head_fans_count);
        // The name also comes from the session, so the wait keys on a count that only the reply
        // supplies.
        waitFor(() -> "12".contentEquals(fans.getText()));

        assertEquals("Lin", ((TextView) head.findViewById(R.id.tv_space_head_name)).getText().toString());
        assertTrue(server.queries().toString(), server.queries().toString().contains("action=221"));
        assertEquals("12", fans.getText().toString());
        assertEquals("5", ((TextView) head.findViewById(R.id.tv_space_head_attent_count)).getText().toString());
        // 34 is the reply's visitNum 30 plus its listenNum 4, not either field alone.
        assertEquals("34", ((TextView) head.findViewById(R.id.tv_space_head_guest_count)).getText().toString());
    }

    /** The program started, a user signed in (Lin, 1001) and the My tab tapped: the space's head. */
    public static MySpaceView openMySpace() {
        MainActivity main = TestPages.openMain();
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        UserInfo user = new UserInfo();
        user.setUserId(1001L);
        user.setNickName("Lin");
        reply.setData(user);
        // The session is filled before the tab is tapped, so the tab opens for a signed-in user.
        UserSession.INSTANCE.saveUserInfo(reply);

        main.findViewById(R.id.fl_my).performClick();
        TestPages.idle(3);

        // The My tab is a child activity of the main page's local activity manager, so it is
        // fetched from there rather than from a started intent.
        NewMyActivity my = (NewMyActivity) main.getLocalActivityManager().getCurrentActivity();
        MySpaceView head = findHead(my.findViewById(R.id.fl_space_fragment));
        // Fails here when no head is found, instead of with a null pointer in the caller.
        assertNotNull(head);
        return head;
    }

    /**
     * A depth-first search that checks the view itself first, then returns the first MySpaceView
     * in child order, or null when the tree holds none.
     */
    static MySpaceView findHead(View view) {
        if (view instanceof MySpaceView) {
            return (MySpaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MySpaceView found = findHead(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits (up to 5 s) for the server's answer to reach the screen. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                // Sleeping before idling gives the server thread real time to answer; on interrupt
                // the flag is set again so callers still see it.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Whether the view or one within it shows the text. */
    public static boolean shows(View view, String text) {
        // contentEquals compares the characters, so styled text matches a plain string too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
