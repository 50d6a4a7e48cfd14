package device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's identity as the accelerator's requests and reports send it: its id (the "mid"),
 * model and system.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The device id: ANDROID_ID, or a random id kept in the app's preferences when there is none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }

    /** The machine id sent as X-MID / with statistics: the device id. */
    public static String getMid(Context context) {
        return getDeviceId(context);
    }

    /** The user id that crash reports carry: the device id. */
    public static String getUserId(Context context) {
        return getDeviceId(context);
    }

    /** The device's details as the about screen shows them: its id, model and Android version. */
    public static String getDeviceInfo(Context context) {
        return "mid: " + getDeviceId(context) + "\nmodel: " + getModel() + "\nos: " + getOs() + " " + getOsVersion();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOs() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Whether the window's view draws from the top of the screen, under the status bar (Android 5 on). */
    public static boolean isOffsetSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
