/*
 * Classifies the device's active connection as none, 2G, 3G, 4G, Wi-Fi or unknown. A null context,
 * no connectivity manager, no active network or a network that is not connected all give
 * NET_TYPE_NO. Any exception on the way is reported as a "dead-system-error" event carrying the
 * stack trace, and the type reached so far is returned.
 */
package com.valviza.unblock.free.accelerator.top.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import tracking.EventTracker;

/**
 * 网络信息
 */
public class NetInformation {

    public static NetType getNetType(Context context) {
        NetType netType = NetType.NET_TYPE_NO;
        if (null == context) {
            return netType;
        }
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != connMgr) {
                NetworkInfo info = connMgr.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when there is no default network, which leaves
                // NET_TYPE_NO.
                if (null != info) {
                    if (info.isConnected()) {
                        // Only Wi-Fi and mobile are told apart; any other transport, such as
                        // Ethernet or Bluetooth, falls to NET_TYPE_UNKNOWN.
                        int iNetWorkType = info.getType();
                        switch (iNetWorkType) {
                            case ConnectivityManager.TYPE_WIFI:
                                netType = NetType.NET_TYPE_WIFI;
                                break;
                            case ConnectivityManager.TYPE_MOBILE:
                                int subType = info.getSubtype();
                                switch (subType) {
                                    case 1:   // GPRS
                                    case 2:   // EDGE
                                    case 4:   //CDMA
                                    case 7:   //1xRTT
                                    case 11:  //iDen
                                        netType = NetType.NET_TYPE_2G;
                                        break;
                                    case 3: // UMTS
                                    case 5: // EVDO_0
                                    case 6: // EVDO_A
                                    case 8: // HSDPA
                                    case 9: // HSUPA
                                    case 10: // HSPA
                                    case 12: // EVDO_B
                                    case 14: // EHRPD
                                    case 15: // HSPA+
                                        netType = NetType.NET_TYPE_3G;
                                        break;
                                    case 13: // LTE
                                        netType = NetType.NET_TYPE_4G;
                                        break;
                                    // Any subtype not listed above, such as 0 or any value above
                                    // 15, gives NET_TYPE_UNKNOWN rather than a generation.
                                    default:
                                        netType = NetType.NET_TYPE_UNKNOWN;
                                        break;
                                }
                                break;
                            default:
                                netType = NetType.NET_TYPE_UNKNOWN;
                                break;
                        }
                    }
                }
            }
        }catch (Exception e){
            // The failure is reported rather than rethrown, so callers always get a value; if the
            // throw comes before a type is set, that value is NET_TYPE_NO.
            JSONObject extra = new JSONObject();
            extra.put("error",Log.getStackTraceString(e));
            EventTracker.track("dead-system-error",extra);
        }
        return netType;
    }

    public enum NetType {
        /**
         * 没有网络
         */
        NET_TYPE_NO,
        /**
         * 2G
         */
        NET_TYPE_2G,
        /**
         * 3G
         */
        NET_TYPE_3G,
        /**
         * 4G
         */
        NET_TYPE_4G,
        /**
         * WIFI
         */
        NET_TYPE_WIFI,
        /**
         * Connected, but not classified into any of the types above.
         */
        NET_TYPE_UNKNOWN
    }
}
