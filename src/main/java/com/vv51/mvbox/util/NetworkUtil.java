/*
 * Classifies the active connection from the ConnectivityManager's active NetworkInfo. It checks
 * the connected state first, then the transport type, then, for mobile data, the radio subtype.
 * Each call asks the system again and caches nothing.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import appcontext.AppContextProvider;

/**
 * The kind of the active network as a class: -101 Wi-Fi, -1 none, 1, 2, 3 for 2G, 3G, 4G (and
 * newer) mobile data, 0 unknown.
 */
public final class NetworkUtil {

    /**
     * Wi-Fi uses -101, outside the -1 to 3 range of the other classes, so no two classes share a
     * value.
     */
    public static final int NETWORK_WIFI = -101;
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_UNKNOWN = 0;
    public static final int NETWORK_2G = 1;
    public static final int NETWORK_3G = 2;
    public static final int NETWORK_4G = 3;

    private NetworkUtil() {
    }

    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppContextProvider.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Connected transports other than Wi-Fi and mobile, such as Ethernet, give
        // NETWORK_UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_UNKNOWN;
        }
        // The subtype decides the generation. For example, NETWORK_TYPE_HSPAP gives NETWORK_3G,
        // and NR (5G) is grouped with LTE as NETWORK_4G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_4G;
            // Subtypes not listed above, including NETWORK_TYPE_UNKNOWN, give 0.
            default:
                return NETWORK_UNKNOWN;
        }
    }
}
