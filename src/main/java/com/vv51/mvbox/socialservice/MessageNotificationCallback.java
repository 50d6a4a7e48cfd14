package com.vv51.mvbox.socialservice;

import android.os.Binder;
import android.os.IBinder;

/**
 * The main process's callback on the social service, in the names SocialServiceAdapterImp gives
 * it. Its Stub is what the service is handed (MessageNotificationService.setCallback): the
 * service's MessageCallback events come in under these names.
 */
public interface MessageNotificationCallback {

    void onFailure(int errorCode, String description, String extra);

    void onReceivePCID(String pcid);

    void onFlagChanged(int flag);

    void onChanged();

    void onMessageReceived(int dataType, String dataName, String description);

    void onCleared();

    void onError(int errorCode, String description, String extra);

    IPCUserMessageInfo getUserInfo();

    abstract class Stub extends Binder implements MessageNotificationCallback, MessageCallback {

        @Override
        public void onReceiveClientId(int code, String clientId, String extra) {
            if (code != 0) {
                onFailure(code, clientId, extra);
                return;
            }
            onReceivePCID(clientId);
        }

        @Override
        public void onRefresh() {
            onChanged();
        }

        /** The adapter has no use for the connect news. */
        @Override
        public void onConnect() {
        }

        @Override
        public void onEvent(int event) {
            onFlagChanged(event);
        }

        @Override
        public void onMessageNotification(int type, String sender, String data) {
            onMessageReceived(type, sender, data);
        }

        /** The adapter takes pushed messages through onMessageNotification only. */
        @Override
        public void onMessage(int type, String sender, String data) {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
