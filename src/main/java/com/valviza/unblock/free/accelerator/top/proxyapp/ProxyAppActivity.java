package com.valviza.unblock.free.accelerator.top.proxyapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvetec.ang.dto.AppInfo;
import com.belvetec.ang.dto.AppInfoBean;
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity;
import com.valviza.unblock.free.accelerator.top.databinding.FragmentProxyAppBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.proxyapp.ui.AppListAdapter;
import app.proxyapp.ui.AppNameComparator;
import app.proxyapp.ui.UpperCaseTextWatcher;
import proxy.ProxyConfig;

/**
 * The per-app proxy screen: the installed apps, those on the proxy list first, each with a switch
 * (CustomSwitchView saves the list); the search box filters them by name.
 */
public class ProxyAppActivity extends BaseFragmentActivity {

    public static final int STATE = 0;

    public FragmentProxyAppBinding binding;
    public List<AppInfo> appList = new ArrayList<>();
    public AppListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentProxyAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.etSearch.addTextChangedListener(new UpperCaseTextWatcher(this));
        appList = loadApps(this);
        adapter = new AppListAdapter(appList, this);
        binding.recyclerView.setAdapter(adapter);
    }

    /** Shows the apps whose name contains the (upper-cased) keyword; an empty keyword shows all. */
    public void filterApps(String keyword) {
        adapter = new AppListAdapter(filter(appList, keyword), this);
        binding.recyclerView.setAdapter(adapter);
    }

    /** The apps whose upper-cased name contains the keyword; an empty keyword keeps all. */
    public static List<AppInfo> filter(List<AppInfo> apps, String keyword) {
        List<AppInfo> shown = new ArrayList<>();
        for (AppInfo app : apps) {
            if (keyword.isEmpty() || app.getAppName().toUpperCase(Locale.ROOT).contains(keyword)) {
                shown.add(app);
            }
        }
        return shown;
    }

    /** The launchable apps, marked selected when on the proxy list; selected first, then by name. */
    public static List<AppInfo> loadApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfoBean> proxyApps = ProxyConfig.getProxyApps();
        List<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (pm.getLaunchIntentForPackage(info.packageName) == null
                    || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            int selected = 0;
            for (AppInfoBean bean : proxyApps) {
                if (info.packageName.equals(bean.getPackageName())) {
                    selected = 1;
                    break;
                }
            }
            String icon = "android.resource://" + info.packageName + "/" + info.icon;
            apps.add(new AppInfo(String.valueOf(pm.getApplicationLabel(info)), icon, info.packageName, selected));
        }
        Collections.sort(apps, new AppNameComparator());
        List<AppInfo> sorted = new ArrayList<>();
        for (AppInfo app : apps) {
            if (app.getSelected() == 1) {
                sorted.add(app);
            }
        }
        for (AppInfo app : apps) {
            if (app.getSelected() != 1) {
                sorted.add(app);
            }
        }
        return sorted;
    }
}
