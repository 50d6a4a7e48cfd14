/*
 * Reports whether the device has a usable active network by asking the system ConnectivityManager
 * through the app-wide context, and can show a short toast when there is none; isNetAvailable is
 * the silent form of checkNetAvailable.
 */
package com.vv51.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import appcontext.AppContextProvider;
import com.vv51.mvbox.R;

/**
 * 网络工具类
 */
public class NetUtil {
    private final static logging.Logger logger = logging.Logger.forClass(NetUtil.class);

    public enum NetType {
        NET_TYPE_NO, NET_TYPE_2G, NET_TYPE_3G, NET_TYPE_4G, NET_TYPE_WIFI, NET_TYPE_UNKNOWN
    }

    public static boolean isNetAvailable() {
        return checkNetAvailable(false);
    }

    public static boolean checkNetAvailable(boolean isShowDialog) {
        boolean available = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContextProvider.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so the result stays false and the
        // toast branch below still runs when requested.
        if (info != null) {
            available = info.isAvailable();
        }

        if (!available) {
            if (isShowDialog) {
                Toast.makeText(AppContextProvider.getContext(), ResourceUtils.getString(R.string.no_net), Toast.LENGTH_SHORT).show();
            }
        }

        return available;
    }
}
