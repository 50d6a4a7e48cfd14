/*
 * Connects the app process to the separately running SocialService over Binder and forwards app
 * requests to it: login, logout, conf data, notification settings and status updates. Startup goes
 * through a death-watching manager. init then receives the service's binder, registers a callback
 * stub and hands the service a conf-data channel. Most forwarding methods fetch the proxy through
 * getMessageNotification, which starts the service again when no proxy is held or the held binder
 * has died. A DeadObjectException from a call also triggers a restart. Calls run directly on the
 * caller's thread, on a single-thread executor, or on Rx schedulers, depending on the method.
 */
package com.vv51.mvbox.socialservice.mainprocess;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.concurrent.ThreadName$Message;
import com.vv51.mvbox.conf.ABTestConf;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.conf.ConfDataChannel;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.db.ChatSchedulerProvider;
import com.vv51.mvbox.db2.DaoBpServer;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.MessageNotificationCallback;
import com.vv51.mvbox.socialservice.MessageNotificationService;
import com.vv51.mvbox.socialservice.SocialService;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.vvsp.PrefsHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;

import logfile.LogManager;

import schedulers.SchedulerProvider;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;

import servicedeath.NotificationSwitch;
import servicedeath.ServiceDeathCallback;
import servicedeath.ServiceDeathManagement;

import restart.ServiceRestarter;

import threads.NamedThreadFactory;

/**
 * Also acts as the ServiceDeathCallback passed to ServiceDeathManagement.startService, so that
 * manager can call back into restartService and restartServiceFailed.
 */
public class SocialServiceAdapterImp implements SocialServiceAdapter, ServiceDeathCallback {
    private static final String CONF_DATA = "conf_data";
    private static final String NEW_CONF_DATA = "new_conf_data";
    private static final String AB_TEST_DATA = "ab_test_data";
    private Logger mLog = Logger.create(getClass());
    private int m_iProxtPort = -1;
    private String m_strPCID;
    private Context mContext = null;
    /**
     * Guards the created flag and the installation of the proxy in init; init calls notify on it
     * before returning on its non-login path.
     */
    private final Object mLock = new Object();
    /**
     * Set true by init and false by unBind. While true, getMessageNotification returns the field
     * as it stands, even null, and does not start the service.
     */
    private boolean m_bCreated = false;
    /**
     * Runs setAppInForeground, setCanRecvLivePushMsg, setNotificationEnable and
     * setNotificationFixed one at a time, in submission order. It is shut down in onDestory, after
     * which the default policy makes submit throw RejectedExecutionException.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor(new NamedThreadFactory(ThreadName$Message.SOCIAL_SERVICE_ADAPTER));
    private AdapterCallback mCallback = null;
    /**
     * Volatile so the unlocked first read in getMessageNotification sees the proxy written by init
     * or cleared by unBind.
     */
    private volatile MessageNotificationService mMessageNotification = null;
    private ServiceConnection mServiceConnection;
    private ServiceDeathManagement serviceDeathManagement;

    // Conf data kept until the service is bound
    private String mConfigData;
    /**
     * Only one pending pair is held, so a second setConfData before binding replaces the first.
     */
    private String mConfigType;

    /**
     * Handed to the service in init; the service invokes these methods on Binder threads. Each
     * maps a service event onto a differently named AdapterCallback method and does nothing while
     * no callback is set.
     */
    private final MessageNotificationCallback.Stub m_stubMessageNotification = new MessageNotificationCallback.Stub() {
        @Override
        public void onFailure(int iErrorCode, String description, String extra) {
            if (mCallback != null) {
                mCallback.onDynamicNotification(iErrorCode, description, extra);
            }
        }

        @Override
        public void onReceivePCID(String pcid) {
            updatePCID(pcid);
        }

        @Override
        public void onFlagChanged(int flag) {
            if (mCallback != null) {
                mCallback.onLoginComplete(flag);
            }
        }

        @Override
        public void onChanged() {
            if (mCallback != null) {
                mCallback.onMessageSaveComplete();
            }
        }

        // With no callback the message is reported to stats instead, so a dropped notification
        // still leaves a trace.
        @Override
        public final void onMessageReceived(int dataType, String dataName, String descrption) {
            if (mCallback != null) {
                mCallback.onMessageNotification(dataType, dataName, descrption);
            } else {
                StatReporter4.reportMessageEvent("messageNotification", "mCallback:" + mCallback + "msg:" + descrption);
            }
        }

        @Override
        public void onCleared() {
            if (mCallback != null) {
                mCallback.onLoginInvalid();
            }
        }

        @Override
        public void onError(int iErrorCode, String description, String extra) {
            if (mCallback != null) {
                mCallback.onNotifyMessage(iErrorCode, description, extra);
            }
        }

        // The service pulls the current user from the app side through this; it gets null while no
        // callback is set.
        @Override
        public IPCUserMessageInfo getUserInfo() {
            if (mCallback != null) {
                return mCallback.getUserInfo();
            }
            return null;
        }
    };

