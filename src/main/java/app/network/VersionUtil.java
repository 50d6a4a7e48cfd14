package app.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

import appcontext.AppContextProvider;

/** The app's version and the device's country, as requests and reports send them. */
public final class VersionUtil {

    private VersionUtil() {
    }

    /** The installed version name, "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The last part of a statistics zip's name (CacheUploadThread): the version name, which
     * StatisticsCache.parseVersion reads back from a name's last part.
     */
    public static String getNameSuffix(Context context) {
        return getVersionName(context);
    }

    /** The SIM's country (ISO code, upper case), else the network's, else the locale's. */
    public static String getCountryIso() {
        Context context = AppContextProvider.getContext();
        String iso = null;
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                iso = tm.getSimCountryIso();
                if (iso == null || iso.isEmpty()) {
                    iso = tm.getNetworkCountryIso();
                }
            }
        }
        if (iso == null || iso.isEmpty()) {
            iso = Locale.getDefault().getCountry();
        }
        return iso.toUpperCase(Locale.US);
    }
}
