/*
 * Reads the app's display label and its version name from the PackageManager.
 */
package com.valviza.unblock.free.accelerator.top.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;

/** The accelerator's app facts: its label and version name. */
public final class SystemUtil {

    private SystemUtil() {
    }

    public static String getAppName() {
        Context context = AcceleratorApplication.getApplicationLike();
        // The label comes from the application object, so callers need no Context of their own.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be found, an empty string is returned instead of
            // throwing.
            return "";
        }
    }
}
