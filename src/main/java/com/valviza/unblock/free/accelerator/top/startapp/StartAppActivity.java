/*
 * Shows the apps on the per-app proxy list that are still installed and can be launched, each as
 * an AppInfoAdapter row, narrowed by a search keyword. onCreate builds appList once from
 * ProxyConfig.getProxyApps() through the PackageManager and then calls filterApps("") to show all
 * of them. Each later filterApps call rebuilds the shown list from appList, so appList must be
 * filled before the first filter runs.
 */
package com.valviza.unblock.free.accelerator.top.startapp;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvetec.ang.dto.AppInfo;
import com.belvetec.ang.dto.AppInfoBean;
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity;
import com.valviza.unblock.free.accelerator.top.databinding.FragmentProxyAppBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.dialog2.DialogClickListener;
import app.startapp.AppInfoAdapter;
import app.proxyapp.ui.EditorActionHandler;
import proxy.ProxyConfig;

/**
 * Start an app through the accelerator: the installed apps of the per-app proxy list, each with
 * its "enter" button (AppInfoAdapter's rows: AdOrAppClickListener opens it); the search box filters them by name.
 */
public class StartAppActivity extends BaseFragmentActivity {

    public FragmentProxyAppBinding binding;
    /**
     * The full list, which is never filtered in place; every filterApps call reads it as its
     * source.
     */
    public List<AppInfo> appList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentProxyAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.actionbarLayout.ivBack.setOnClickListener(new DialogClickListener(this));
        binding.etSearch.setOnEditorActionListener(new EditorActionHandler(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PackageManager pm = getPackageManager();
        // Rows keep the proxy list's order, since nothing here sorts them.
        for (AppInfoBean bean : ProxyConfig.getProxyApps()) {
            try {
                // A package that is no longer installed throws NameNotFoundException and is
                // skipped by the empty catch below.
                ApplicationInfo info = pm.getApplicationInfo(bean.getPackageName(), 0);
                // An app without a launch intent is left out because its row would have nothing to
                // open.
                if (pm.getLaunchIntentForPackage(info.packageName) != null) {
                    String icon = "android.resource://" + info.packageName + "/" + info.icon;
                    // The selected flag is always 1 because every app here comes from the proxy
                    // list.
                    appList.add(new AppInfo(String.valueOf(pm.getApplicationLabel(info)), icon, info.packageName, 1));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // no longer installed
            }
        }
        // An empty keyword keeps every app, so the screen starts with the whole list.
        filterApps("");
    }

    /** Shows the apps whose name contains the (upper-cased) keyword; an empty keyword shows all. */
    public void filterApps(String keyword) {
        List<AppInfo> shown = new ArrayList<>();
        for (AppInfo app : appList) {
            // The name is upper-cased with Locale.ROOT, but the keyword is used as given, so only
            // upper-case keywords match; for example, "CHR" matches "Chrome" and "chr" matches
            // nothing.
            if (keyword.isEmpty() || app.getAppName().toUpperCase(Locale.ROOT).contains(keyword)) {
                shown.add(app);
            }
        }
        // A new adapter is set on each call rather than updating the old one.
        binding.recyclerView.setAdapter(new AppInfoAdapter(shown, this));
    }
}
