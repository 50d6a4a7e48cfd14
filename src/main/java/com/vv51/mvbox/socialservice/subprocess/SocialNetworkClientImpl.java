package com.vv51.mvbox.socialservice.subprocess;

import android.content.Context;

import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.NotificationService;
import com.vv51.mvbox.socialservice.SocialMessageHandler;
import com.vv51.mvbox.socialservice.SocialSystemFactory;

import logging.Logger;

/**
 * The social service's client built from SocialSystemFactory: the server connection
 * (SocialNetwork) fetches the user's messages and dynamics, and each one fetched goes to the
 * callback's messageNotification with its type's ordinal; the notification settings go to this
 * process's handler and notification systems. Nothing is fetched before create and login.
 */
public class SocialNetworkClientImpl implements SocialNetworkClient {

    private final Logger logger = Logger.getLogger(SocialNetworkClientImpl.class);
    private Callback callback;
    private SocialNetwork network;
    private SocialMessageHandler handler;
    private NotificationService notification;
    private boolean canRecvLivePushMsg = true;

    // The fetch times start at 0: the server then sends everything not yet taken by this user.
    private final SocialNetwork.StateListener stateListener = new SocialNetwork.StateListener() {
        @Override
        public long getMessageTimestamp() {
            return 0;
        }

        @Override
        public long getTimestamp(String key) {
            return 0;
        }

        @Override
        public long getDynamicTimestamp() {
            return 0;
        }

        @Override
        public long getSyncTimestamp() {
            return 0;
        }

        @Override
        public void onStateChanged(SocialSystemFactory.SocialMessageTypeEnum type, SocialSystemFactory.SocialSystemState state, String userId, String data) {
            logger.info("onStateChanged " + type + " " + state);
            if (state != SocialSystemFactory.SocialSystemState.SUCCESS || data == null || callback == null) {
                return;
            }
            if (type == SocialSystemFactory.SocialMessageTypeEnum.LIVE_PUSH_MSG && !canRecvLivePushMsg) {
                return;
            }
            callback.messageNotification(type.ordinal(), userId, data);
        }
    };

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void create(Context context) {
        SocialSystemFactory factory = SocialSystemFactory.getInstance(context);
        handler = factory.createHandlerSystem(SocialSystemFactory.SocialMessageHandlerSystemEnum.SUBPROCESS);
        notification = factory.createNotificationSystem(SocialSystemFactory.SocialMessageHandlerSystemEnum.SUBPROCESS);
        network = factory.createNetworkSystem(SocialSystemFactory.SocialNetworkSystemEnum.PUSH_SERVICE);
        network.setListener(stateListener);
    }

    /** True when the user is logged in to the connection now, also when it already was. */
    @Override
    public boolean login(IPCUserMessageInfo info) {
        if (network == null) {
            return false;
        }
        handler.setUserMessageInfo(info);
        SocialSystemFactory.SocialSystemState state = network.start(info);
        return state == SocialSystemFactory.SocialSystemState.SUCCESS
                || state == SocialSystemFactory.SocialSystemState.ERR_ALREADY_LOGED;
    }

    @Override
    public void logout() {
        if (network != null) {
            network.stop();
        }
    }

    @Override
    public void update() {
        if (network != null) {
            network.update();
        }
    }

    @Override
    public void update(IPCUserMessageStateInfo info) {
        if (network != null) {
            network.onUpdate(info);
        }
    }

    @Override
    public void setAppInForeground(boolean inForeground) {
        if (notification != null) {
            notification.setAppInForeground(inForeground);
        }
    }

    @Override
    public void setNotificationVisiable(boolean visiable, int state) {
        if (handler != null) {
            handler.setNotificationVisiable(visiable, state);
        }
    }

    @Override
    public void setNotificationFixed(boolean isFixed) {
        if (handler != null) {
            handler.setNotificationFixed(isFixed);
        }
    }

    @Override
    public void setNotificationEnable(boolean enable) {
        if (handler != null) {
            handler.setNotificationEnable(enable);
        }
    }

    @Override
    public void setCanRecvLivePushMsg(boolean canRecvLivePushMsg) {
        this.canRecvLivePushMsg = canRecvLivePushMsg;
    }

    /** The push server's authentication scheme is not in the tree: no code, which callers take as "". */
    @Override
    public String getAuthenCode(String url) {
        return "";
    }
}
