/*
 * Registers one launchable app with InstalledApps, opens the per-app proxy activity and expects
 * its list to show exactly that app. Toggling the switch in the first row must then leave
 * ProxyConfig holding that single app, identified by its package name.
 */
package com.vv51.mvbox.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.ang.dto.AppInfoBean;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.customview.CustomSwitchView;
import com.valviza.unblock.free.accelerator.top.proxyapp.InstalledApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import proxy.ProxyConfig;

/** The VPN tab's per-app proxy screen lists an installed app; switching it on puts it on the proxy list. */
@RunWith(RobolectricTestRunner.class)
public class ProxyAppActivityTest {

    @Test
    public void switchingAnAppOnPutsItOnTheProxyList() {
        Application app = RuntimeEnvironment.getApplication();
        // The list and the proxy list are both expected to contain the package registered here.
        InstalledApps.installLaunchable(app, "org.example.browser", "Browser");

        ProxyAppActivity activity = Robolectric.buildActivity(ProxyAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out at 1080 by 1920 creates the row views that getChildAt(0) needs
        // below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());

        CustomSwitchView select = list.getChildAt(0).findViewById(R.id.csv_select);
        // toggle is called directly rather than by a click, and the proxy list is read right after
        // it, with no idling of the looper, so the update must already have happened.
        select.toggle();

        List<AppInfoBean> proxyApps = ProxyConfig.getProxyApps();
        assertEquals(1, proxyApps.size());
        assertEquals("org.example.browser", proxyApps.get(0).getPackageName());
    }
}
