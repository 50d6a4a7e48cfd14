/*
 * Runs as an Android bound service whose binder, ipcStub, is handed out by onBind, and whose
 * methods drive a SocialNetworkClient, the configuration providers, notification switches and
 * logging. Events coming back from the network client pass through networkCallback to whichever
 * MessageCallback was last registered with setCallback, and each forwarding method reports whether
 * delivery succeeded. onCreate prepares statistics and the client through ipcStub.create and, in
 * compact mode, starts two LocalServer instances whose urlHandler turns requests into VIEW
 * intents. A kill broadcast receiver can stop the service, and onDestroy unregisters that receiver
 * and stops the servers.
 */
package com.vv51.mvbox.socialservice;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.FolderPickerDialog;
import com.vv51.mvbox.ProxyReport;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.ABTestConf;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.conf.ConfDataService;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.db2.DaoBpServer;
import com.vv51.mvbox.groupchatdb.GroupChatDatabase;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.socialservice.groupchat.subprocess.GroupChatManager;
import com.vv51.mvbox.socialservice.processmanagement.ProcessToBeKilledBroadReceiver;
import com.vv51.mvbox.socialservice.subprocess.SocialNetworkClient;
import com.vv51.mvbox.socialservice.subprocess.SocialNetworkClientImpl;
import com.vv51.mvbox.stat.StatReporter;
import com.vv51.mvbox.stat.module.StatModule;
import com.vv51.mvbox.util.AnalyticsUtils;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.vvsp.MainCoreAdapter;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.util.vvsp.VVSpCore;
import com.vv51.mvbox.util.vvsp.vvspdb.VSpDBRW;
import com.vv51.mvbox.vvbase.NetInformation;

import java.net.URLEncoder;

import chatstate.ChatMessageStateUpdater;
import diagnostics.BinderLogger;
import logfile.LogManager;
import localserver.LocalServer;
import localserver.UrlHandler;
import logging.Logger;
import pcid.PcidManager;
import process.DownloadDao;
import processmonitor.NotificationSwitch;
import statfactory.StatModuleFactory;
import storage.StorageCalculator;
import voicevideo.ChatVoiceVideoManager;

public class SocialService extends Service {

    private Logger logger = Logger.byName(getClass().getName());
    /**
     * Created only in compact mode by onCreate, so both server fields can stay null; every stop
     * call checks for that first.
     */
    private LocalServer localServer;
    private LocalServer localServerPort;

