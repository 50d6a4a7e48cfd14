/*
 * The signed-in user has no bound phone, so building ModifyPswActivity starts
 * BindSecurityPhoneActivity for a result; the test takes that intent and builds the bind page from
 * it. It then drives the page's steps: the bind button, the typed number, the get-code button, the
 * code and next. Each request is checked in the text LocalJsonServer recorded. Finally it checks
 * the result handed back to the caller and the phone now stored in UserSession.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.settings.accountandsecurity.ModifyPswActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import session.UserSession;

/**
 * Binding a security phone, as the change-password page opens it for a user without one: the
 * status says none is bound, a code goes to the number typed, the code binds it; the page answers
 * and closes, and the user's security phone is the number.
 */
@RunWith(RobolectricTestRunner.class)
public class BindSecurityPhoneActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000}");

    @After
    public void signOut() {
        // Clears the singleton session so that user 77 does not leak into other tests.
        UserSession.INSTANCE.init();
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and advancing the looper 100 ms each round, then
     * returns whether or not the condition ever held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void bindsTheTypedPhoneWithItsCode() throws Exception {
        // Services are created synchronously before any page needs them.
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        UserInfo user = new UserInfo();
        user.setUserId(77L);
        InsBaseData<UserInfo> login = new InsBaseData<>();
        login.setData(user);
        // No bind phone is set, which is what makes the change-password page open the bind page.
        UserSession.INSTANCE.saveUserInfo(login);

        ModifyPswActivity modify = Robolectric.buildActivity(ModifyPswActivity.class).setup().get();
        // Only a start made with startActivityForResult shows up here; a plain start would leave
        // this null, and the next line would throw.
        ShadowActivity.IntentForResult opened = shadowOf(modify).getNextStartedActivityForResult();
        assertEquals(BindSecurityPhoneActivity.class.getName(), opened.intent.getComponent().getClassName());

        // Building the page from the same intent passes it whatever extras the change-password
        // page put on it.
        BindSecurityPhoneActivity page = Robolectric.buildActivity(BindSecurityPhoneActivity.class, opened.intent).setup().get();
        assertEquals(page.getString(R.string.bind_phone_none),
                ((TextView) page.findViewById(R.id.tv_bind_status)).getText().toString());
        // The bind button moves the page to its phone-entry step; et_phone_num is looked up only
        // after this click.
        page.findViewById(R.id.btn_bind_phone).performClick();

        ((EditText) page.findViewById(R.id.et_phone_num)).setText("13800001111");
        page.findViewById(R.id.btn_get_code).performClick();
        // The code field appears once the send-code request has been answered.
        waitFor(() -> page.findViewById(R.id.et_vertify_code) != null);
        String sent = String.valueOf(server.query());
        // The send-code request must carry 43004 and the typed number.
        assertTrue(sent, sent.contains("43004") && sent.contains("13800001111"));
        // The code step then shows the number that was typed, not a masked one.
        assertEquals("13800001111", ((TextView) page.findViewById(R.id.tv_security_phone)).getText().toString());

        ((EditText) page.findViewById(R.id.et_vertify_code)).setText("2468");
        page.findViewById(R.id.btn_vertify_next).performClick();
        // Binding closes the page only after the server answers.
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        String bind = String.valueOf(server.query());
        // The bind request must carry 43005 and the code typed.
        assertTrue(bind, bind.contains("43005") && bind.contains("2468"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent answer = shadowOf(page).getResultIntent();
        // The default of false makes a missing VerifyFinish extra fail the check, as a false value
        // would.
        assertTrue(answer.getBooleanExtra("VerifyFinish", false));
        // The page itself must write the new number into the session user.
        assertEquals("13800001111", UserSession.INSTANCE.getUserInfo().getBindPhone());

        // a page the system recreates closes at once and is destroyed without its steps
        ActivityController<BindSecurityPhoneActivity> recreated =
                Robolectric.buildActivity(BindSecurityPhoneActivity.class, opened.intent);
        // A non-null Bundle imitates system recreation: the page must finish inside create and
        // survive destroy without being started.
        recreated.create(new Bundle());
        assertTrue(recreated.get().isFinishing());
        recreated.destroy();
    }
}
