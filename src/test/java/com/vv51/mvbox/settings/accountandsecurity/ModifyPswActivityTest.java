/*
 * The LocalJsonServer rule answers every request with retCode 1000, and server.query() gives back
 * the recorded request text, which is searched for the expected values. A user with a bound phone
 * is saved in the UserSession singleton before the page is built, so the page opens on its code
 * step. Server replies arrive asynchronously, so each step waits with waitFor before checking
 * anything.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import session.UserSession;

/**
 * Change password: the code step shows the bound phone; the code the server takes leads to the
 * new password step, whose commit sets the password with that code and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPswActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000}");

    /**
     * UserSession is a singleton; resetting it after each test keeps the saved user from leaking
     * into other tests.
     */
    @After
    public void signOut() {
        UserSession.INSTANCE.init();
    }

    /**
     * Up to 100 rounds, each sleeping 50 ms of real time and advancing the looper 100 ms, so at
     * most about 5 s of wall time and 10 s of looper time. On timeout it returns quietly, which is
     * why callers assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void verifiesTheCodeThenSetsTheNewPassword() throws Exception {
        // Creates the application's services synchronously on the test thread so the page finds
        // them when it is built.
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        UserInfo user = new UserInfo();
        user.setUserId(77L);
        user.setBindPhone("138****0000");
        InsBaseData<UserInfo> login = new InsBaseData<>();
        login.setData(user);
        UserSession.INSTANCE.saveUserInfo(login);

        ModifyPswActivity page = Robolectric.buildActivity(ModifyPswActivity.class).setup().get();
        ViewGroup content = page.findViewById(R.id.fl_step_content);
        assertEquals("138****0000", ((TextView) content.findViewById(R.id.tv_security_phone)).getText().toString());

        ((EditText) content.findViewById(R.id.et_vertify_code)).setText("5566");
        content.findViewById(R.id.btn_vertify_next).performClick();
        // The new-password field exists only once the code step has been replaced, after the
        // server answers the code check.
        waitFor(() -> page.findViewById(R.id.et_new_psw) != null);
        // The request must contain 39012; the query text is passed as the failure message.
        assertTrue(String.valueOf(server.query()), String.valueOf(server.query()).contains("39012"));

        ((EditText) page.findViewById(R.id.et_new_psw)).setText("abc12345");
        ((EditText) page.findViewById(R.id.et_confirm_new_psw)).setText("abc12345");
        page.findViewById(R.id.btn_modify_psw_commit).performClick();
        // The commit closes the page only after the server answers, so the test waits for
        // isFinishing.
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        String modify = String.valueOf(server.query());
        // The commit request must carry 39013, the code from the first step and the new password.
        assertTrue(modify, modify.contains("39013") && modify.contains("5566") && modify.contains("abc12345"));

        // a page the system recreates closes at once and is destroyed without its steps
        ActivityController<ModifyPswActivity> recreated = Robolectric.buildActivity(ModifyPswActivity.class);
        // A non-null saved-state Bundle imitates a recreated page, which must finish during
        // create; destroy is then called with no start or resume in between.
        recreated.create(new Bundle());
        assertTrue(recreated.get().isFinishing());
        recreated.destroy();
    }
}
