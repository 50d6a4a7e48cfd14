/*
 * Drives the login form reached from the main screen's drawer. It checks that the submit button
 * stays disabled until both fields hold at least six characters. It then sends a login to a canned
 * local server and checks what is stored afterwards. On success the stored user combines the
 * server's user id with the email typed in the form, and the app restarts at its splash screen.
 */
package com.valviza.unblock.free.accelerator.top.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.AcceleratorMain;
import com.valviza.unblock.free.accelerator.top.main.MainActivity;
import com.valviza.unblock.free.accelerator.top.splash.SplashActivity;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import rc.MmkvHelper;
import xb.ActivityLoginCompoundBinding;

/**
 * The accelerator's login form, from the drawer's login entry: submit waits for six characters in
 * each field (an empty one keeps it off); a full login goes to the server with the email and
 * password, and its answer's user is stored and the accelerator starts again from its splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The single canned login answer, carrying user id 77 and a token.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"result\":{\"userID\":77,\"tokenID\":\"t77\",\"expireTime\":1}}");

    @Test
    public void theFormSendsOnlyAFullLoginAndStoresTheServersUser() throws Exception {
        MainActivity main = AcceleratorMain.open(server);
        // Requests already made while the main screen opened are counted, so that exactly one new
        // request can be attributed to the login.
        int asked = server.queries().size();
        main.findViewById(R.id.ll_subscribe_drawer_login).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        ActivityLoginCompoundBinding binding = activity.getBinding();

        // Submit is enabled only when both fields are long enough. With the email filled, an empty
        // password or the 5-character "12345" keeps it disabled, and the 6-character "123456"
        // enables it.
        binding.etUsername.setText("alice@example.com");
        binding.etPwd.setText("");
        assertFalse(binding.tvLoginBtn.isEnabled());
        binding.etPwd.setText("12345");
        assertFalse(binding.tvLoginBtn.isEnabled());
        binding.etPwd.setText("123456");
        assertTrue(binding.tvLoginBtn.isEnabled());

        binding.tvLoginBtn.performClick();
        // Polls about two seconds for the activity to finish, which it does only after the
        // server's answer is handled.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(asked + 1, server.queries().size());
        // The login parameter travels URL-encoded, so it is decoded before the email and password
        // are searched for.
        String query = URLDecoder.decode(server.query(), "utf-8");
        assertTrue(query, query.startsWith("/app/user/login.htm?parameter=")
                && query.contains("alice@example.com") && query.contains("123456"));
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The stored user id 77 comes from the server's answer, while the stored username is the
        // email from the form, since the answer carries none.
        assertEquals(77L, MmkvHelper.INSTANCE.getCachedUser().getResult().getUserID());
        assertEquals("alice@example.com", MmkvHelper.INSTANCE.getCachedUser().getResult().getUsername());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
