package com.valviza.unblock.free.accelerator.top.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xb.ActivityLoginCompoundBinding;

/**
 * The accelerator's login form, from the main screen's account entry: submit waits for six characters in each field, and a login the
 * server does not answer (its address is not in the tree) is told to the user, the form kept open.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void theFormSendsOnlyAFullLoginAndTellsAFailure() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.ivMainAccount.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        ActivityLoginCompoundBinding binding = activity.getBinding();

        binding.etUsername.setText("alice1");
        binding.etPwd.setText("12345");
        assertFalse(binding.tvLoginBtn.isEnabled());
        binding.etPwd.setText("123456");
        assertTrue(binding.tvLoginBtn.isEnabled());

        binding.tvLoginBtn.performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
