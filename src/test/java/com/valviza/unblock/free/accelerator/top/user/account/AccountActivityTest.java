package com.valviza.unblock.free.accelerator.top.user.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valviza.unblock.free.accelerator.top.main.MainActivity;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean;
import com.valviza.unblock.free.accelerator.top.subscribe.GoogleSubscribeActivity;
import com.valviza.unblock.free.accelerator.top.user.SwitchAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.ActivityUserBinding;
import ic.InitMainHttp;
import rc.MmkvHelper;

/**
 * The accelerator's account page, opened by the drawer's account entry: the signed-in user's id and
 * name, the password masked until the eye shows it; "change account" opens the switch-account form,
 * the subscribe button the subscription page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @Test
    public void theDrawersAccountEntryShowsTheSignedInUser() {
        UserBean user = new UserBean();
        user.getResult().setUserID(1234);
        user.getResult().setUsername("alice1");
        user.getResult().setPassword("secret");
        MmkvHelper.INSTANCE.saveUser(user);
        InitMainHttp.userInfo.setValue(user);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tvMenuAccount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), started.getComponent().getClassName());

        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, started).setup().get();
        ActivityUserBinding binding = activity.getMBinding();
        assertEquals("User id 1234", binding.tvUserid.getText().toString());
        assertEquals("User name alice1", binding.tvUsername.getText().toString());
        assertEquals("Password ******", binding.tvPwd.getText().toString());
        binding.ivLoginPwdClear.performClick();
        assertEquals("Password secret", binding.tvPwd.getText().toString());

        binding.actionbarLayout.tvRight.performClick();
        assertEquals(SwitchAccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        binding.tvAccountSubscribe.performClick();
        assertEquals(GoogleSubscribeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
