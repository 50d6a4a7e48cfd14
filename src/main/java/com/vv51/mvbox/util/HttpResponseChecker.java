/*
 * Decides whether an HTTP download result counts as success, and supplies the app, device, network
 * and login facts that requests carry. The many overloads taking a download result all end in the
 * five-argument check, where the result value alone decides success. When no Context is given,
 * lookups fall back to the application object through getContext. One piece of shared state lives
 * in a private preferences file: saveIspAddress stores the ISP answer and getIsp reads it back.
 */
package com.vv51.mvbox.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.vvbase.SystemInformation;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Checks the outcome of an HTTP request (the request succeeded; optionally a toast tells the user
 * of a failure) and gives the facts about the app, the device and the logged-in user that
 * requests carry.
 */
public class HttpResponseChecker {

    /**
     * Name of the private preferences file that prefs() opens from the application object.
     */
    private static final String PREFS = "http_response_checker";
    private static final String KEY_ISP = "isp_address";

    /**
     * True when the request succeeded. Otherwise, when showToast is set, the user is told the
     * network failed.
     */
    public static boolean check(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response, boolean showToast) {
        // Only eSuccessful counts as success; any other result value is a failure.
        if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful) {
            return true;
        }
        if (showToast) {
            // ToastUtil2 gets the caller's context as given, while the message is resolved through
            // getContext, so a null context still finds the string resource.
            ToastUtil2.show(context, getContext(context).getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
        }
        return false;
    }

    /**
     * This overload and the other four-argument ones below always show the failure toast, because
     * they pass through here with showToast set.
     */
    public static boolean check(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response) {
        return check(context, result, url, response, true);
    }

    /**
     * The named variants from here down add no test of their own; each one forwards to check with
     * the same arguments.
     */
    public static boolean checkResponse(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response, boolean showToast) {
        return check(context, result, url, response, showToast);
    }

    public static boolean checkResponse(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response) {
        return check(context, result, url, response);
    }

    public static boolean isSuccess(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response, boolean showToast) {
        return check(context, result, url, response, showToast);
    }

    public static boolean isSuccess(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response) {
        return check(context, result, url, response);
    }

    public static boolean isResponseValid(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response, boolean showToast) {
        return check(context, result, url, response, showToast);
    }

    public static boolean isResponseValid(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response) {
        return check(context, result, url, response);
    }

    public static boolean checkResult(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response, boolean showToast) {
        return check(context, result, url, response, showToast);
    }

    public static boolean isResponseOk(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response, boolean showToast) {
        return check(context, result, url, response, showToast);
    }

    public static boolean isResponseOk(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response) {
        return check(context, result, url, response);
    }

    public static boolean isValidResponse(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response, boolean showToast) {
        return check(context, result, url, response, showToast);
    }

    public static boolean isValidResponse(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response) {
        return check(context, result, url, response);
    }

    public static boolean checkHttpResult(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response, boolean showToast) {
        return check(context, result, url, response, showToast);
    }

    public static boolean isResponseSuccess(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response, boolean showToast) {
        return check(context, result, url, response, showToast);
    }

    public static boolean verifyHttpResponse(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response, boolean showToast) {
        return check(context, result, url, response, showToast);
    }

    public static boolean checkHttpResponse(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response) {
        return check(context, result, url, response);
    }

    public static boolean checkRetCode(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response) {
        return check(context, result, url, response);
    }

    public static boolean checkResponseOk(Context context, HttpResultCallback.HttpDownloaderResult result, String url, String response) {
        return check(context, result, url, response);
    }

