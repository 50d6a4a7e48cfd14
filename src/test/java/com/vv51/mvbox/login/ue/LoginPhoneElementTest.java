package com.vv51.mvbox.login.ue;

import static org.junit.Assert.assertEquals;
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
import com.vv51.mvbox.login.phonecode.CountryPhoneCodeActivity;
import com.vv51.mvbox.newlogin.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import rs.LoginFragment;

/** The login page's phone sign-in opens its page: a typed number enables the code's send, the country code is picked from its list. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneElementTest {

    @Test
    public void phoneSignInTakesTheNumberAndThePickedCountryCode() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class,
                new Intent(app, NewLoginActivity.class)).setup().get();
        activity.findViewById(R.id.rv_new_login_phone_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LoginFragment);

        TextView send = activity.findViewById(R.id.tv_send);
        EditText phone = activity.findViewById(R.id.tv_phone);
        phone.setText("138 0013 8000");
        assertEquals("13800138000", phone.getText().toString());
        assertTrue(send.isEnabled());

        activity.findViewById(R.id.tv_country_phone_code).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CountryPhoneCodeActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("code", "+44"));
        assertEquals("+44", ((TextView) activity.findViewById(R.id.tv_country_phone_code)).getText().toString());
    }
}
