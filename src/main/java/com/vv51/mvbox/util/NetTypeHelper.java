/*
 * Reports whether the device is on Wi-Fi, on some other connected network, or offline, as an int
 * from one shared instance that keeps no state.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import appcontext.AppContextProvider;

/** The kind of the connected network: 0 mobile, 1 wifi, -1 none. */
public final class NetTypeHelper {

    private static final NetTypeHelper INSTANCE = new NetTypeHelper();

    private NetTypeHelper() {
    }

    public static NetTypeHelper getInstance() {
        return INSTANCE;
    }

    public int getNetType() {
        Context context = AppContextProvider.getContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing context, a missing service, no active network or one that is not connected all
        // give -1.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Any connected type other than Wi-Fi gives 0, not only mobile data.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}
