/*
 * Registers an installed package with Robolectric's package manager and gives it a label and a
 * main activity. That activity answers ACTION_MAIN with CATEGORY_LAUNCHER, so queries for
 * launchable apps find it.
 */
package com.valviza.unblock.free.accelerator.top.proxyapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.shadows.ShadowPackageManager;

/** The proxy-app list tests' device: an app that the launcher can start. */
public final class InstalledApps {

    private InstalledApps() {
    }

    public static void installLaunchable(Application app, String packageName, String label) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the label as plain text, with no resource lookup.
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        // The activity name is the package name plus ".Main"; the launcher filter below is
        // attached to this name.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }
}
