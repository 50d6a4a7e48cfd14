/*
 * Broadcast receiver that, on a connectivity change, asks the DnsResolution singleton's manager to
 * re-resolve domains. It acts only when an active network is available, so losing the connection
 * triggers nothing.
 */
package com.draravio.eagle.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.draravio.eagle.DnsResolution;

/**
 * 网络状态监听广播接收
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * 网络是否可用
     *
     * @param context
     * @return
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // Yields false when there is no ConnectivityManager, no active network, or a network
        // reported as unavailable.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return !(activeNetworkInfo == null || !activeNetworkInfo.isAvailable());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals accepts a null action, which simply fails the check.
        if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (isNetworkAvailable(context)) {
                DnsResolution.getInstance().getResolveManager().onNetWorkChange();
            }
        }
    }
}
