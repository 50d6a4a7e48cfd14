/*
 * Reports the active network as none, Wi-Fi, a mobile generation or unknown, reading from the
 * application context on each call. Each call also copies the SIM operator name into ISP.
 * isNetWorkAvalible is getNetType compared with NET_TYPE_NO.
 */
package com.vv51.mvbox.vvbase;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.vv51.mvbox.VVApplication;

/**
 * 网络信息: the kind of the active network of the application, and the carrier (ISP) of the SIM,
 * refreshed by each getNetType.
 */
public class NetInformation {

    /** The SIM operator's name as of the last getNetType; "" before it or without a SIM. */
    public static volatile String ISP = "";

    public static NetType getNetType() {
        NetType netType = NetType.NET_TYPE_NO;
        Context context = VVApplication.getApplicationLike();
        if (context == null) {
            // Before the application exists there is nothing to ask, so the result is no network.
            return netType;
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null operator name keeps the previous ISP value.
            if (telephony != null && telephony.getSimOperatorName() != null) {
                ISP = telephony.getSimOperatorName();
            }
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connMgr == null ? null : connMgr.getActiveNetworkInfo();
            // A network that exists but isn't connected, such as one still connecting, counts as
            // no network.
            if (info == null || !info.isConnected()) {
                return netType;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return NetType.NET_TYPE_WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return NetType.NET_TYPE_2G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return NetType.NET_TYPE_4G;
                        default:
                            // Any subtype not listed above, such as UMTS or HSPA, is reported as
                            // 3G.
                            return NetType.NET_TYPE_3G;
                    }
                default:
                    // Connected types other than Wi-Fi and mobile, such as Ethernet, are reported
                    // as unknown.
                    return NetType.NET_TYPE_UNKNOWN;
            }
        } catch (SecurityException e) {
            // Thrown when the app lacks a permission that one of these system calls needs; the
            // network is then reported as absent.
            return netType;
        }
    }

    public static boolean isNetWorkAvalible() {
        // Also true for unknown connection types.
        return getNetType() != NetType.NET_TYPE_NO;
    }

    public enum NetType {
        NET_TYPE_NO,
        NET_TYPE_2G,
        NET_TYPE_3G,
        NET_TYPE_4G,
        NET_TYPE_WIFI,
        NET_TYPE_UNKNOWN
    }
}
