/*
 * Brings the program up the way a launch would: the welcome screen first, then the main screen it
 * starts. It then builds the invite screen from a hand-made intent carrying event id 77. The main
 * looper is idled in a polling loop until the group name from the server's canned reply is shown.
 * The test then checks the query the screen sent, the name and member count shown, and the
 * for-result request that the join button starts.
 */
package com.vv51.mvbox.society.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLDecoder;

/**
 * A group invite: the screen reads the invite event from the server and shows the group and who
 * invited; joining without a login first opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteJoinChatActivityTest {

    /**
     * This is the single reply every request gets: group 42 with 12 members, invited by user 7
     * named Ann. The 12 is what the member-count line must show.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"result\":{\"groupId\":42,"
            + "\"groupName\":\"Night Singers\",\"memberCount\":12,\"inviterUserId\":7,\"inviterUserName\":\"Ann\"}}");

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheInvitedGroupAndAsksForALoginToJoin() throws Exception {
        startProgram();
        // Nothing in the tree calls startWithInvite yet: the intent carries what it puts in.
        Intent intent = new Intent(app, InviteJoinChatActivity.class)
                .putExtra("eventID", 77L).putExtra("isSelf", false).putExtra("nickName", "Ann").putExtra("userId", "7");
        ActivityController<InviteJoinChatActivity> controller = Robolectric.buildActivity(InviteJoinChatActivity.class, intent);
        // The task-root flag is set on the shadow before setup runs, so it is already in force
        // while the screen is created.
        shadowOf(controller.get()).setIsTaskRoot(false);
        InviteJoinChatActivity invite = controller.setup().get();

        TextView name = invite.findViewById(R.id.tv_invite_chat_name);
        // The loop runs up to 100 rounds of 50 ms, about 5 s. contentEquals compares the
        // TextView's CharSequence without turning it into a String.
        for (int i = 0; i < 100 && !"Night Singers".contentEquals(name.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The queries are joined and URL-decoded so the event id can be matched in its readable
        // form, parameter=[77]. The joined string also serves as the failure message.
        String asked = URLDecoder.decode(String.join(" ", server.queries()), "UTF-8");
        assertTrue(asked, asked.contains("getGroupInviteEvent.htm?parameter=[77]"));
        assertEquals("Night Singers", name.getText().toString());
        // The expected text is built from the same string resource with 12 as its argument, so the
        // check holds whatever the resource's wording is.
        assertEquals(app.getString(R.string.simple_room_online_count, 12),
                ((TextView) invite.findViewById(R.id.tv_invite_chat_number)).getText().toString());

        invite.findViewById(R.id.tv_invite_join_into_chat).performClick();
        ShadowActivity.IntentForResult login = shadowOf(invite).getNextStartedActivityForResult();
        assertNotNull(login);
        // No user was saved in this test, so the join tap starts an activity for a result, and
        // that request uses code 1101.
        assertEquals(1101, login.requestCode);
    }

    /**
     * Builds the welcome screen from the package's launch intent, then builds the main screen from
     * the activity the welcome screen started. Each step is followed by a looper idle so that
     * posted work runs before the next step.
     */
    private void startProgram() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity());
        shadowOf(main.get()).setIsTaskRoot(false);
        main.setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