    /**
     * Only a dead remote process causes a restart; any other exception is left to the caller,
     * which logs it.
     */
    private void dealDeadObjectException(Exception e) {
        if (e != null && e instanceof DeadObjectException) {
            mLog.error("dealDeadObjectException startSocialService");
            startSocialService();
        }
    }

    /**
     * Plain startService with an explicit intent; needs setContext first, and a failure is only
     * logged.
     */
    private void initSocialService() {
        try {
            Intent intent = new Intent();
            intent.setClass(mContext, SocialService.class);
            mContext.startService(intent);
        } catch (Exception e) {
            mLog.error(e);
        }
    }

    /**
     * Synchronized on the adapter itself rather than mLock, so starts requested from several
     * threads run one after another. It creates the manager once, resets its notification switch,
     * initialises DaoBpServer, then returns the manager's start result.
     */
    private synchronized boolean startSocialService() {
        if (null == serviceDeathManagement) {
            serviceDeathManagement = new ServiceDeathManagement();
        }
        serviceDeathManagement.setNotificationSwitch(NotificationSwitch.DEFAULT);
        DaoBpServer.getInstance().init();
        return serviceDeathManagement.startService(SocialService.class, 20, this);
    }

    private void updatePCID(String pcid) {
        if (null != mCallback) {
            mLog.infoFormat("onReceiveClientId %s", pcid);
            // The first argument is true when no pcid was stored or the new one differs: stored
            // "a" and received "a" gives false, stored null gives true. The field is written only
            // afterwards, so the comparison uses the previous value.
            mCallback.updatePCID(StringUtils.isEmpty(m_strPCID) || !m_strPCID.equals(pcid), pcid);
        }
        mLog.infoFormat("updatePCID: %s", pcid);
        // Stored even with no callback set, so a later change is still detected against it.
        m_strPCID = pcid;
    }

