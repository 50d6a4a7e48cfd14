package com.valviza.unblock.free.accelerator.top.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.about.AboutActivity;
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper;

import com.valviza.unblock.free.accelerator.top.main.startegy.menu.MenuFragment;
import com.valviza.unblock.free.accelerator.top.main.startegy.navigation.subscribe.SubscribeNavigationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.ServerSelectFragment;

/**
 * The accelerator's main screen: its drawer is the subscription strategy's navigation drawer, its
 * content holds the menu page; with no line chosen it asks for one; it shows the VPN state
 * under the connect button; the drawer's About entry
 * opens the about screen; the line row opens the line list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theDrawerAndTheLineRowOpenTheirScreens() {
        MainActivity activity = AcceleratorMain.open();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_navigation) instanceof SubscribeNavigationFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_menu) instanceof MenuFragment);
        assertEquals(activity.getString(R.string.select_lines_hint), activity.binding.lineName.getText().toString());

        V2RayConnectHelper.INSTANCE.getVpnStateLiveData().setValue(3);
        assertEquals("Connected", activity.binding.layoutConnect.tvConnect.getText().toString());

        AcceleratorMain.drawerRow(activity, R.string.menu_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());

        activity.binding.llMainLine.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(ServerSelectFragment.class.getName()));
    }
}
