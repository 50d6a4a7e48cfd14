/*
 * Drives a visitor through phone login and back out. The Social tab starts the login page for a
 * result and the code form replaces the phone entry; the code check ends in an SMS login request,
 * and the page then finishes with RESULT_OK and user 1001 in the session. The kept result is fed
 * back to show Social, restart() clears the in-memory session between stages, and the settings'
 * logout leaves a later start signed out.
 */
package com.vv51.mvbox.newlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mirato.tg.personal.setting.SettingActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.society.SocialActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import rs.LoginFragment;
import session.UserSession;

/**
 * The Social tab of a visitor opens the login; the phone sign-in (code sent, checked, the number's
 * users found, logged in) closes it with the user signed in, Social opens, the next start finds the
 * user, and the settings' logout signs out for good.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    /**
     * The single body given to the rule carries the fields the flow's steps read: two users for
     * the number, the authenCode token and the user data.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"regType\":1,"
            + "\"users\":[{\"userId\":\"1001\"},{\"userId\":\"1002\"}],\"authenCode\":\"t1001\",\"data\":{\"userId\":1001,\"nickName\":\"Lin\"}}");

    /** A start: the session holds nothing but what was kept. */
    private static void restart() throws Exception {
        // Nulls the private static userInfo by reflection and re-inits the holder, so UserSession
        // is rebuilt from stored data as after a process start; this depends on that field name.
        Field user = UserSession.class.getDeclaredField("userInfo");
        user.setAccessible(true);
        user.set(null, null);
        UserSession.UserSessionHolder.init();
    }

    @Test
    public void phoneLoginClosesThePageAndTheUserStaysSignedInUntilLogout() throws Exception {
        MainActivity main = TestPages.openMain();
        main.findViewById(R.id.fl_social).performClick();
        TestPages.idle(1);
        // The intent is kept so the same request can be answered with RESULT_OK on the main page
        // later.
        ShadowActivity.IntentForResult loginIntent = shadowOf(main).getNextStartedActivityForResult();
        NewLoginActivity login = TestPages.open(NewLoginActivity.class, loginIntent.intent);
        // The phone sign-in shows under the status bar's room, laid out with its words.
        TextView phone = login.findViewById(R.id.tv_new_login_phone_login);
        assertTrue(phone.isShown() && phone.getHeight() > 0 && phone.getText().length() > 0);
        login.findViewById(R.id.rv_new_login_phone_login).performClick();
        TestPages.idle(1);
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LoginFragment);
        ((EditText) login.findViewById(R.id.tv_phone)).setText("13800138000");
        login.findViewById(R.id.tv_send).performClick();
        TestPages.idle(2);
        ((EditText) login.findViewById(R.id.tv_verify_code)).setText("1234");
        Thread.sleep(600); // the page's double-tap guard reads the wall clock
        login.findViewById(R.id.tv_next_step).performClick();
        // Tries up to 10 rounds of one idle step plus a 100 ms sleep, and stops once the page is
        // finishing.
        for (int i = 0; i < 10 && !login.isFinishing(); i++) {
            TestPages.idle(1);
            Thread.sleep(100);
        }
        // The URL-encoded parameter holds 1001, the first user id of the reply, and the number
        // with a +86 prefix.
        assertTrue(server.queries().stream().anyMatch(q -> q.contains("smsLogin.htm?parameter=%5B1001%2C%22%2B86+13800138000%22")));
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(1001L, UserSession.INSTANCE.getUserId());

        shadowOf(main).receiveResult(loginIntent.intent, Activity.RESULT_OK, null);
        TestPages.idle(3);
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof SocialActivity);

        // The id and the token taken from authenCode survive the simulated start, so the login was
        // stored and not only held in memory.
        restart();
        assertEquals(1001L, UserSession.INSTANCE.getUserId());
        assertEquals("t1001", UserSession.INSTANCE.getToken());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(main, SettingActivity.class)).setup().get();
        settings.findViewById(R.id.login_item).performClick();
        TestPages.idle(1);
        // The logout item asks first; the sign-out follows the dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestPages.idle(1);
        assertTrue(settings.isFinishing());
        restart();
        assertFalse(UserSession.INSTANCE.isLogin());
        assertEquals("", UserSession.INSTANCE.getToken());
    }
}
