package com.vv51.mvbox.socialservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.vv51.mvbox.conf.ConfDataService;
import com.vv51.mvbox.socialservice.groupchat.GroupChatService;
import com.vv51.mvbox.society.chat.voicevideo.VoiceVideoSession;
import com.vv51.mvbox.util.vvsp.VVSpCore;

/**
 * The binder of SocialService (its onBind): the calls the binding process makes on the social
 * service, which runs the push connection, its notifications and the local URL servers.
 */
public interface MessageNotificationService extends IInterface {

    GroupChatService getGroupChat() throws RemoteException;

    void setCallback(MessageCallback callback) throws RemoteException;

    boolean login(IPCUserMessageInfo info) throws RemoteException;

    void logout() throws RemoteException;

    void initVVSp(VVSpCore vvSpCore) throws RemoteException;

    void onShowMessageView(boolean show) throws RemoteException;

    void stopLocalServers() throws RemoteException;

    void stopSocialService() throws RemoteException;

    void onNetworkChanged() throws RemoteException;

    void setAppInForeground(boolean inForeground) throws RemoteException;

    void create() throws RemoteException;

    void update(IPCUserMessageStateInfo info) throws RemoteException;

    void setNotificationVisiable(boolean visiable, int state) throws RemoteException;

    void setNotificationFixed(boolean isFixed) throws RemoteException;

    void setNotificationEnable(boolean enable) throws RemoteException;

    String getPCID() throws RemoteException;

    void initConfData(ConfDataService confDataService) throws RemoteException;

    void setConfData(String key, String value) throws RemoteException;

    VoiceVideoSession getVoiceVideoSession() throws RemoteException;

    void setCanRecvLivePushMsg(boolean canRecvLivePushMsg) throws RemoteException;

    void flushLog() throws RemoteException;

    void resetChildSwitch() throws RemoteException;

    String getAuthenCode(String url) throws RemoteException;

    void check() throws RemoteException;

    /** The main process tells the service that the app's launch went through. */
    void callTripLaunchSuccess() throws RemoteException;

    /** The service side: the binder that onBind returns; a caller in the same process gets it back from asInterface. */
    abstract class Stub extends Binder implements MessageNotificationService {

        private static final String DESCRIPTOR = "com.vv51.mvbox.socialservice.MessageNotificationService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MessageNotificationService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof MessageNotificationService ? (MessageNotificationService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
