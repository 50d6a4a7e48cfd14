/*
 * Installs one launchable app, opens the VPN tab's proxy-mode dialog from the menu fragment, picks
 * the per-app mode and taps edit. The intent that starts is passed to a freshly built
 * ProxyAppActivity. The list is laid out by hand. Its first row's switch is toggled, and
 * ProxyConfig must then hold exactly that package.
 */
package com.valviza.unblock.free.accelerator.top.proxyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.ang.dto.AppInfoBean;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.customview.CustomSwitchView;
import com.valviza.unblock.free.accelerator.top.main.startegy.menu.MenuFragment;
import com.vv51.mvbox.vpn.VpnActivity;
import com.vv51.mvbox.vpn.VpnTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.ui.ModelSwitchDialog;
import proxy.ProxyConfig;

/**
 * The per-app proxy list, from the VPN tab's proxy-mode row (the mode switch): choosing the per-app mode stores it,
 * its edit action opens the list; an installed app is listed, and switching it on puts it on the
 * proxy list.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyAppActivityTest {

    @Test
    public void switchingAnAppOnPutsItOnTheProxyList() {
        Application app = RuntimeEnvironment.getApplication();
        InstalledApps.installLaunchable(app, "org.example.browser", "Browser");

        VpnActivity tab = VpnTab.open();
        MenuFragment menu = VpnTab.menu(tab);
        menu.requireView().findViewById(R.id.rl_select_model).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by the tag under which the menu adds it to its child fragment
        // manager.
        ModelSwitchDialog mode = (ModelSwitchDialog) menu.getChildFragmentManager().findFragmentByTag("mModelSwitchDialog");
        mode.binding.llAppLayout.performClick();
        // With a default of true, only a stored false passes, so choosing the per-app row must
        // have written the mode.
        assertFalse(ProxyConfig.getMmkv().decodeBool("server_select_global", true));
        mode.binding.tvEdit.performClick();
        Intent open = VpnTab.started(tab);

        ProxyAppActivity activity = Robolectric.buildActivity(ProxyAppActivity.class, open).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        // A measure spec of 0 is UNSPECIFIED with size 0; the layout call that follows gives the
        // list its real bounds and makes it create its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // A count of one means the test's app is the only entry listed on this device.
        assertEquals(1, list.getAdapter().getItemCount());

        CustomSwitchView select = list.getChildAt(0).findViewById(R.id.csv_select);
        select.toggle();

        // Read back from ProxyConfig, not from the view, so the toggle must have been stored.
        List<AppInfoBean> proxyApps = ProxyConfig.getProxyApps();
        assertEquals(1, proxyApps.size());
        assertEquals("org.example.browser", proxyApps.get(0).getPackageName());
    }
}
