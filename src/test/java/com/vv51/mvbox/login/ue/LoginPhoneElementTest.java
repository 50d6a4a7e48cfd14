/*
 * Drives the phone sign-in from the login screen against a LocalJsonServer given one JSON body.
 * That body reports no users and a new registration for user 2002 named New one. The welcome
 * screen is built first for the program's services, then NewLoginActivity. The phone row swaps in
 * the LoginFragment, where the number, a country code picked through CountryPhoneCodeActivity and
 * a verify code are entered. The next step must then send a registerByMobileEmpty request carrying
 * the code and number, and move to LoginInputNameFragment showing the server's nickname while the
 * activity stays open.
 */
package com.vv51.mvbox.login.ue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.login.phonecode.CountryPhoneCodeActivity;
import com.vv51.mvbox.newlogin.NewLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import rs.LoginFragment;
import rs.LoginInputNameFragment;

/**
 * The login page's phone sign-in opens its page: a typed number enables the code's send, the country
 * code is picked from its list; a number the server finds no user for goes on to the sign-up pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneElementTest {

    /**
     * The body has retCode 1000, an empty users list and newRegistFlag true. The final assertions
     * depend on it: the move to the name page and the nickname New one both follow from this
     * answer.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"regType\":2,\"users\":[],"
            + "\"newRegistFlag\":true,\"data\":{\"userId\":2002,\"nickName\":\"New one\"}}");

    @Test
    public void phoneSignInTakesTheNumberAndThePickedCountryCode() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Five seconds of looper time let the welcome screen's start-up finish before the login
        // screen is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class,
                new Intent(app, NewLoginActivity.class)).setup().get();
        activity.findViewById(R.id.rv_new_login_phone_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LoginFragment);

        TextView send = activity.findViewById(R.id.tv_send);
        EditText phone = activity.findViewById(R.id.tv_phone);
        // The field drops the spaces: 138 0013 8000 reads back as the eleven digits 13800138000,
        // and with that the send button becomes enabled.
        phone.setText("138 0013 8000");
        assertEquals("13800138000", phone.getText().toString());
        assertTrue(send.isEnabled());

        activity.findViewById(R.id.tv_country_phone_code).performClick();
        // The country code row starts CountryPhoneCodeActivity for a result. receiveResult then
        // returns RESULT_OK with code +44 as though a country had been picked, and the row shows
        // +44.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CountryPhoneCodeActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("code", "+44"));
        assertEquals("+44", ((TextView) activity.findViewById(R.id.tv_country_phone_code)).getText().toString());

        ((EditText) activity.findViewById(R.id.tv_verify_code)).setText("1234");
        // Without this pause, the click could fall inside the guard's window after the earlier
        // clicks and be ignored.
        Thread.sleep(600); // the page's double-tap guard reads the wall clock
        activity.findViewById(R.id.tv_next_step).performClick();
        // Polls up to ten times until the name page is shown. Each round runs one second of looper
        // time plus 100 ms of wall time, so work on other threads can progress.
        for (int i = 0; i < 10 && !(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LoginInputNameFragment); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        // The query is URL-encoded: %5B%22 is [" and %2B44+ is +44 followed by a space. The
        // parameter therefore begins with ["+44 13800138000", the picked code and the number
        // joined by a space.
        assertTrue(server.queries().stream().anyMatch(q -> q.contains("registerByMobileEmpty.htm?parameter=%5B%22%2B44+13800138000%22")));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LoginInputNameFragment);
        assertEquals("New one", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        // The sign-up continues inside the same activity, so the activity must not be finishing.
        assertFalse(activity.isFinishing());
    }
}
