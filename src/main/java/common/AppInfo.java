/*
 * Reads the app's version name from the package manager and its channel from StatInfoProvider.
 */
package common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vv51.mvbox.stat.StatInfoProvider;

/** The app's version name and distribution channel, as the room and live servers are told. */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName gives "". A failed package lookup also gives "" (below), so
            // callers never receive null from this method.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Returns exactly what getVersion returns.
     */
    public static String getVersionName(Context context) {
        return getVersion(context);
    }

    public static String getChannel(Context context) {
        return StatInfoProvider.getInstance(context).getChannel();
    }
}
