package com.valviza.unblock.free.accelerator.top.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.about.AboutActivity;
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.ServerSelectFragment;

/**
 * The accelerator's main screen: with no line chosen it asks for one; it shows the VPN state
 * under the connect button; the drawer's About entry
 * opens the about screen; the line row opens the line list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theDrawerAndTheLineRowOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.select_lines_hint), activity.binding.lineName.getText().toString());

        V2RayConnectHelper.INSTANCE.getVpnStateLiveData().setValue(3);
        assertEquals("3", activity.binding.layoutConnect.tvConnect.getText().toString());

        activity.binding.tvMenuAbout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());

        activity.binding.llMainLine.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(ServerSelectFragment.class.getName()));
    }
}
