/*
 * Builds the list of installed apps that can be picked for the per-app proxy, each time it is
 * subscribed. Each package is compared by name against ProxyConfig's saved list. Each kept app is
 * wrapped in an AppInfo with its label, an icon URI, its package name and a 0/1 selected flag.
 */
package app.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.belvetec.ang.dto.AppInfo;
import com.belvetec.ang.dto.AppInfoBean;

import java.util.ArrayList;
import java.util.List;

import proxy.ProxyConfig;
import rx.Observable;
import rx.Subscriber;

/**
 * AppListHelper.getInstalledApps' source: the launchable installed apps (this one left out), each
 * marked selected when it is on the per-app proxy list; emitted once, then completed.
 */
public class StringSizing implements Observable.OnSubscribe<ArrayList<AppInfo>> {

    private final Context context;

    public StringSizing(Context context) {
        this.context = context;
    }

    @Override
    public void call(Subscriber<? super ArrayList<AppInfo>> subscriber) {
        PackageManager pm = context.getPackageManager();
        List<AppInfoBean> proxyApps = ProxyConfig.getProxyApps();
        ArrayList<AppInfo> apps = new ArrayList<>();
        // The work runs synchronously on whichever thread subscribes.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (pm.getLaunchIntentForPackage(info.packageName) == null
                    || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            int selected = 0;
            // A linear scan of the proxy list for every app, so the cost grows with apps times
            // proxy entries.
            for (AppInfoBean bean : proxyApps) {
                if (info.packageName.equals(bean.getPackageName())) {
                    selected = 1;
                    break;
                }
            }
            String icon = "android.resource://" + info.packageName + "/" + info.icon;
            apps.add(new AppInfo(String.valueOf(pm.getApplicationLabel(info)), icon, info.packageName, selected));
        }
        // The whole list goes out as a single item.
        subscriber.onNext(apps);
        subscriber.onCompleted();
    }
}
