package com.vv51.mvbox.socialservice.subprocess;

import android.content.Context;

import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;

/**
 * What SocialService runs in its process: the logged-in user's connection to the social server and
 * the notifications of what it receives. Its events go to the Callback.
 */
public interface SocialNetworkClient {

    /** Where the client asks for the user and hands on what it receives; a false return means not delivered. */
    interface Callback {
        IPCUserMessageInfo getUserInfo();

        void receiveClientId(int code, String clientId, String extra);

        void refresh();

        void connect();

        boolean handleEvent(int event);

        boolean messageNotification(int type, String sender, String data);

        boolean onMessage(int type, String sender, String data);
    }

    void setCallback(Callback callback);

    void create(Context context);

    boolean login(IPCUserMessageInfo info);

    void logout();

    void update();

    void update(IPCUserMessageStateInfo info);

    void setAppInForeground(boolean inForeground);

    void setNotificationVisiable(boolean visiable, int state);

    void setNotificationFixed(boolean isFixed);

    void setNotificationEnable(boolean enable);

    void setCanRecvLivePushMsg(boolean canRecvLivePushMsg);

    String getAuthenCode(String url);
}
