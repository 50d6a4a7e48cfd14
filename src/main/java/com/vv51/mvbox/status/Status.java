/*
 * Contract of a lifecycle-managed status service that covers phone-call state, network usability
 * and filtering, headset detection and storage space checks.
 */
package com.vv51.mvbox.status;

import android.content.Context;

import com.vv51.mvbox.event.PhoneStateEventArgs;
import com.vv51.mvbox.service.ServiceLifecycle2;

import java.io.File;

import netstatus.NetStatusHandler;

public interface Status extends ServiceLifecycle2 {
    PhoneStateEventArgs.PhoneState getPhoneState();

    NetStatusHandler getNetStatus();

    boolean isHeadsetInserted();

    boolean storageCanUse();

    boolean stroageCanUseInSize(File file, long size);

    boolean stroageCanUseInSize(long size);

    void storagePrompt(int nTodo);

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    @Override
    void setContext(Context mContext);

    void setNetUsePrompt(boolean ePrompt, int nUserType);

    NetUsable getNetUsable(int nUseType);

    /**
     * In StatusImpl this is true only when the cached state is non-Wi-Fi; the Wi-Fi variant below
     * is true only on Wi-Fi.
     */
    boolean isNetAvailableWithNoWifi();

    boolean isNetAvailableWithWifi();

    boolean isNetAvailable();

    void networkFilter(NetFilterCallback netFilterCallback);

    /**
     * In StatusImpl the request goes ahead of queued messages instead of behind them.
     */
    void networkFilterAtFront(NetFilterCallback netFilterCallback);

    boolean isPhoneIncoming();

    boolean isPhoneExist();
}