    /**
     * Passed to the service in init so the service can pull conf strings by type key; an unknown
     * key or a missing provider yields null.
     */
    private ConfDataChannel mConfDataChannel = new ConfDataChannel.ConfDataChannelAdapter() {
        @Override
        public String getData(String dataType) {
            if (CONF_DATA.equals(dataType)) {
                Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
                if (conf != null) {
                    return conf.getConfData();
                }
            } else if (NEW_CONF_DATA.equals(dataType)) {
                NewConf newConf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(NewConf.class);
                if (newConf != null) {
                    return newConf.getConfData();
                }
            } else if (AB_TEST_DATA.equals(dataType)) {
                ABTestConf abTestConf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ABTestConf.class);
                if (abTestConf != null) {
                    return abTestConf.getTagsString();
                }
            }

            return null;
        }
    };

    /**
     * A null proxy or a false login result is reported with a synthetic stack trace, but the
     * method still returns true; only a thrown exception gives false, after a possible restart.
     */
    private boolean notifyLoginInfo(IPCUserMessageInfo userInfo) {
        try {
            MessageNotificationService messageNotification = getMessageNotification();
            boolean result = messageNotification != null && messageNotification.login(userInfo);
            mLog.info("login userId:" + userInfo.getUserId() + ",result:" + result);
            if (!result) {
                StatReporter4.reportLoginError("notifyError:" + Log.getStackTraceString(new NullPointerException()));
            }
            return true;
        } catch (Exception e) {
            dealDeadObjectException(e);
            mLog.error(e);
            StatReporter4.reportLoginError("login:" + Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * The fast path reads the volatile field without locking. When it is null, the created flag
     * under mLock decides: if set, the field is returned as is; otherwise the service is started.
     * A non-null proxy whose binder is dead also triggers a start. The field is read again at the
     * end, so a different proxy is returned only if init has already replaced it; otherwise this
     * is the same object as before.
     */
    public MessageNotificationService getMessageNotification() {
        MessageNotificationService current = mMessageNotification;
        if (null == current) {
            synchronized (mLock) {
                if (m_bCreated) {
                    return mMessageNotification;
                } else {
                    mLog.info("mMessageNotification null getMessageNotification startSocialService");
                    startSocialService();
                }
            }
        } else {
            if (!current.asBinder().isBinderAlive()) {
                mLog.info("binder is died to start service again");
                startSocialService();
            }
        }
        return mMessageNotification;
    }

    /**
     * Fills the shared info object held by NetManager in place instead of building a new one;
     * state is set to 0 and both URLs come from Conf.
     */
    private IPCUserMessageInfo createUserMessageInfo(UserInfo userInfo) {
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        IPCUserMessageInfo userMessageInfo = NetManager.getInstance().getUserMessageInfo();
        // An empty user id, or one equal to the string "502", is reported to stats before being
        // copied into the message info.
        if (StringUtils.isEmpty(userInfo.getStringUserId())) {
            StatReporter4.reportUserId("userID is null", "SocialServiceAdapterImp");
        } else if (String.valueOf(502L).equals(userInfo.getStringUserId())) {
            StatReporter4.reportUserId(userInfo.getStringUserId(), "SocialServiceAdapterImp");
        }

        userMessageInfo.setUserId(userInfo.getStringUserId());
        userMessageInfo.setState(0);
        userMessageInfo.setDynamicUrl(conf.getUserDynamicUrl());
        userMessageInfo.setMessageUrl(conf.getUserMessageUrl());

        return userMessageInfo;
    }

    @Override
    public void callTripLaunchSuccess() {
        // Fetching the proxy may itself start the service; a remote failure is logged and, if the
        // process died, triggers another start.
        MessageNotificationService service = getMessageNotification();
        if (null != service) {
            try {
                service.callTripLaunchSuccess();
            } catch (RemoteException e) {
                dealDeadObjectException(e);
                mLog.errorWithMessage(e, "callTripLaunchSuccess");
            }
        } else {
            mLog.warn("callTripLaunchSuccess getMessageNotification is null");
        }
    }

    @Override
    public boolean check() {
        // The proxy is fetched twice; true means the second fetch's check call completed without
        // throwing.
        if (null != getMessageNotification()) {
            try {
                getMessageNotification().check();
                return true;
            } catch (Exception e) {
                dealDeadObjectException(e);
                mLog.error(e);
            }
        }
        return false;
    }

    @Override
    public void flushLog() {
        // Reads the field directly rather than through getMessageNotification, so flushing never
        // starts the service and is a no-op while unbound.
        MessageNotificationService service = mMessageNotification;
        if (null == service) {
            return;
        }

        try {
            service.flushLog();
        } catch (RemoteException e) {
            mLog.error(e.getMessage());
        }
    }

    @Override
    public String getAuthenCode(String videoId) {
        if (null != getMessageNotification()) {
            try {
                MessageNotificationService service = getMessageNotification();
                return null != service ? service.getAuthenCode(videoId) : "";
            } catch (Exception e) {
                dealDeadObjectException(e);
                mLog.error(e);
            }
        } else {
            mLog.info("getAuthenCode mMessageNotification is null");
        }

        return "";
    }

    @Override
    public String getPCID() {
        // Returns null when no service is held or the call throws. Exceptions are not logged here;
        // only a dead process restarts the service.
        MessageNotificationService messageNotification = getMessageNotification();
        if (messageNotification != null) {
            try {
                return messageNotification.getPCID();
            } catch (Exception e) {
                dealDeadObjectException(e);
            }
        }
        return null;
    }

    @Override
    public boolean init(IBinder iMessageNotift, ServiceConnection serviceConnection) {
        synchronized (mLock) {
            mServiceConnection = serviceConnection;
            m_bCreated = true;
            mMessageNotification = MessageNotificationService.Stub.asInterface(iMessageNotift);
            if (mMessageNotification != null) {
                try {
                    // The buffered pair is sent only when both parts are non-empty. If setConfData
                    // throws, the pair stays buffered and the callback registration in this same
                    // try is skipped.
                    if (!TextUtils.isEmpty(mConfigType) && !TextUtils.isEmpty(mConfigData)) {
                        getMessageNotification().setConfData(mConfigType, mConfigData);
                        mConfigData = null;
                        mConfigType = null;
                    }
                    mMessageNotification.setCallback(m_stubMessageNotification);
                    mLog.error("setmMessageService  callback");
                    // The service's binder has no pcid or client-id channel here: the pcid comes
                    // through getPCID and the callback's onReceivePCID.

                } catch (Exception e) {
                    mLog.error("setmMessageService error " + Log.getStackTraceString(e));
                }

                // Conf channel and shared-preferences binder are set up separately so a failure in
                // one leaves the other in place.
                try {
                    mMessageNotification.initConfData(mConfDataChannel);
                } catch (Exception e) {
                    mLog.errorWithMessage(e, "getConfData error " + Log.getStackTraceString(e));
                }

                try {
                    mMessageNotification.initVVSp(PrefsHelper.getIpcBinder());
                } catch (Exception e) {
                    mLog.errorWithMessage(e, "initVVSpIPC error " + Log.getStackTraceString(e));
                }
                LogManager.getInstance().init();
            }
            // 这里登陆一把
            LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            // Re-sends the stored login whenever a fresh binder arrives, so the newly started
            // service process knows the current user.
            if (loginManager != null && loginManager.queryUserInfo() != null && loginManager.hasAnyUserLogin()) {
                IPCUserMessageInfo userInfo = createUserMessageInfo(loginManager.queryUserInfo());
                if (getMessageNotification() != null) {
                    return notifyLoginInfo(userInfo);
                }
            }
            mLock.notify();
            return true;
        }
    }

    @Override
    public final void login(IPCUserMessageInfo userInfo) {
        // The login result is not passed on; a missing service only logs.
        if (null == getMessageNotification()) {
            mLog.info("login getMessageNotification() is null");
            return;
        }
        notifyLoginInfo(userInfo);
    }

    @Override
    public final void logout() {
        if (null == getMessageNotification()) {
            mLog.info("logout getMessageNotification() is null");
            return;
        }
        try {
            // Re-fetched because the first check may have started the service and the field may
            // have changed.
            MessageNotificationService service = getMessageNotification();
            mLog.info("logout");
            if (null != service) {
                service.logout();
            }
        } catch (Exception e) {
            mLog.error(e);
            dealDeadObjectException(e);
        }
    }

    @Override
    public final void onCreate() {
        if (!restartService()) {
            getMessageNotification();
        }
    }

    @Override
    public void onDestory() {
        // Only stops the executor; the binder and the created flag are left as they are.
        m_iProxtPort = -1;

        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public void onSave() {
        mLog.info("onSave");
    }

    @Override
    public void onShowMessageView(boolean showTip) {
        // Observable.just("") only moves the remote call onto the background scheduler; the mapped
        // value is ignored. Errors are caught inside, so the empty subscriber never sees one.
        Observable.just("").map(string -> {
            try {
                MessageNotificationService service = getMessageNotification();
                if (service != null) {
                    service.onShowMessageView(showTip);
                }
            } catch (Exception e) {
                dealDeadObjectException(e);
                mLog.errorWithMessage(e, "onShowMessageView");
            }
            return 1;
        }).subscribeOn(SchedulerProvider.background())
                .subscribe(new EmptySubscriber<>());
    }

    @Override
    public boolean resetChildSwitch() {
        MessageNotificationService service = getMessageNotification();
        if (service == null) {
            return false;
        }
        try {
            service.resetChildSwitch();
            return true;
        } catch (RemoteException e) {
            mLog.error(e.getMessage());
            return false;
        }
    }

    @Override
    public boolean restartService() {
        initSocialService();
        ServiceRestarter.getInstance().start(mContext);
        mLog.info("restartService startSocialService");
        return startSocialService();
    }

    @Override
    public void restartServiceFailed() {
        mLog.info("restartServiceFailed startSocialService");
        startSocialService();
    }


    @Override
    public void setAppInForeground(boolean fore) {
        // Checked once on the caller's thread, which may start the service, and again on the
        // executor, because the proxy can be cleared or replaced before the task runs.
        if (null == getMessageNotification()) {
            mLog.info("setAppInForeground getMessageNotification() is null");
            return;
        }

        final boolean isAppInForeground = fore;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (null == getMessageNotification()) {
                    mLog.info("setAppInForeground executorService getMessageNotification() null");
                    return;
                }
                try {
                    getMessageNotification().setAppInForeground(isAppInForeground);
                } catch (Exception e) {
                    dealDeadObjectException(e);
                    mLog.error(e);
                }
            }
        });
    }

    @Override
    public final void setCallback(AdapterCallback callback) {
        // Read from Binder threads by the callback stub; until this is called, events from the
        // service go to stats or are ignored.
        mCallback = callback;
    }

    @Override
    public void setCanRecvLivePushMsg(boolean canRecv) {
        if (null == getMessageNotification()) {
            mLog.info("setCanRecvLivePushMsg getMessageNotification() null");
            return;
        }

        final boolean canRecvLivePushMsg = canRecv;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (null == getMessageNotification()) {
                    mLog.info("setCanRecvLivePushMsg executorService getMessageNotification() null");
                    return;
                }
                try {
                    getMessageNotification().setCanRecvLivePushMsg(canRecvLivePushMsg);
                } catch (Exception e) {
                    dealDeadObjectException(e);
                    mLog.errorWithMessage(e, "setCanRecvLivePushMsg");
                }
            }
        });
    }

    @Override
    public void setConfData(String dataType, String data) {
        if (getMessageNotification() == null) {
            mLog.info("setConfData getMessageNotification() is null");
            mConfigType = dataType;
            mConfigData = data;
        } else {
            try {
                getMessageNotification().setConfData(dataType, data);
            } catch (Exception e) {
                dealDeadObjectException(e);
                mLog.errorWithMessage(e, "setConfData");
            }
        }
    }

    @Override
    public final void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void setNotificationEnable(boolean bEnable) {
        if (null == getMessageNotification()) {
            mLog.info("setNotificationEnable getMessageNotification() null");
            return;
        }

        final boolean enable = bEnable;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (null == getMessageNotification()) {
                    mLog.info("setNotificationEnable executorService getMessageNotification() null");
                    return;
                }
                try {
                    getMessageNotification().setNotificationEnable(enable);
                } catch (Exception e) {
                    dealDeadObjectException(e);
                    mLog.error(e);
                }
            }
        });
    }

    @Override
    public void setNotificationFixed(boolean isFix) {
        if (null == getMessageNotification()) {
            mLog.info("setNotificationFixed getMessageNotification() is null");
            return;
        }

        final boolean isFixed = isFix;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (null == getMessageNotification()) {
                    mLog.info("setNotificationFixed executorService getMessageNotification() null");
                    return;
                }

                try {
                    getMessageNotification().setNotificationFixed(isFixed);
                } catch (Exception e) {
                    dealDeadObjectException(e);
                    mLog.error(e);
                }
            }
        });
    }

    @Override
    public void setNotificationVisiable(boolean visiable, int time) {
        if (getMessageNotification() == null) {
            mLog.info("setNotificationVisiable getMessageNotification() is null");
        } else {
            try {
                getMessageNotification().setNotificationVisiable(visiable, time);
            } catch (Exception e) {
                dealDeadObjectException(e);
                mLog.errorWithMessage(e, "setNotificationVisiable");
            }
        }
    }

    @Override
    public void stopSocialService() {
        if (getMessageNotification() == null) {
            mLog.info("getMessageNotification() is null");
        }
        try {
            getMessageNotification().stopSocialService();
        } catch (Exception e) {
            mLog.error(e);
        }
    }

    @Override
    public void unBind() {
        m_bCreated = false;
        mMessageNotification = null;
        m_iProxtPort = -1;
    }

    @Override
    public void update(IPCUserMessageStateInfo chatStatus) {
        if (getMessageNotification() == null || chatStatus == null) {
            mLog.error("update getMessageNotification() is null or chatStatus is null");
        } else {
            Observable.just("").map(string -> {
                try {
                    getMessageNotification().update(chatStatus);
                } catch (Exception e) {
                    dealDeadObjectException(e);
                    mLog.errorWithMessage(e, "getMessageNotification");
                }
                return 1;
            }).subscribeOn(ChatSchedulerProvider.getInstance().getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                    }, e -> mLog.error("update error = " + Logger.getStackTrace(e)));
        }
    }

    @Override
    public void update() {
        if (null == getMessageNotification()) {
            mLog.info("update getMessageNotification() is null");
            return;
        }

        mLog.info("SocialServiceAdapterImp update");
        Observable.just("").map(string -> {
            try {
                mLog.info("SocialServiceAdapterImp updateAll start ");
                getMessageNotification().onNetworkChanged();
            } catch (Exception e) {
                dealDeadObjectException(e);
                mLog.errorWithMessage(e, "update fail");
                StatReporter4.reportUpdateError(e);
            }
            return 1;
        }).subscribeOn(ChatSchedulerProvider.getInstance().getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                }, e -> mLog.error("update error = " + Logger.getStackTrace(e)));
    }
}
