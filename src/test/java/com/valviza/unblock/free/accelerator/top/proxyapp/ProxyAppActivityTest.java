package com.valviza.unblock.free.accelerator.top.proxyapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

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
import org.robolectric.shadows.ShadowPackageManager;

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

        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.browser";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "org.example.browser";
        info.applicationInfo.nonLocalizedLabel = "Browser";
        pm.installPackage(info);
        ComponentName main = new ComponentName("org.example.browser", "org.example.browser.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);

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
