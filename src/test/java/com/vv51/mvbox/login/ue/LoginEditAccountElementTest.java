package com.vv51.mvbox.login.ue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.newlogin.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import inputaccount.InputAccountFragment;
import rs.LoginInputNameFragment;
import rs.NameUpdatedIntent;
import session.UserSession;

/** In the sign-up, after the nickname the account name page follows: the e-mail's name is offered, a new one checked, the own one ends the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class LoginEditAccountElementTest {

    @Test
    public void accountPageOffersTheMailNameAndChecksTheTypedOne() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class,
                new Intent(app, NewLoginActivity.class)).setup().get();
        // A new user's e-mail sign-in: the sign-up starts on the nickname page.
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        reply.setData(new UserInfo());
        reply.getData().setEmail("anna.lee@example.com");
        reply.getData().setUname("anna.lee");
        UserSession.INSTANCE.saveUserInfo(reply);
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class)
                .fireEvent(EventId.eRegisterInit, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The nickname is taken (LoginEditNameElement's answer to the server's yes).
        ((LoginInputNameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container))
                .postEvent(new NameUpdatedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof InputAccountFragment);

        EditText account = activity.findViewById(R.id.account_et);
        assertEquals("anna.lee", account.getText().toString());
        TextView sign = activity.findViewById(R.id.tv_sign);

        account.setText("ab");
        activity.findViewById(R.id.tv_next_step).performClick();
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertEquals(app.getString(R.string.username_max_length), sign.getText().toString());

        // A new name is checked with the server (none here: the name is not available).
        account.setText("anna lee!88");
        assertEquals("annalee88", account.getText().toString());
        assertEquals(View.GONE, sign.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_next_step).performClick();
        // the check is a request to the server, answered off the main thread: wait for it (up to 20 s)
        String notAvailable = app.getString(R.string.username_not_available, "annalee88");
        for (long end = System.currentTimeMillis() + 20_000;
                !notAvailable.equals(sign.getText().toString()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(notAvailable, sign.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_next_step).getVisibility());

        // The user's own name needs no check: the sign-up is done and the login closes.
        account.setText("anna.lee");
        activity.findViewById(R.id.tv_next_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