    /** The phone number of the SIM, or null when it is unknown or not readable. */
    public static String getSimNumber(Context context) {
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            // getLine1Number needs phone-state permission. A SecurityException when that
            // permission is denied gives null, as does a missing telephony service.
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The phone number of the device's first active subscription, or null. */
    public static String getDeviceNumber(Context context) {
        try {
            android.telephony.SubscriptionManager sm = (android.telephony.SubscriptionManager)
                    context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            java.util.List<android.telephony.SubscriptionInfo> list = sm == null ? null : sm.getActiveSubscriptionInfoList();
            // Only the first active subscription is read. A missing service, a null list or an
            // empty list (no SIM) all give null.
            return list == null || list.isEmpty() ? null : list.get(0).getNumber();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static Context getContext(Context context) {
        // Falls back to the application object, so callers without a context can still reach
        // resources and system services.
        return context != null ? context : VVApplication.getApplicationLike();
    }

    private static LoginManager getLoginManager() {
        // The login service comes from the application's service factory and may be null;
        // getLoginUserId checks for that.
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    public static String getLoginUserId() {
        LoginManager loginManager = getLoginManager();
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            // A missing login service and a logged-out state both give "" rather than null.
            return "";
        }
        return loginManager.getStringLoginAccountID();
    }

    public static String getCurrentUserId() {
        return getLoginUserId();
    }

    public static String getUserId() {
        return getLoginUserId();
    }

    public static String getUserId(Context context) {
        return getLoginUserId();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package record only. A NameNotFoundException gives null,
            // which the version getters turn into "" or 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(getContext(context));
        // A missing package record or a null versionName both give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionName() {
        return getVersionName(null);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(getContext(context));
        // The integer version code; 0 when the package record is missing.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersion() {
        return getVersionName(null);
    }

    public static String getClientVersion() {
        return getVersionName(null);
    }

    /** Key of the per-version entries of the audio configuration. */
    public static String getVersionKey() {
        // The installed version name is the key, so each release reads its own entries.
        return getVersionName(null);
    }

    /** True when the app's version is at least the given one (dotted numbers, as "5.2.0.0"). */
    public static boolean checkVersion(String version) {
        String[] current = getVersionName(null).split("\\.");
        String[] other = version.split("\\.");
        for (int i = 0; i < Math.max(current.length, other.length); i++) {
            int a = i < current.length ? parseInt(current[i]) : 0;
            int b = i < other.length ? parseInt(other[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        // Equal in every part counts as at least the given version.
        return true;
    }

    private static int parseInt(String s) {
        try {
            // A part that is not a number gives 0: "beta" in "5.2.beta", or the empty part in
            // "5..2". Spaces around a part are trimmed first.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getAppPackageName(Context context) {
        return getContext(context).getPackageName();
    }

    public static String getProduct(Context context) {
        return getContext(context).getPackageName();
    }

    public static String getPlatform() {
        // A fixed platform name; nothing is read from the device.
        return "android";
    }

    public static String getChannel() {
        // Every channel overload below returns this same SystemInformation value and ignores any
        // context.
        return SystemInformation.getManufactureChannel();
    }

    public static String getChannel(Context context) {
        return getChannel();
    }

    public static String getXcid(Context context) {
        return getChannel();
    }

    /** The device id the servers know this device by. */
    public static String getDeviceId() {
        // Same id as getDeviceId(Context) with no context, read through the application object.
        return SystemInformation.getMid(VVApplication.getApplicationLike());
    }

    public static String getDeviceId(Context context) {
        return SystemInformation.getMid(getContext(context));
    }

    public static String getImei() {
        return getDeviceId();
    }

    public static String getSerialNumber(Context context) {
        // Reads Settings.Secure.ANDROID_ID through the content resolver of the given or
        // application context.
        return Settings.Secure.getString(getContext(context).getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getTerminalIp(Context context) {
        try {
            // getNetworkInterfaces returns null when there are no interfaces. Collections.list
            // then throws, and the catch below gives "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // The first non-loopback address whose raw form is 4 bytes (IPv4) wins.
                    // 16-byte IPv6 addresses are passed over.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** Key of the per-model entries of the audio configuration. */
    public static String getModelKey() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBrandModel() {
        // Brand and model joined by one space, so brand "X" and model "Y" give "X Y".
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Brand, model and Android version, as "brand;model;version". */
    public static String getDeviceInfo(Context context) {
        return Build.BRAND + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE;
    }

    /** "pad" for a tablet, else "phone". */
    public static String getDeviceType(Context context) {
        // Built on isTablet, so large and extra-large screen layouts report "pad".
        return isTablet(context) ? "pad" : "phone";
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) getContext(context).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or one that is not connected all give "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, reports "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) getContext(context).getSystemService(Context.TELEPHONY_SERVICE);
        // The registered network's MCC plus MNC digits. A missing service or a null answer gives
        // "".
        return manager == null || manager.getNetworkOperator() == null ? "" : manager.getNetworkOperator();
    }

    private static SharedPreferences prefs() {
        // MODE_PRIVATE keeps the file to this app. Opening it from the application object lets the
        // ISP methods work without a caller context.
        return VVApplication.getApplicationLike().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Keeps the ISP answer of the address lookup, which getIsp gives back. */
    public static void saveIspAddress(String isp) {
        // apply writes to disk in the background, but getIsp sees the new value at once from
        // memory.
        prefs().edit().putString(KEY_ISP, isp).apply();
    }

    public static String getIsp() {
        // Gives "" until saveIspAddress has stored a value.
        return prefs().getString(KEY_ISP, "");
    }

    /** Height and width of the activity's screen, in that order. */
    public static Pair2<Integer, Integer> getScreenSize(Activity activity) {
        DisplayMetrics metrics = getContext(activity).getResources().getDisplayMetrics();
        // Heights come first: a portrait 1080 by 2340 screen gives (2340, 1080). After rotation
        // the two numbers swap.
        return new Pair2<>(metrics.heightPixels, metrics.widthPixels);
    }

    public static boolean isLandscape(Context context) {
        return getContext(context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet(Context context) {
        // The size bits of screenLayout are masked out. LARGE and XLARGE count as a tablet; SMALL
        // and NORMAL do not.
        return (getContext(context).getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Whether the user lets the screen rotate with the device. */
    public static boolean isAutoRotateEnabled(Context context) {
        // The ACCELEROMETER_ROTATION setting is 1 when auto-rotate is on. A missing setting
        // defaults to 0 and reads as off.
        return Settings.System.getInt(getContext(context).getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public static boolean canAutoRotate(Context context) {
        return isAutoRotateEnabled(context);
    }

    /** The status bar shows while the screen is upright. */
    public static boolean shouldShowStatusBar(Activity activity) {
        // Landscape hides the status bar; portrait, or any other orientation value, shows it.
        return !isLandscape(activity);
    }

    public static boolean isActivityVisible(Activity activity) {
        // A null activity, or one that is finishing or already destroyed, counts as not visible.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** True unless the screen has a cutout (notch) over the status bar. */
    public static boolean check(Activity activity) {
        // Before Android P there is no DisplayCutout API, and the root insets stay null until the
        // view is attached. A null activity or either of these cases gives true.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                || activity.getWindow().getDecorView().getRootWindowInsets() == null) {
            return true;
        }
        // Any cutout reported by the root insets gives false.
        return activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() == null;
    }

    /** Guards the web page's actions against repeated taps. */
    public static boolean isBusy() {
        // Returns DensityUtil.isFastDoubleClick's answer, so isBusy and isLocked share that one
        // tap timer.
        return DensityUtil.isFastDoubleClick();
    }

    public static boolean isLocked() {
        return DensityUtil.isFastDoubleClick();
    }

    /** Ends the app's process. */
    public static void exit() {
        // killProcess on the app's own pid ends the process at once, so no activity lifecycle
        // callbacks run afterwards.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
