package com.vv51.mvbox.socialservice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binding process's callback that the social service hands its events to
 * (MessageNotificationService.setCallback): the logged-in user's info it asks for, the client id,
 * connection, refresh and event news, and the pushed messages of each type.
 */
public interface MessageCallback extends IInterface {

    IPCUserMessageInfo getUserInfo() throws RemoteException;

    void onReceiveClientId(int code, String clientId, String extra) throws RemoteException;

    void onRefresh() throws RemoteException;

    void onConnect() throws RemoteException;

    void onEvent(int event) throws RemoteException;

    void onMessageNotification(int type, String sender, String data) throws RemoteException;

    void onMessage(int type, String sender, String data) throws RemoteException;
}
