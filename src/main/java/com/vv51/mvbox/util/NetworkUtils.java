package com.vv51.mvbox.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vv51.mvbox.R;

import appcontext.AppContextProvider;

/**
 * The state of the network connection (none, Wi-Fi, mobile data) and a throttle for operations
 * that must not run twice in a row. The throttle keeps its own last time, apart from DensityUtil's
 * tap guard, so a caller may ask both.
 */
public class NetworkUtils {

    private static final long FAST_OPERATION_INTERVAL = 500L;
    private static long sLastOperationTime;

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) AppContextProvider.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkUnavailable() {
        return !isNetworkAvailable();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Connected over mobile data, where downloads cost the user traffic. */
    public static boolean isFlowConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isNotAvailable() {
        return isNetworkUnavailable();
    }

    public static boolean checkNetworkUnavailable() {
        return isNetworkUnavailable();
    }

    public static boolean checkNetworkUnavailable(Context context) {
        return isNetworkUnavailable();
    }

    public static boolean isOffline() {
        return isNetworkUnavailable();
    }

    public static boolean isNoNet() {
        return isNetworkUnavailable();
    }

    public static boolean isNoConnection() {
        return isNetworkUnavailable();
    }

    public static boolean isNetUnusable() {
        return isNetworkUnavailable();
    }

    public static boolean isUnavailable() {
        return isNetworkUnavailable();
    }

    public static boolean isNetUnavailable() {
        return isNetworkUnavailable();
    }

    public static boolean isDisconnected() {
        return isNetworkUnavailable();
    }

    public static boolean isNetworkBlocked() {
        return isNetworkUnavailable();
    }

    public static boolean isBlocked() {
        return isNetworkUnavailable();
    }

    public static boolean isBusy() {
        return isNetworkUnavailable();
    }

    public static boolean hasNoNetwork() {
        return isNetworkUnavailable();
    }

    /** True when the network is there; the caller stops otherwise. */
    public static boolean checkNetwork(Context context) {
        return isNetworkAvailable();
    }

    /** Tells the user when there is no network; true then, and the caller stops. */
    public static boolean showNoNetIfNeeded(Context context) {
        if (isNetworkAvailable()) {
            return false;
        }
        ToastUtil2.showToast(R.string.http_network_failure);
        return true;
    }

    /** True when this operation comes within the interval of the last one taken. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - sLastOperationTime < FAST_OPERATION_INTERVAL) {
            return true;
        }
        sLastOperationTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean shouldIgnoreClick() {
        return isFastClick();
    }

    public static boolean isFastOperation() {
        return isFastClick();
    }

    public static boolean shouldSkip() {
        return isFastClick();
    }

    public static boolean shouldBlockStart() {
        return isFastClick();
    }

    /** An operation of a screen can't run now: it repeats the last one, or there is no network. */
    public static boolean isBusy(Context context) {
        return isFastClick() || showNoNetIfNeeded(context);
    }

    public static boolean isOperationBlocked(Context context) {
        return isBusy(context);
    }

    public static boolean isRepeatedClick(Context context) {
        return isBusy(context);
    }
}
