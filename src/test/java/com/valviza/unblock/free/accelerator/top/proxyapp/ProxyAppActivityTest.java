package com.valviza.unblock.free.accelerator.top.proxyapp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.ang.dto.AppInfoBean;
import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.customview.CustomSwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import appcontext.AppContextProvider;
import proxy.ProxyConfig;

/** The per-app proxy list: an installed app is listed, and switching it on puts it on the proxy list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProxyAppActivityTest {

    @Test
    public void switchingAnAppOnPutsItOnTheProxyList() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.init(app);
        MMKV.initialize(app);
        AcceleratorApplication.getInstance();

        InstalledApps.installLaunchable(app, "org.example.browser", "Browser");

        ProxyAppActivity activity = Robolectric.buildActivity(ProxyAppActivity.class).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());

        CustomSwitchView select = list.getChildAt(0).findViewById(R.id.csv_select);
        select.toggle();

        List<AppInfoBean> proxyApps = ProxyConfig.getProxyApps();
        assertEquals(1, proxyApps.size());
        assertEquals("org.example.browser", proxyApps.get(0).getPackageName());
    }
}
