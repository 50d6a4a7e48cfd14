/*
 * Drives the account page opened from the main screen's drawer. A user saved beforehand supplies
 * the id, name and password that the page shows. A canned two-device server answer fills the
 * device list. The test also checks the eye toggle that reveals the password, and the two buttons
 * that start the switch-account form and the subscribe screen.
 */
package com.valviza.unblock.free.accelerator.top.user.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.AcceleratorMain;
import com.valviza.unblock.free.accelerator.top.main.MainActivity;
import com.vv51.mvbox.conf.LocalJsonServer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean;
import com.valviza.unblock.free.accelerator.top.subscribe.GoogleSubscribeActivity;
import com.valviza.unblock.free.accelerator.top.user.SwitchAccountActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.ActivityUserBinding;
import ic.InitMainHttp;
import rc.MmkvHelper;

/**
 * The accelerator's account page, opened by the drawer's account entry: the signed-in user's id and
 * name, the devices the server lists for the account, the password masked until the eye shows it; "change account" opens the switch-account form,
 * the subscribe button the subscription page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /**
     * Two devices, d1 "Pixel 7" and d2 "Tablet", listed in that order.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"result\":["
            + "{\"dId\":\"d1\",\"deviceInfo\":\"Pixel 7\",\"createTime\":\"2026-12-01\"},"
            + "{\"dId\":\"d2\",\"deviceInfo\":\"Tablet\",\"createTime\":\"2026-12-02\"}]}");

    @Test
    public void theDrawersAccountEntryShowsTheSignedInUserAndTheServersDevices() throws InterruptedException {
        // The user is put both in the MMKV store and in the shared userInfo value before the main
        // screen opens, so the drawer and the account page see a signed-in user.
        UserBean user = new UserBean();
        user.getResult().setUserID(1234);
        user.getResult().setUsername("alice1");
        user.getResult().setPassword("secret");
        MmkvHelper.INSTANCE.saveUser(user);
        InitMainHttp.userInfo.setValue(user);

        MainActivity main = AcceleratorMain.open(server);
        AcceleratorMain.drawerRow(main, R.string.menu_user).performClick();
        // Runs the work posted by the drawer click, after which the start request can be read from
        // the shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), started.getComponent().getClassName());

        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, started).setup().get();
        ActivityUserBinding binding = activity.getMBinding();
        RecyclerView devices = binding.rvDeviceList;
        // Polls about two seconds until the device adapter has items from the server's answer.
        for (int i = 0; i < 100 && devices.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The device list is fetched from a path with no query parameter.
        assertEquals("/app/user/getDeviceList.htm", server.query());
        // Rows exist only after layout, so the list is laid out at a fixed 1080x1920 size before
        // its two rows are read in server order.
        devices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        devices.layout(0, 0, 1080, 1920);
        assertEquals(2, devices.getChildCount());
        assertEquals("Pixel 7", ((TextView) devices.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("Tablet", ((TextView) devices.getChildAt(1).findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("User id 1234", binding.tvUserid.getText().toString());
        assertEquals("User name alice1", binding.tvUsername.getText().toString());
        // The password starts masked.
        assertEquals("Password ******", binding.tvPwd.getText().toString());
        // The eye button replaces the mask with the stored password "secret".
        binding.ivLoginPwdClear.performClick();
        assertEquals("Password secret", binding.tvPwd.getText().toString());

        // The action bar's right text opens the switch-account form.
        binding.actionbarLayout.tvRight.performClick();
        assertEquals(SwitchAccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        binding.tvAccountSubscribe.performClick();
        assertEquals(GoogleSubscribeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
