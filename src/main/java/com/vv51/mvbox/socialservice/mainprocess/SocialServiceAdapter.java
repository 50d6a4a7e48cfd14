/*
 * Declares the contract between the main process and the social messaging service. It covers
 * lifecycle methods from ServiceLifecycle2, login and logout with an IPCUserMessageInfo,
 * notification and configuration switches, and PCID and authentication-code lookups. Results and
 * events come back through the AdapterCallback passed to setCallback.
 */
package com.vv51.mvbox.socialservice.mainprocess;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;

public interface SocialServiceAdapter extends ServiceLifecycle2 {

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    @Override
    void setContext(Context context);

    void login(IPCUserMessageInfo ipcUserMessageInfo);

    void logout();

    void stopSocialService();

    boolean resetChildSwitch();

    void setCallback(AdapterCallback adapterCallback);

    void setAppInForeground(boolean isForeground);

    void update();

    void update(IPCUserMessageStateInfo ipcUserMessageStateInfo);

    boolean check();

    void callTripLaunchSuccess();

    void setCanRecvLivePushMsg(boolean canRecvLivePushMsg);

    void setNotificationEnable(boolean isEnable);

    void setNotificationFixed(boolean notificationFixed);

    void setConfData(String key, String value);

    void flushLog();

    void setNotificationVisiable(boolean status, int nid);

    void onShowMessageView(boolean isTaskShow);

    String getPCID();

    String getAuthenCode(String pcid);

    /**
     * Events flow from the adapter back to its owner through these methods. getUserInfo is the one
     * method that hands data back to the adapter instead of reporting an event.
     */
    interface AdapterCallback {
        void onLoginComplete(int state);

        /**
         * onDynamicNotification, onMessageNotification and onNotifyMessage share one (int, String,
         * String) signature. Only the method name tells them apart, so swapped calls still compile.
         */
        void onDynamicNotification(int state, String uId, String msg);

        void updatePCID(boolean bMainProcess, String pcId);

        void onLoginInvalid();

        IPCUserMessageInfo getUserInfo();

        void onMessageSaveComplete();

        void onMessageNotification(int state, String uId, String message);

        void onNotifyMessage(int state, String uId, String message);
    }

}