    /**
     * Binder implementation returned from onBind; its fields (callback, mainBinder, statModule,
     * socialNetwork) live as long as the service instance.
     */
    private MessageNotificationService.Stub ipcStub = new MessageNotificationService.Stub() {

        private ConfDataService mainBinder;
        private StatModule statModule;
        // Volatile because setCallback runs on a binder thread while events may be forwarded from
        // other threads; readers copy it into a local so the null check and the call that follows
        // see the same object.
        private volatile MessageCallback callback = null;
        private final SocialNetworkClient socialNetwork = new SocialNetworkClientImpl();

        // Bridges network client events to the registered MessageCallback. With no callback set
        // each method does nothing and returns null or false, and a RemoteException from the other
        // process is logged (or, in handleEvent, dropped) rather than propagated to the client.
        private final SocialNetworkClient.Callback networkCallback = new SocialNetworkClient.Callback() {
            @Override
            public IPCUserMessageInfo getUserInfo() {
                MessageCallback cb = callback;
                if (cb != null) {
                    try {
                        return cb.getUserInfo();
                    } catch (RemoteException e) {
                        logger.error(Logger.stackTraceOf(e));
                    }
                }
                return null;
            }

            @Override
            public void receiveClientId(int i, String s, String s1) {
                MessageCallback cb = callback;
                if (cb != null) {
                    logger.infoFormat("onReceiveClientId %s %s %s", i, s, s1);
                    try {
                        cb.onReceiveClientId(i, s, s1);
                    } catch (RemoteException e) {
                        logger.error(Logger.stackTraceOf(e));
                    }
                }
            }

            @Override
            public void refresh() {
                MessageCallback cb = callback;
                if (cb != null) {
                    try {
                        cb.onRefresh();
                    } catch (RemoteException e) {
                        logger.error(Logger.stackTraceOf(e));
                    }
                }
            }

            @Override
            public void connect() {
                MessageCallback cb = callback;
                if (cb != null) {
                    try {
                        cb.onConnect();
                    } catch (RemoteException e) {
                        logger.error(Logger.stackTraceOf(e));
                    }
                }
            }

            // Returns true only when onEvent completed; a missing callback and a RemoteException
            // both give false, and the exception is not logged.
            @Override
            public boolean handleEvent(int event) {
                MessageCallback cb = callback;
                if (cb != null) {
                    try {
                        cb.onEvent(event);
                        return true;
                    } catch (RemoteException e) {
                    }
                }
                return false;
            }

            // Reports the push to StatReporter when no callback is registered; returns true only
            // after onMessageNotification succeeds, and a RemoteException is both reported and
            // logged before returning false.
            @Override
            public boolean messageNotification(int type, String sender, String data) {
                MessageCallback cb = callback;
                logSetCallback("messageNotification " + callback);
                if (callback == null) {
                    StatReporter.logPushMessage("msg" + data + "mCallback:" + callback);
                }
                logger.info("SocialService:" + "messageNotification" +
                        "msg:" + data + "mCallback:" + callback);
                if (cb != null) {
                    try {
                        cb.onMessageNotification(type, sender, data);
                        return true;
                    } catch (RemoteException e) {
                        StatReporter.logPushMessage("msg" + data + "error:" + Log.getStackTraceString(e));
                        logger.error("SocialService:" + "messageNotification error" +
                                "msg:" + data + "mCallback:" + callback);
                    }
                }
                logger.info("SocialService:" + "messageNotification return false ");
                return false;
            }

            // Catches any Exception, not only RemoteException, so a runtime failure inside the
            // callback also yields false.
            @Override
            public boolean onMessage(int type, String sender, String data) {
                if (callback != null) {
                    try {
                        callback.onMessage(type, sender, data);
                        return true;
                    } catch (Exception e) {
                        logger.error(Logger.stackTraceOf(e));
                    }

                }

                return false;
            }
        };

        {
            // Runs after socialNetwork and networkCallback are initialized, because instance
            // initializers execute in textual order; moving it above those declarations would use
            // a null field.
            this.socialNetwork.setCallback(this.networkCallback);
        }


        // These helpers push raw configuration strings into the providers; setConfData schedules
        // them through addServiceCreatedCallback so the providers exist when they run.
        private void setConf(String data) {
            getServiceManager().getServiceProvider(Conf.class).setConfData(data);
        }

        private void setNewConf(String data) {
            getServiceManager().getServiceProvider(NewConf.class).setConfData(data);
        }

        private void setAbTestTags(String data) {
            getServiceManager().getServiceProvider(ABTestConf.class).setTagsString(data);
        }

        // Logs the service, stub and bridge identities with a caller tag, so logs show which
        // instances handled a callback change.
        private void logSetCallback(String i) {
            logger.info("kpw com.vv51.mvbox.socialservice.SocialService setCallback: SocialServie: " +
                    SocialService.this + " m_stubIpcMessageNotification:" + ipcStub + "mNotificationCallback:" + networkCallback + "->" + i);
        }

        // Requires mainBinder to be set first, as initConfData does. When the main process dies
        // the recipient detaches itself, clears mainBinder and disables the PROCESS_PUSH
        // notification switch; a link failure is logged and reported to StatReporter instead of
        // thrown.
        private void linkMainProcessDeath() {
            try {
                mainBinder.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        logger.info("main process binderDied");
                        BinderLogger.log("main process binderDied");
                        mainBinder.asBinder().unlinkToDeath(this, 0);
                        mainBinder = null;
                        NotificationSwitch.getInstance().disable(NotificationSwitch.PROCESS_PUSH);
                    }
                }, 0);
            } catch (RemoteException e) {
                logger.info("deathRecipientBinder exception = " + Logger.stackTraceOf(e));
                StatReporter.logPushError("pushservice link main process fail : " + e.toString());
            }
        }

        private void updateChatMessageState() {
            ChatMessageStateUpdater.update(GroupChatDatabase.getInstance(getApplicationContext()), false);
        }

        @Override
        public com.vv51.mvbox.socialservice.groupchat.GroupChatService getGroupChat() {
            return GroupChatManager.getInstance().getGroupChatService();
        }


        // A later call replaces an earlier client's callback, since every bind gets this same
        // stub; passing null makes every forward return false or null.
        @Override
        public final void setCallback(MessageCallback value) {
            this.callback = value;
        }

        @Override
        public final boolean login(IPCUserMessageInfo info) {

            // Returns the client's own result; login state is held by socialNetwork, not by this
            // stub.
            return socialNetwork.login(info);
        }

        @Override
        public final void logout() {
            this.socialNetwork.logout();
        }

        @Override
        public void initVVSp(VVSpCore vvSpCore) {
            try {
                // The caller's core type picks the backing store: an ordinal equal to MainCore
                // selects an adapter over the passed core, and any other value falls back to the
                // local VSpDBRW database. Failures are logged, not thrown back to the caller.
                if (vvSpCore.getCoreType() == VVSharedPreferencesManager.CoreType.MainCore.ordinal()) {
                    VVSharedPreferencesManager.init(new MainCoreAdapter(vvSpCore));
                } else {
                    VVSharedPreferencesManager.init(VSpDBRW.getInstance(getApplicationContext()));
                }
            } catch (Exception e) {
                logger.logException(e, "initVVSpIPC");
            }
        }

        @Override
        public void onShowMessageView(boolean show) {
            // The show flag is not consulted; each call re-runs ChatMessageStateUpdater over the
            // group chat database with false.
            this.updateChatMessageState();
        }

        @Override
        public void stopLocalServers() {
            // Stops both servers but keeps the references, so onDestroy stops them again later.
            if (SocialService.this.localServer != null) {
                SocialService.this.localServer.stop();
            }
            if (localServerPort != null) {
                localServerPort.stop();
            }
        }

        @Override
        public void stopSocialService() {
            // Kills this process at once; the call does not return normally, and bound callers see
            // the binder die.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @Override
        public void onNetworkChanged() {
            // The net type is refreshed for statistics before the client reacts, so statistics
            // recorded afterwards carry the current type.
            StatModule.setNetType(NetInformation.getNetType());
            this.socialNetwork.update();
        }

        @Override
        public void setAppInForeground(boolean inForeground) {
            if (this.socialNetwork != null) {
                this.socialNetwork.setAppInForeground(inForeground);
            }

        }

        @Override
        public void create() {
            // onCreate calls this before starting the local servers; the stat module is built
            // after the client is created and then given to ProxyReport as its static module.
            this.socialNetwork.create(SocialService.this);
            StatModule.setNetType(NetInformation.getNetType());
            this.statModule = StatModuleFactory.getInstance().createModule("vvmusic");
            ProxyReport.initStatic(this.statModule);
        }

        @Override
        public void update(IPCUserMessageStateInfo info) {
            StatModule.setNetType(NetInformation.getNetType());
            this.socialNetwork.update(info);
        }

        @Override
        public void setNotificationVisiable(boolean visiable, int state) {
            if (this.socialNetwork != null) {
                this.socialNetwork.setNotificationVisiable(visiable, state);
            }

            // Visibility goes to both the network client and the group chat manager, so the two
            // stay in step.
            GroupChatManager.getInstance().setNotificationVisiable(visiable, state);
        }

        @Override
        public void setNotificationFixed(boolean isFixed) {
            logger.info("executorService setNotificationFixed" + " " + "fixed = " + isFixed + " threadId = " +
                    Thread.currentThread().getId() + " threadName = " + Thread.currentThread().getName());

            if (socialNetwork != null) {
                socialNetwork.setNotificationFixed(isFixed);
            }
        }

        @Override
        public void setNotificationEnable(boolean enable) {
            logger.info("executorService setNotificationEnable" + " " + "enable = " + enable + " threadId = " +
                    Thread.currentThread().getId() + " threadName = " + Thread.currentThread().getName());

            if (socialNetwork != null) {
                socialNetwork.setNotificationEnable(enable);
            }
        }

        @Override
        public String getPCID() {
            return PcidManager.getInstance().getPcid();
        }

        @Override
        public void initConfData(ConfDataService confDataService) {
            // Work is deferred until the app's services exist, since the providers come from that
            // factory. The three configuration strings are fetched and applied in separate try
            // blocks, so one missing key or remote failure does not stop the rest; only then is
            // the main process binder stored, PROCESS_MAIN enabled and a death link attached.
            getServiceWrapper2().addServiceCreatedCallback(new FolderPickerDialog.OnAppBackListener() {
                @Override
                public void onServiceCreated() {
                    try {
                        getServiceManager().getServiceProvider(Conf.class).setConfData(confDataService.getConfData("conf_data"));
                    } catch (Exception e) {
                        logger.logException(e, "getConfData");
                    }
                    try {
                        getServiceManager().getServiceProvider(NewConf.class).setConfData(confDataService.getConfData("new_conf_data"));
                    } catch (Exception e) {
                        logger.logException(e, "getConfData");
                    }
                    try {
                        getServiceManager().getServiceProvider(ABTestConf.class).setTagsString(confDataService.getConfData("ab_test_data"));
                    } catch (Exception e) {
                        logger.logException(e, "getConfData");
                    }
                    try {
                        mainBinder = confDataService;
                        NotificationSwitch.getInstance().enable(NotificationSwitch.PROCESS_MAIN);
                        linkMainProcessDeath();
                    } catch (Exception e) {
                        logger.logException(e, "getConfData");
                    }
                }
            });
        }

        @Override
        public void setConfData(String key, String value) {
            // The value is dropped when the service wrapper or factory is not available, when the
            // key is not conf_data, new_conf_data or ab_test_data, or when the matching provider
            // is null. For example key conf_data with a present Conf provider queues
            // setConf(value) to run once services are created.
            if (getServiceWrapper2() == null || getServiceManager() == null) {
                return;
            }
            if ("conf_data".equals(key) && getServiceManager().getServiceProvider(Conf.class) != null) {
                getServiceWrapper2().addServiceCreatedCallback(() -> setConf(value));
            } else if ("new_conf_data".equals(key) && getServiceManager().getServiceProvider(NewConf.class) != null) {
                getServiceWrapper2().addServiceCreatedCallback(() -> setNewConf(value));
            } else if ("ab_test_data".equals(key) && getServiceManager().getServiceProvider(ABTestConf.class) != null) {
                getServiceWrapper2().addServiceCreatedCallback(() -> setAbTestTags(value));
            }
        }


        @Override
        public com.vv51.mvbox.society.chat.voicevideo.VoiceVideoSession getVoiceVideoSession() {
            return ChatVoiceVideoManager.getInstance().getSession();
        }

        @Override
        public void setCanRecvLivePushMsg(boolean canRecvLivePushMsg) {
            if (socialNetwork != null) {
                socialNetwork.setCanRecvLivePushMsg(canRecvLivePushMsg);
            }
        }

        @Override
        public void flushLog() {
            // Forces buffered xlog output to be written out.
            com.mvbox.xlog.Log.appenderFlush();
        }

        @Override
        public void resetChildSwitch() {
            LogManager.getInstance().resetChildSwitch();
        }

        @Override
        public String getAuthenCode(final String url) {
            return socialNetwork.getAuthenCode(url);
        }


        @Override
        public void check() {
            LogManager.getInstance().check();
        }

        // Nothing in this service waits on the launch; it is logged.
        @Override
        public void callTripLaunchSuccess() {
            logger.info("callTripLaunchSuccess");
        }
    };

    /**
     * Both accessors reach the application-wide service wrapper through VVApplication on each
     * call; this one returns its service factory, used here to look up configuration providers.
     */
    public ServiceFactory getServiceManager() {
        return VVApplication.getApplicationLike().getServiceWrapper().getServiceFactory();
    }

    public FolderPickerDialog getServiceWrapper2() {
        return VVApplication.getApplicationLike().getServiceWrapper();
    }

    /**
     * Receives requests from the local servers and opens the app through a VIEW intent on the
     * configured app directory URI.
     */
    private UrlHandler urlHandler = new UrlHandler() {
        @Override
        public void openUrl(int clientId, String moduleName, String param, String func, String funcInfo) {
            try {
                // Every part is URL-encoded as UTF-8 so characters such as & or = inside a value
                // cannot break the query; for example param "a=b&c" becomes "a%3Db%26c". A null
                // part makes encode throw, which the catch below logs.
                String encodeModuleName = URLEncoder.encode(moduleName, "utf-8");
                String encodeParam = URLEncoder.encode(param, "utf-8");
                String encodeFunc = URLEncoder.encode(func, "utf-8");
                String encodeFuncInfo = URLEncoder.encode(funcInfo, "utf-8");

                String formattedUrl = StringFormatUtil.format("%s?moduleName=%s&param=%s&func=%s&funcInfo=%s",
                        com.vv51.mvbox.util.Const.AppPathConfig.appDirectory, encodeModuleName, encodeParam, encodeFunc, encodeFuncInfo);
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(formattedUrl));
                // Needed because the activity is started from a Service context, which has no task
                // of its own.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                logger.info(formattedUrl);
            } catch (Exception e) {
                logger.error(e);
            }
        }

        @Override
        public void openHome(int clientId) {
            try {
                String formattedUrl = com.vv51.mvbox.util.Const.AppPathConfig.appDirectory;
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(formattedUrl));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                logger.info(formattedUrl);
            } catch (Exception e) {
                logger.error(e);
            }
        }
    };

    /**
     * Reacts only to kill broadcasts aimed at PROCESS_PUSH. Stops the service and removes it from
     * DownloadDao, undoing registerKillReceiver.
     */
    public class DaoProcessToBeKilledBroadReceiver extends ProcessToBeKilledBroadReceiver {
        /**
         * Names the push process as this receiver's target.
         */
        @Override
        public String getTargetProcessName() {
            return NotificationSwitch.PROCESS_PUSH;
        }

        @Override
        public void onProcessKill() {
            logger.info("doRestTask stopSelf");
            try {
                StatReporter.logEvent("SocialService doRestTask start");
                // Any exception from stopping or unregistering is logged rather than thrown out of
                // the receiver.
                SocialService.this.stopSelf();
                DownloadDao.getInstance().unregister(SocialService.class.getCanonicalName());
            } catch (Exception e) {
                logger.error(Logger.stackTraceOf(e));
            }
        }
    }

    /**
     * Set in registerKillReceiver and cleared in onDestroy, so unregisterReceiver is not called on
     * the same instance twice.
     */
    private DaoProcessToBeKilledBroadReceiver killReceiver;


    @Override
    public final IBinder onBind(Intent intent) {
        // Every bind receives the same stub, so all clients share its callback and network client.
        return this.ipcStub;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.info("onCreate");
        // Database and statistics are set up before ipcStub.create, which builds the stat module.
        DaoBpServer.getInstance().init();
        StatReporter.init(this, "SocialService");
        // Failures in create or in starting the local servers are logged here, so statistics
        // attachment, the kill receiver and the storage calculation still start.
        try {
            ipcStub.create();
            if (Const.compactMode) {
                // Both servers share urlHandler: one uses the LocalServer constructor without a
                // port, the other listens on port 9562.
                localServer = new LocalServer(getApplicationContext(), urlHandler);
                localServer.start();
                localServerPort = new LocalServer(9562, getApplicationContext(), urlHandler);
                localServerPort.start();
            }
        } catch (Exception e) {
            logger.error(e);
        }
        StatReporter.attach(this);
        registerKillReceiver();
        StorageCalculator.start(getBaseContext());
        logger.info("startStorageCalculate");
    }

    /**
     * The receiver is kept in killReceiver so onDestroy can unregister it. The service is
     * registered with DownloadDao at the same point.
     */
    private void registerKillReceiver() {
        IntentFilter killBroadcast = new IntentFilter();
        // Only this action is matched; the receiver names PROCESS_PUSH as its target.
        killBroadcast.addAction("com.mvbox.tobe.kill.process");
        AnalyticsUtils.registerReceiver(this, killReceiver = new DaoProcessToBeKilledBroadReceiver(), killBroadcast);
        DownloadDao.getInstance().register(SocialService.class.getCanonicalName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (killReceiver != null) {
            unregisterReceiver(killReceiver);
            killReceiver = null;
        }
        if (localServer != null) {
            localServer.stop();
        }
        if (localServerPort != null) {
            localServerPort.stop();
        }
        // Closes the xlog appender after the servers stop, so logging from the stop calls happens
        // before it is closed.
        com.mvbox.xlog.Log.appenderClose();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the base Service default, which is START_STICKY unless the app targets an old
        // SDK.
        return super.onStartCommand(intent, flags, startId);
    }
}
