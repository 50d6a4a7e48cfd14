/*
 * Sets up the app process and holds the state shared by the whole app: the static instance, the
 * service wrapper, activity tracking and log setup. attachBaseContext installs MultiDex, stores
 * the instance and runs the context initializers. onCreate then runs a fixed order of setup steps,
 * and many of them run only when isMainProcess is true. Work that needs services or remote config
 * is queued with addServiceCreatedCallback and NewConf.addWaitConfLoadedRun, so it runs only after
 * an activity calls createService. Abstract getters let each build subclass supply its own variant
 * objects. Memory-trim, terminate and force-exit paths flush logs and release the shared
 * singletons.
 */
package com.vv51.mvbox;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.internal.VvTabHostHookHelper;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.bindingx.plugin.weex.WXBindingXModule;
import com.alibaba.android.bindingx.plugin.weex.WXExpressionBindingModule;
import com.alibaba.fastjson.TranslateUtilConnect;
import com.meicam.effect.sdk.NvsEffectSdkContext;
import com.mvbox.xlog.Xlog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageLoaderType;
import com.vv51.mvbox.animtext.AnimTextManager;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.conf.newconf.bean.AnrTimeLength;
import com.vv51.mvbox.conf.newconf.bean.UploadPcmConfBean;
import com.vv51.mvbox.customview.smartrefresh.RefreshOldFooter;
import com.vv51.mvbox.customview.smartrefresh.RefreshOldHeader;
import com.vv51.mvbox.daemon.DaemonClient;
import com.vv51.mvbox.daemon.DaemonConfigurations;
import com.vv51.mvbox.daemon.DaemonPushService;
import com.vv51.mvbox.daemon.DaemonReceiver;
import com.vv51.mvbox.daemon.DaemonService;
import com.vv51.mvbox.daemon.PushIntentReceiver;
import com.vv51.mvbox.db.TaskExecutor;
import com.vv51.mvbox.db.SchedulerHelper;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.gift.engine.GiftEngine;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.SupportServiceAdapter;
import com.vv51.mvbox.my.vvalbum.PhotoSelectorHelper;
import com.vv51.mvbox.net.download.DownloadManager;
import com.vv51.mvbox.net.task.TaskServiceAdapter;
import com.vv51.mvbox.player.record.prepare.RecordPrepareManager;
import com.vv51.mvbox.selfview.webview.ImgBase64ToFileUtil;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.socialservice.mainprocess.SocialServiceAdapter;
import com.vv51.mvbox.socialservice.processmanagement.ProcessKillManagement;
import com.vv51.mvbox.stat.StatInfoProvider;
import com.vv51.mvbox.stat.StatReporter;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;
import com.vv51.mvbox.util.AppConfigCache;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ExecuteTimeUtil;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.IConstExt;
import com.vv51.mvbox.util.MemoryCacheUtil;
import com.vv51.mvbox.util.ProcessCleanup;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.TimeUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.util.vvsp.VvspInitializer;
import com.vv51.mvbox.util.vvsp.vvspdb.VSpDBRW;
import com.vv51.mvbox.vvbase.CallbackBridge.ICallbackBridgeIndex;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.vvbase.vvimage.loader.ImageLoader;
import com.vv51.mvbox.vvlive.AppStateManage;
import com.vv51.mvbox.vvlive.utils.FileDealUtil;
import com.vv51.mvbox.weex.FrescoImageComponent;
import com.vv51.mvbox.weex.VVWeexModule;
import com.vv51.mvbox.weex.WeexHttpAdapter;
import com.vv51.mvbox.weex.WeexImageAdapter;
import com.vv51.mvbox.weex.WeexJSExceptionAdapter;
import com.vv51.mvbox.weex.WeexUtAdapter;
import com.vv51.mvbox.weex.audio.VVAudioModule;
import com.vv51.mvbox.weex.recorder.VVRecorderModule;
import com.draravio.chameleon.appbase.ChameleonAppBase;
import com.draravio.eagle.DnsResolution;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executor;

import me.weishu.reflection.Reflection;

import appcontext.ContextInitializer;
import startup.AppFlags;
import appinit.ApplicationInitializer;
import bootstrap.ServiceBootstrap;
import bottomnav.BottomNavigationDifference;
import caton.CatonMonitor;
import caton.CatonMonitorCallback;
import certificate.CertificateDifference;
import appcontext.AppContextProvider;
import dataclear.DataClearDifference;
import debuglog.DebugLogPrinter;
import dns.DnsReportListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import events.EventArgs;
import events.EventListener;
import feedback.UsersFeedBackDifference;
import fontscale.FontScaleManager;
import functions.ResultAction;
import functions.ResultFunc;
import groupchat.GroupChatDifference;
import homeleftmenu.HomeLeftMenuDifference;
import http.HttpDifference;
import imageloading.ImageLoaderHelper;
import tracker.ActivityTracker;
import logconfig.LoggerConfigurer;
import logfile.LogConfig;
import logfile.LogManager;
import logfile.Logger;
import looper.LogPrinterRegistry;
import looper.LooperQualityPrinter;
import mmkv.MmkvHelper;
import notify.NotificationSwitch;
import pages.FindDifference;
import pages.HomeDifference;
import pages.MainDifference;
import prefs.SharedPreferencesFactory;
import releaselog.ReleaseLogPrinter;
import routes.PublishRouter;
import routes.RoomNav;
import router.ServiceRouter;
import schedulers.SchedulerProvider;
import settings.SettingsManager;
import snapshot.ActivitySnapshots;
import snapshot.SnapshotConfig;
import startup.AppBootstrap;
import statupload.StatUploadDifference;
import storage.AppDirs;
import storage.SdCardConfigNames;
import translate.TranslateHelper;
import websocket.WeexWebSocketAdapterFactory;
import welcome.WelcomeDifference;

public abstract class VVApplication extends Application {

    /**
     * Set in attachBaseContext before onCreate runs, and stays null until then; cast and
     * getApplicationLike both return it.
     */
    private static VVApplication APPLIKE;

    public static final int FRESCO_DISK_CACHE_MAIN_VERSION = 2; //fresco大文件缓存目录的版本
    public static final int FRESCO_DISK_CACHE_SMALL_VERSION = 2; //fresco小文件缓存目录的版本

    /**
     * Assigned in onCreate once the log printers are configured; destroyService and toSingleTop
     * check it for null, while the other methods assume onCreate has already run.
     */
    private logging.Logger mLogger;
    /**
     * Filled lazily by getCurrentProcessName and read by initLogger when it logs the process name.
     */
    private String mCurrentProcessName;

    /**
     * Both lifecycle callback fields are set only in the main process, in onCreate or in
     * registerActivityLifecycleCallbacks, so in other processes they stay null and the activity
     * queries fall back to null, zero or false.
     */
    private UploadTaskManager mAppActivityLifecycleCallbacks;
    private ActivityCallbacks mActivityLifecycleCallbacks;
    private SHandler mROMTHandler; //在主线程执行的Handler

    /**
     * Created in onCreate, then init and prepare are called on it; it owns the ServiceFactory
     * behind getServiceFactory and getEventCenter, and it runs the queued service-created
     * callbacks.
     */
    private FolderPickerDialog m_ServiceWrapper;
    /**
     * Set only inside the service-created callback built by initCatonMonitor; until then
     * getCatonMonitor builds a throwaway instance.
     */
    private CatonMonitor m_CatonMonitor = null;
    private Executor mExecutor;

    /**
     * The context argument is not read; the result is always the instance stored in
     * attachBaseContext.
     */
    public static VVApplication cast(Context context) { return getApplicationLike(); }

    /**
     * Subclasses supply these per-build variants; getters marked NonNull must return an object
     * because callers such as onCreate use the result directly.
     */
    @NonNull
    public abstract AppConfig getAppConfig();

    @NonNull
    public abstract GroupChatDifference getGroupChatDifference();

    @NonNull
    public abstract HomeLeftMenuDifference getHomeLeftMenuDifference();

    public abstract ICallbackBridgeIndex getCallbackBridgeIndex();

    @NonNull
    public abstract DataClearDifference getDataClearDifference();

    @NonNull
    public abstract StatUploadDifference getStatUploadDifference();

    @NonNull
    public abstract MainDifference getMainDifference();

    @NonNull
    public abstract WelcomeDifference getWelcomeDifference();

    @NonNull
    public abstract HomeDifference getHomeDifference();

    @NonNull
    public abstract HttpDifference getHttpDifference();

    @NonNull
    public abstract UsersFeedBackDifference getUsersFeedBackDifference();

    @NonNull
    public abstract FindDifference getFindDifference();

    @NonNull
    public abstract BottomNavigationDifference getBottomNavigationDifference();

    @NonNull
    public abstract CertificateDifference getCertificateDifference();

    public abstract boolean isVvsingVersion() ;

    public abstract boolean showUnLike(SVideoLastPageListTypeEnum listSceneType);

    @NonNull
    public abstract Locale getLocaleDifference();

    /**
     * super must run first so the base context exists; MultiDex.install then makes the secondary
     * dex classes loadable before any code below touches them, and APPLIKE is stored before the
     * initializers so that anything they call can reach getApplicationLike.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        APPLIKE = this;

        // 初始化Context
        ContextInitializer.INSTANCE.init(this);
        Reflection.unseal(base);
        // Receives the shared AppConfig.executor, the same executor later given to EventBus.
        ApplicationInitializer.init(this, AppConfig.executor);
    }

    public static VVApplication getApplicationLike() { return APPLIKE;}

    public Application getApplication() {
        return this;
    }

    /**
     * The steps run in every process unless a step is wrapped in isMainProcess. Their order
     * matters: log printers are configured before mLogger is obtained, the service wrapper is
     * built before callbacks are queued on it, and mIsAppFirstStart is read before
     * writeFristChannelId stores the channel.
     */
    @Override
    public void onCreate() {
        super.onCreate();;
        // Runs first so that later initializers can obtain the application context through the
        // provider.
        AppContextProvider.init(this);

        if (isMainProcess()) {
            // The lambda is passed to SettingsManager rather than evaluated here, so the enabled
            // flag is read when the manager asks for it.
            SettingsManager.getInstance().init(this, false, () -> StringFormatUtil.getInstance().getSettings().enabled);
        }

        VvTabHostHookHelper.setEnableHook(Const.compactMode);
        Xlog.loadSo();
        if (isMainProcess()) {
            // Runs before initMmkv and initVVSharedPreferences, so the clearing happens before
            // those stores are opened in this launch.
            getApplicationLike().getDataClearDifference().clear();
        }
        initMmkv();

        initLogConfiger();

        initVVSharedPreferences();
        // Created here but initialized only later with init and prepare; initLooperQualityPrinter
        // queues its callback on it in between.
        m_ServiceWrapper = new FolderPickerDialog();
        rebuildFontScaleLevel();
        ServiceBootstrap.getInstance().init(this, isMainProcess());

        // From here on mLogger is non-null, which configOtherProcessWebviewWithAndroidP relies on
        // in its catch block.
        mLogger = logging.Logger.getLogger("VVApplication");

        Thread.setDefaultUncaughtExceptionHandler(new MyCrashHandler(getApplication()));

        // Has to run before any WebView is created in this process, because the platform rejects
        // the data directory suffix once WebView is in use.
        configOtherProcessWebviewWithAndroidP();

        ExecuteTimeUtil.logOneTime("VVLiveApplication OnCreate");
        mLogger.info("onCreating");
        Logger.start();
        // initLogger replaces mLogger with a logger of the same tag after it sets up the log
        // folder.
        initLogger();
        initLooperQualityPrinter();
        GoogleBreakpadUtil.init(this);
        m_ServiceWrapper.init();
        m_ServiceWrapper.prepare();
        // Listeners are registered only after the service wrapper is prepared.
        GoogleBreakpadUtil.registerListeners();

        AppBootstrap.init(this);

        if (isMainProcess()) {
            mLogger.info("inMainProcess init");
            // The main process tracks activities by using the same two callback types that the
            // registerActivityLifecycleCallbacks overload installs.
            getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks = new ActivityCallbacks());
            registerActivityLifecycleCallbacks(mAppActivityLifecycleCallbacks = new UploadTaskManager());

            // The uid and pid are kept in AppFlags only for the main process.
            AppFlags.uid = android.os.Process.myUid();
            AppFlags.pid = android.os.Process.myPid();
            ActivitySnapshots.init(this, new SnapshotConfig());

            AnimTextManager.getInstance().init(this);
        }
        AcceleratorApplication.getInstance().onCreate();

        // True only when the cache has no channel_id yet, so on a fresh install the first launch
        // reads true and later launches read false.
        mIsAppFirstStart = notContainsChannelIdInCache();

        // Stores the channel only on that first launch, so the cached channel_id stays the one
        // seen at install time.
        writeFristChannelId();
        if (isMainProcess()) {
            PhotoSelectorHelper.init();
            initAppLauncher();
            ChameleonAppBase.getInstance().init(getApplication());
            initSmartRefreshLayout();
            initWeex();
            // Image loading is switched to the Glide-backed loader before initVVImageView sets up
            // the cache.
            ImageLoaderHelper.setLoaderType(ImageLoaderType.GLIDE);
            delGio();
            initVVImageView();

            deleteOldAuthConfigFolderIfExists();
        }

        // Time sync and the steps after it up to the translate listener run in every process,
        // apart from those gated by isMainProcess.
        syncNtpTime();
        if (isMainProcess()) {
            checkSenseLicense();
        }
        // Runs in every process; a second install attempt is swallowed inside initEventBus.
        initEventBus();
        // The check is limited to the main process inside checkPcmClear.
        checkPcmClear();

        if (isMainProcess()) {
            initCatonMonitorConfig();
            initAppLanguage();
        }
        initTranslateConnect();
        mLogger.info("onCreated");
    }

    /**
     * Applies only to non-main processes on API 28 and above; the process name becomes the WebView
     * data directory suffix, so each process gets its own directory. A failure is logged and
     * reported, and startup continues.
     */
    private void configOtherProcessWebviewWithAndroidP() {
        if (Build.VERSION.SDK_INT >= 28 && !isMainProcess()) {
            String processName = getCurrentProcessName();
            try {
                WebView.setDataDirectorySuffix(processName);
            } catch (Exception e) {
                mLogger.error(e);
                StatReporter4.reportWebViewDirError(processName, e.getMessage());
            }
        }
    }

    private void onFatal() {
    }


    private void syncNtpTime() {
        TimeUtil.syncNtp();
    }

    private void checkSenseLicense() {
    }

    /**
     * Deletes on a fresh background thread, so onCreate does not wait. The targets are the
     * growing.db database and its journal under the app's data path, then the temp directory and
     * the share-image directory. Null or empty paths are skipped, and any exception stops the rest
     * and is logged.
     */
    private void delGio(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dbFile = new File("/data/data/com.vv51.mvbox/databases/growing.db");
                    if(dbFile.exists()){
                        dbFile.delete();
                    }
                    File dbNalFile = new File("/data/data/com.vv51.mvbox/databases/growing.db-journal");
                    if(dbNalFile.exists()){
                        dbNalFile.delete();
                    }
                    String tempPath = SdCardConfigNames.Dirs.temp.getPath();
                    if(tempPath!=null && !"".equals(tempPath)){
                        File temp = new File(tempPath);
                        FileDealUtil.deleteRecursively(temp);
                    }
                    String tempPath2 = ImgBase64ToFileUtil.createShareImagePath();
                    if(tempPath2!=null && !"".equals(tempPath2)){
                        File temp2 = new File(tempPath2);
                        FileDealUtil.deleteRecursively(temp2);
                    }
                }catch (Exception e){
                    mLogger.error(Log.getStackTraceString(e));
                }
            }
        }).start();
    }

    /**
     * 初始化服务
     */
    public void createService(BaseFragmentActivity context) {
        // Gives the wrapper the activity, creates services through it, then subscribes
        // m_FatalListener to eFatal on the EventCenter that those services provide.
        mLogger.info("createService" + getCurrentProcessName());
        m_ServiceWrapper.setActivity(context);
        m_ServiceWrapper.createServices(context);
        getEventCenter().addListener(EventId.eFatal, m_FatalListener);
    }

    /**
     * Same sequence as createService, but it calls the wrapper's synchronous createServicesSync.
     */
    public void createServiceSync(BaseFragmentActivity context) {
        m_ServiceWrapper.setActivity(context);
        m_ServiceWrapper.createServicesSync(context);
        getEventCenter().addListener(EventId.eFatal, m_FatalListener);
    }

    /**
     * Runs ProcessCleanup, removes the fatal listener, then destroys the wrapper; mLogger is
     * null-checked because this can be reached from toForceExitApp.
     */
    public void destroyService() {
        if (null != mLogger) {
            mLogger.info("destroyService");
        }
        ProcessCleanup.cleanup();

        if (m_FatalListener != null && getEventCenter() != null) {
            getEventCenter().removeListener(m_FatalListener);
        }
        if (null != m_ServiceWrapper) {
            m_ServiceWrapper.destroy();
        }
    }

    /**
     * Does nothing outside the main process, where no ActivityCallbacks was registered.
     */
    public void finishActivityUntilAppoint(BaseFragmentActivity activity) {
        if (mActivityLifecycleCallbacks == null) {
            return;
        }
        mActivityLifecycleCallbacks.finishUntil(activity);
    }

    /**
     * The xlog appender is flushed in every process; in the main process the social, support and
     * task service adapters are also asked to flush their logs.
     */
    public void flushLog() {
        com.mvbox.xlog.Log.appenderFlush();
        if (isMainProcess()) {
            ServiceFactory factory = getApplicationLike().getServiceFactory();
            factory.getServiceProvider(SocialServiceAdapter.class).flushLog();
            factory.getServiceProvider(SupportServiceAdapter.class).flushLog();
            factory.getServiceProvider(TaskServiceAdapter.class).flushLog();
        }
    }

    public ActivityCallbacks getActivityLifecycleCallbacks() {
        return mActivityLifecycleCallbacks;
    }

    /**
     * Returns 0 when no callbacks are registered, for example in a non-main process.
     */
    public int getAppActivityCount() {
        if (mActivityLifecycleCallbacks == null) {
            return 0;
        }
        return mActivityLifecycleCallbacks.getActivityCount();
    }

    public UploadTaskManager getAppActivityLifecycleCallbacks() {
        return mAppActivityLifecycleCallbacks;
    }

    /**
     * Never returns null: before initCatonMonitor stores a monitor, each call builds a new default
     * monitor that is neither started nor kept.
     */
    public CatonMonitor getCatonMonitor() {
        return m_CatonMonitor == null ? new CatonMonitor.Builder().build() : m_CatonMonitor;
    }

    /**
     * Returns null and logs an error when the callbacks are absent, which is always the case
     * outside the main process.
     */
    public BaseFragmentActivity getCurrentActivity() {
        if (mActivityLifecycleCallbacks == null) {
            mLogger.error("mActivityLifecycleCallbacks == null");
            return null;
        }
        return mActivityLifecycleCallbacks.getCurrentActivity();
    }

    /**
     * In the main process the name is the top activity's class name; in other processes it is the
     * process name; either falls back to "unknown".
     */
    public String getCurrentPageName() {
        if (isMainProcess()) {
            BaseFragmentActivity activity = getCurrentActivity();
            return activity == null ? "unknown" : activity.getClass().getName();
        } else {
            String name = getCurrentProcessName();
            return TextUtils.isEmpty(name) ? "unknown" : name;
        }
    }

    /**
     * A non-empty name is cached and reused; a null or empty lookup result is not cached, so the
     * next call looks it up again.
     */
    public String getCurrentProcessName() {
        if (!TextUtils.isEmpty(mCurrentProcessName)) {
            return mCurrentProcessName;
        }

        mCurrentProcessName = HttpResponseChecker.getProcessName();
        return mCurrentProcessName;
    }

    public BaseFragmentActivity getLastActivity() {
        return mActivityLifecycleCallbacks == null ? null : mActivityLifecycleCallbacks.getLastActivity();
    }

    /**
     * The main process runs under the package name, so isMainProcess compares the current process
     * name against it.
     */
    @NonNull
    public String getMainProcessName() {
        return getPackageName();
    }

    /**
     * When ServiceRouter is enabled, every resource lookup through this context goes through
     * ResourceUtil.wrap.
     */
    @Override
    public Resources getResources() {
        if (!ServiceRouter.isEnabled()) {
            return super.getResources();
        }
        return ResourceUtil.wrap(super.getResources());
    }

    public ServiceFactory getServiceFactory() {
        return m_ServiceWrapper.getServiceFactory();
    }

    public FolderPickerDialog getServiceWrapper() {
        return m_ServiceWrapper;
    }

    /**
     * Every request made through this context, including one from a library, gets its preferences
     * from SharedPreferencesFactory rather than the framework.
     */
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return SharedPreferencesFactory.get(name, mode);
    }

    /**
     * Only an instance that is not finishing counts here; the KRoom and Vpian checks below accept
     * any instance the callbacks still hold.
     */
    public boolean haveFeedPageTransparentActivityInStack() {
        ActivityCallbacks callbacks = getActivityLifecycleCallbacks();
        if (callbacks == null) {
            return false;
        }
        Activity feedTrans = callbacks.findActivity(RoomNav.getFeedPageTransparentActivityClass());
        if (feedTrans != null && !feedTrans.isFinishing()) {
            return true;
        }
        return false;
    }

    public boolean haveKRoomShowActivityInStack() {
        ActivityCallbacks callbacks = getActivityLifecycleCallbacks();
        if (callbacks == null) {
            return false;
        }
        Activity krShow = callbacks.findActivity(RoomNav.getKRoomShowActivityClass());
        if (krShow != null) {
            return true;
        }
        return false;
    }

    public boolean haveVpianEditMainActivityInStack() {
        ActivityCallbacks callbacks = getActivityLifecycleCallbacks();
        if (callbacks == null) {
            return false;
        }
        Activity vpianEditActivity = callbacks.findActivity(PublishRouter.getVpianEditMainActivityClass());
        if (vpianEditActivity != null) {
            return true;
        }
        return false;
    }

    public boolean isAppFirstStart() {
        return mIsAppFirstStart;
    }
    /**
     * 判断Application是否在前台
     */
    public boolean isAppOnForeground() {
        // False when no callbacks are registered, so non-main processes always report background.
        final ActivityCallbacks callbacks = getActivityLifecycleCallbacks();

        return callbacks != null && callbacks.isAppOnForeground();
    }

    /**
     * Written only through setInvokeApp and read only through isInvokeApp.
     */
    private boolean m_bInvokeApp = false;


    public boolean isInvokeApp() {
        return m_bInvokeApp;
    }

    /**
     * For example, a process named with the package name plus ":pushserviced" is not the main
     * process, and neither is one whose name could not be read.
     */
    public boolean isMainProcess() {
        String name = getCurrentProcessName();
        return !TextUtils.isEmpty(name) && name.equals(getMainProcessName());
    }

    /**
     * False until the wrapper exists and reports that its services have been created.
     */
    public boolean isServiceCreated() {
        return getServiceWrapper() != null && getServiceWrapper().isServiceCreated();
    }

    /**
     * This is not a framework Application callback, so it runs only when called. It closes the
     * effects SDK context, then sends the user to WelcomeActivity with needFinishApp set to true.
     */
    public void onDestroy() {
        NvsEffectSdkContext.close();
        mLogger.info("NvsEffectSdkContext.close");
        toSingleTop(true);
    }

    /**
     * The wrapper is notified before super and before the caches are cleared. The lifecycle event
     * is reported with an empty message on success and with the exception message on failure.
     */
    @Override
    public void onLowMemory() {
        mLogger.info("onLowMemory");

        this.m_ServiceWrapper.onLowMemory();

        super.onLowMemory();
        try {
            toFreeMemory();
            StatReporter4.reportLifecycleEvent(this.getClass().getName(), "onLowMemory", 0, "");
        } catch (Exception e) {
            mLogger.error(e);
            StatReporter4.reportLifecycleEvent(this.getClass().getName(), "onLowMemory", 0, e.getMessage());
        }
    }

    /**
     * The framework calls onTerminate only in emulated process environments, so this release path
     * does not run on a normal device shutdown.
     */
    @Override
    public void onTerminate() {
        mLogger.info("onTerminate");
        if (mActivityLifecycleCallbacks != null) {
            getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }
        if (m_CatonMonitor != null) {
            m_CatonMonitor.stop();
            mLogger.info("CatonMonitor.stop");
        }
        GiftEngine.getInstance().release();
        DownloadManager.getInstance().release();
        RecordPrepareManager.getInstance(APPLIKE).release();
        MemoryCacheUtil.destroyInstance();
        SchedulerHelper.release();
        TaskExecutor.release();
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        mLogger.infoFormat("onTrimMemory level = %d", level);
        // Logs are flushed at every level, before any memory is released.
        super.onTrimMemory(level);
        flushLog();
        try {
            // From TRIM_MEMORY_MODERATE up, TRIM_MEMORY_COMPLETE included, memory is freed. Other
            // levels, such as 5, 10, 15 and 40, only flush logs.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                // TRIM_MEMORY_UI_HIDDEN (20) only clears the memory cache; toFreeMemory also
                // clears it and then logs heap totals.
                toClearMemoryCache();
            } else if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
                toFreeMemory();
            }
        } catch (Exception e) {
            mLogger.error(e);
        }
    }

    /**
     * Replaces both stored callback references and registers the given callbacks together with a
     * new UploadTaskManager.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(ActivityCallbacks activityLifecycleCallbacks) {
        mActivityLifecycleCallbacks = activityLifecycleCallbacks;
        getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        mAppActivityLifecycleCallbacks = new UploadTaskManager();
        getApplication().registerActivityLifecycleCallbacks(mAppActivityLifecycleCallbacks);
    }

    /**
     * On the main thread the runnable runs at once, inside this call. From any other thread it is
     * posted to a main-looper handler that is created on first use.
     */
    public void runOnMainThread(Runnable r) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (mROMTHandler == null) {
                mROMTHandler = new SHandler(Looper.getMainLooper());
            }
            mROMTHandler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * Always posts, even from the main thread, so the runnable runs no sooner than delay
     * milliseconds later.
     */
    public void runOnMainThreadDelayed(Runnable r, long delay) {
        if (mROMTHandler == null) {
            mROMTHandler = new SHandler(Looper.getMainLooper());
        }
        mROMTHandler.postDelayed(r, delay);
    }

    public void setCreatedServiceCallback(FolderPickerDialog.ServiceCreatedCallback callback) {
        m_ServiceWrapper.addServiceCreatedCallback(callback);
    }

    public void setInvokeApp(boolean bInvokeApp) {
        m_bInvokeApp = bInvokeApp;
    }

    /**
     * The clear is posted to MemoryCacheUtil rather than run inline.
     */
    public void toClearMemoryCache() {
        mLogger.info("toClearMemoryCache");
        MemoryCacheUtil.getInstance().postClearCache(true);
    }

    /**
     * Logs are flushed and closed before services are torn down, and the sub-process kill
     * broadcast goes out before this process kills itself. System.exit follows killProcess in case
     * execution continues.
     */
    public void toForceExitApp() {
        mLogger.info("toForceExitApp");
        flushAndCloseXLog();
        destroyService();
        Logger.stop();
        killSubProcess();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * flushLog may also reach the service adapters, so it runs before the appender and LogManager
     * are closed.
     */
    private void flushAndCloseXLog() {
        getApplicationLike().flushLog();
        com.mvbox.xlog.Log.appenderClose();
        LogManager.getInstance().close();
    }

    public void toFreeMemory() {
        toClearMemoryCache();
        // The heap totals are logged right after the cache clear is requested.
        mLogger.infoFormat("toFreeMemory after totalMemory = %d, freeMemory = %d",
                Runtime.getRuntime().totalMemory(),
                Runtime.getRuntime().freeMemory());
    }

    /**
     * Without a current activity nothing is started. FLAG_ACTIVITY_CLEAR_TOP finishes any
     * activities above an existing WelcomeActivity in the task, and the extras tell it whether to
     * finish the app and that the request came from inside the app.
     */
    public void toSingleTop(boolean needFinishApp) {
        if (null != this.mLogger) {
            this.mLogger.info("toSingleTop");
        }
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        this.mLogger.info("----------------> toSingleTop goto WelcomeActivity");

        Intent intent = new Intent(getCurrentActivity(), WelcomeActivity.class);
        intent.putExtra("needFinishApp", needFinishApp);
        intent.putExtra("is_from_app", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * Guards startDaemon so the daemon client sees onAttachBaseContext at most once.
     */
    private boolean mHasAttachBaseContext = false;
    private volatile boolean isInitedFresco = false;
    /**
     * Set by initSmartRefreshLayout so the default header and footer creators are installed once
     * per process.
     */
    private volatile boolean isInitedSmart = false;
    private boolean mIsAppFirstStart = false;
    private DaemonClient mDaemonClient = null;

    /**
     * Registered on eFatal by createService and createServiceSync, and removed in destroyService;
     * each event is forwarded to onFatal.
     */
    private EventListener m_FatalListener = new EventListener() {
        @Override
        public void onEvent(EventId id, EventArgs args) {
            onFatal();
        }
    };

    /**
     * Only the main process gets the database-backed store. If it fails, the error is logged and
     * startup goes on with the manager not initialized.
     */
    private void initVVSharedPreferences() {
        if (!isMainProcess()) {
            return;
        }
        try {
            VVSharedPreferencesManager.init(VSpDBRW.getInstance(getApplicationContext()));
        } catch (Exception e) {
            mLogger.error(e);
        }
    }

    private void initEventBus() {
        try {
            // Installs the process-wide default bus with the ReInTable subscriber index and
            // AppConfig.executor for background and async delivery, and logs events that no
            // subscriber receives.
            EventBus.builder()
                    .logNoSubscriberMessages(true)
                    .addIndex(new ReInTable())
                    .executorService(AppConfig.executor)
                    .installDefaultEventBus();
        } catch (EventBusException e) {
            // Thrown when a default bus exists already; that one is kept.
        }
    }

    /**
     * Package-private so that other code in this package can set it up on demand; the flag makes
     * any repeat call a no-op.
     */
    void initSmartRefreshLayout() {
        if (isInitedSmart) {
            return;
        }
        isInitedSmart = true;

        initDefaultRefreshHeader();
        initDefaultRefreshFooter();
    }

    public void initDefaultRefreshHeader() {
        // Used for each SmartRefreshLayout that has no header of its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshOldHeader(context));
    }

    public void initDefaultRefreshFooter() {
        // Used for each SmartRefreshLayout that has no footer of its own.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshOldFooter(context));
    }

    private void initAppLauncher() {
    }

    private void initWeex() {
        InitConfig config = new InitConfig.Builder()
                .setImgAdapter(new WeexImageAdapter())
                .setHttpAdapter(new WeexHttpAdapter())
                .setUtAdapter(new WeexUtAdapter())
				.setJSExceptionAdapter(new WeexJSExceptionAdapter())
                .setWebSocketAdapterFactory(new WeexWebSocketAdapterFactory())
                .build();
        // Forced vertical screen is set before the engine is initialized with the adapters built
        // above.
        WXEnvironment.SETTING_FORCE_VERTICAL_SCREEN = true;
        WXSDKEngine.initialize(getApplication(), config);
        try {
            // "binding" and "bindingx" map to the same module class, so scripts can use either
            // name. A WXException from one registration skips all registrations after it and is
            // logged.
            WXSDKEngine.registerModule("expressionBinding", WXExpressionBindingModule.class);
            WXSDKEngine.registerModule("binding", WXBindingXModule.class);
            WXSDKEngine.registerModule("bindingx", WXBindingXModule.class);
            WXSDKEngine.registerModule(VVWeexModule.MODULE_NAME, VVWeexModule.class);
            WXSDKEngine.registerModule("audio", VVAudioModule.class);
            WXSDKEngine.registerModule("recorder", VVRecorderModule.class);
            WXSDKEngine.registerComponent("image", FrescoImageComponent.class);
        } catch (WXException e) {
            mLogger.error(e);
        }
    }

    /**
     * Waits twice, first for services to exist and then for config to load. The ANR threshold
     * comes from the AnrTimeLength bean, or 60 when the bean is missing.
     */
    private void initCatonMonitorConfig() {
        getServiceWrapper().addServiceCreatedCallback(() -> {
            NewConf serviceProvider = getServiceFactory().getServiceProvider(NewConf.class);
            serviceProvider.addWaitConfLoadedRun(() -> {
                AnrTimeLength bean = (AnrTimeLength) serviceProvider.getConfBean(ConfType.AnrTimeLength);
                long time = (bean == null ? 60L : bean.getTime());
                initCatonMonitor(time);
            });
        });
    }

    /**
     * Returns early when the IConstExt feature60 flag is on, when the API level is below 16, or
     * when a monitor already exists. Otherwise it waits for service creation again, then builds,
     * starts and stores the monitor, with automatic upload turned off.
     */
    private void initCatonMonitor(final long time) {

        IConstExt constExt = ARouter.getInstance().navigation(IConstExt.class);
        boolean gp = constExt != null && constExt.isFeature60Enabled();
        mLogger.info("initCatonMonitor gp = " + gp);
        if (gp) {
            return;
        }
        mLogger.info("initCatonMonitor time = " + time);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || m_CatonMonitor != null) {
            return;
        }

        setCreatedServiceCallback(new FolderPickerDialog.ServiceCreatedCallback() {
            @Override
            public void onServiceCreated() {
                // The login account id is read before the monitor is built and is applied to it
                // after start.
                String userId = getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).getStringLoginAccountID();
                m_CatonMonitor = new CatonMonitor.Builder()
                        .context(getApplication())
                        .debug(Const.debugBuild)
                        .versionName(HttpResponseChecker.getVersionName(getApplication()))
                        .versionCode(HttpResponseChecker.getVersionCode(getApplication()))
                        .anrTime(time)
                        .autoUpload(false)
                        .logDir(SdCardConfigNames.Dirs.anr.getPath())
                        .traceDir(SdCardConfigNames.Files.anrTrace.getPath())
                        .channel(StatInfoProvider.getInstance(VVApplication.this).getChannel())
                        .crashInfoProvider(MyCrashHandler.getCrashInfoProvider())
                        .callback(new CatonMonitorCallback() {
                            // Returns the first line longer than 10 characters, so "main" followed
                            // by a stack frame line yields the stack frame line. It returns ""
                            // when no line qualifies, and also for a null input, whose exception
                            // is caught and logged.
                            private String firstLine(String s) {
                                try {
                                    String[] strings = s.split("\n");
                                    for (String str : strings) {
                                        if (str.length() > 10) {
                                            return str;
                                        }
                                    }
                                } catch (Exception e) {
                                    mLogger.error(e);
                                }
                                return "";
                            }

                            @Override
                            public void onAnr(String s) {
                                mLogger.info("CatonMonitorCallback, s: " + s);
                                StatReporter4.reportEvent("anr", firstLine(s));
                                if (Const.debugBuild) {
                                    ToastUtil2.show("产生了ANR，请注意！！！");
                                }
                            }
                        })
                        .build()
                        .start();
                m_CatonMonitor.setUserId(userId);
                mLogger.info("init CatonMonitor");
            }
        });
    }

    private void rebuildFontScaleLevel() {
        FontScaleManager.getInstance().rebuild(this);
    }

    /**
     * Only the main process creates the log folder, and its path is logged asynchronously when
     * ready. mLogger is fetched again afterwards, and the process name and pid are logged.
     */
    private void initLogger() {
        mLogger.infoFormat("initLogger  %s", getApplication().getPackageName());

        if (isMainProcess()) {
            LogConfig.initLogFolder(getApplication()).subscribe(new ResultAction<String>() {
                @Override
                public void call(String path) {
                    mLogger.info("logger folder = " + path);
                }
            });
        }

        mLogger = logging.Logger.getLogger("VVApplication");
        mLogger.infoFormat("logger has inited!!! mCurrentProcessName = %s ", mCurrentProcessName + " " + android.os.Process.myPid());
        mLogger.infoFormat("current process name:  %s", getApplication().getPackageName());
    }

    /**
     * Deferred until services are created; only debug builds running in the main process register
     * the looper quality printer.
     */
    private void initLooperQualityPrinter() {
        m_ServiceWrapper.addServiceCreatedCallback(() -> {
            if (isMainProcess() && Const.debugBuild) {
                LogPrinterRegistry.getInstance().register(LooperQualityPrinter.create());
            }
        });
    }

    /**
     * Both printers get the same type, debug or release according to LogConfig. This runs before
     * mLogger is first obtained in onCreate.
     */
    private void initLogConfiger() {
        if (LogConfig.isDebugLog()) {
            LoggerConfigurer.setPrimaryPrinter(new DebugLogPrinter());
            LoggerConfigurer.setSecondaryPrinter(new DebugLogPrinter());
        } else {
            LoggerConfigurer.setPrimaryPrinter(new ReleaseLogPrinter());
            LoggerConfigurer.setSecondaryPrinter(new ReleaseLogPrinter());
        }
    }

    private void initTranslateConnect() {
        // Forwards the text and its isText flag to TranslateHelper and returns its result
        // unchanged.
        TranslateUtilConnect.setTranslateListener((String s, boolean isText) -> {
            return TranslateHelper.translate(s, isText);
        });
    }

    /**
     * Each report type keeps its own timestamp, starting at 0, so the first report always goes
     * out. Later ones must come more than 15000 ms after the last sent one: counts sent at 0 s are
     * dropped at 10 s and sent again at 16 s.
     */
    private void initDnsResolution() {
        DnsResolution.init(getApplication(), false);
        DnsResolution.getInstance().setReportListener(new DnsReportListener() {
            private long lastResultReportTime;
            private long lastCountReportTime;

            @Override
            public void onResolveCount(int requestCount, int successCount, int failCount, int cacheCount, int httpDnsCount) {
                mLogger.info("reportDNSResolveCount");
                long currentTimeMillis = System.currentTimeMillis();
                // 15秒内只上报一次
                if (currentTimeMillis - lastCountReportTime > 15000L) {
                    StatReporter4.reportDnsResolveCount(requestCount, successCount, failCount, cacheCount, httpDnsCount);
                    lastCountReportTime = currentTimeMillis;
                }
            }

            @Override
            public void onResolveResult(long costTime, String host, String result, int type) {
                mLogger.infoFormat("reportDNSResolveResult result=%s", result);
                long currentTimeMillis = System.currentTimeMillis();
                // 15秒内只上报一次
                if (currentTimeMillis - lastResultReportTime > 15000L) {
                    StatReporter4.reportDnsResolveResult(costTime, host, result, type);
                    lastResultReportTime = currentTimeMillis;
                }
            }
        });
        // Registers the resolver so that it receives app state changes from AppStateManage.
        AppStateManage.getInstance().addObserver(DnsResolution.getInstance());
    }

    private void initVVImageView() {
        ImageLoader.Config.Builder builder = new ImageLoader.Config.Builder();
        // Cache lives in the "image" folder under the app root, capped at 150 * 1024 * 1024 =
        // 157,286,400 bytes.
        builder.setCacheDir(new File(AppDirs.getRootDir(), "image")).setMaxCacheSize(150 * 1024 *1024);
        ImageLoader.getInstance().init(builder.build());
    }

    /**
     * Only valid once the wrapper exists and has a service factory that can provide an
     * EventCenter.
     */
    private EventCenter getEventCenter() {
        return m_ServiceWrapper.getServiceFactory().getServiceProvider(EventCenter.class);
    }

    /**
     * Acts only when this is the notification host process, and sends the kill action to the
     * sub-process. The stack trace of a new Exception records who called it. Errors are logged and
     * reported but not rethrown, so toForceExitApp still kills its own process.
     */
    private void killSubProcess() {
        try {
            if (getCurrentProcessName().equals(NotificationSwitch.hostProcessName)) {
                String log = "current process name :" + getCurrentProcessName() + "; killSubProcess sendBoardCast " + logging.Logger.stackTraceOf(new Exception());
                mLogger.info(log);
                StatReporter4.reportKillSubProcess(log);
                StatReporter.log(log);
                ProcessKillManagement.sendBroadcastAction(VVApplication.this, NotificationSwitch.subProcessName, "com.mvbox.tobe.kill.process");
            }
        } catch (Exception e) {
            String log = "current process name :" + getCurrentProcessName() + " ; killSubProcess sendBoardCast exception trace : " + logging.Logger.stackTraceOf(new Exception());
            mLogger.error(log);
            StatReporter4.reportKillSubProcess(log);
            StatReporter.log(log);
            mLogger.error("killSubProcess e = " + logging.Logger.stackTraceOf(e));
        }
    }

    public void pauseUploadHprofFile() {
    }

    public void resumeUploadHprofFile() {
    }

    /**
     * A one-time wipe: once the marker is set, later launches skip it. The marker is written after
     * clearAll, so a crash between the two repeats the wipe on the next launch.
     */
    private void checkClearAllMmkv() {
        if (MmkvHelper.Store.isCleared()) {
            return;
        }
        MmkvHelper.clearAll();
        MmkvHelper.Store.markCleared();
    }

    /**
     * Pairs two daemon processes, each with its own service and receiver class names, and attaches
     * a listener that ignores every event.
     */
    private DaemonConfigurations createDaemonConfigurations() {
        DaemonConfigurations.ProcessConfig configProcess1 = new DaemonConfigurations.ProcessConfig(getDaemonProcessNameOne(), DaemonPushService.class.getCanonicalName(), PushIntentReceiver.class.getCanonicalName());
        DaemonConfigurations.ProcessConfig configProcess2 = new DaemonConfigurations.ProcessConfig(getDaemonProcessNameTwo(), DaemonService.class.getCanonicalName(), DaemonReceiver.class.getCanonicalName());
        DaemonConfigurations.Listener listener = new EmptyDaemonListener();
        DaemonConfigurations configs = new DaemonConfigurations(configProcess1, configProcess2, listener);
        return configs;
    }


    @NonNull
    private String getDaemonProcessNameOne() {
        // For example, the package name followed by ":pushserviced".
        return getMainProcessName() + ":pushserviced";
    }

    @NonNull
    private String getDaemonProcessNameTwo() {
        return getMainProcessName() + ":Assets";
    }

    /**
     * Runs only when mIsAppFirstStart was computed as true, so an existing channel_id is never
     * overwritten.
     */
    private void writeFristChannelId(){
        if (mIsAppFirstStart) {
            AppConfigCache.getInstance().put("channel_id", StatInfoProvider.getInstance(getApplication()).getChannel());
        }
    }

    private boolean notContainsChannelIdInCache() {
        return !AppConfigCache.getInstance().contains("channel_id");
    }

    /**
     * Only initializes ActivityTracker with this application.
     */
    private void initAppLanguage() {
        ActivityTracker.init(this);
    }

    private void initMmkv() {
        // The store is initialized before checkClearAllMmkv reads its cleared marker.
        VvspInitializer.init();
        checkClearAllMmkv();
    }

    /**
     * Every callback is empty; it exists only to satisfy the DaemonConfigurations constructor.
     */
    class EmptyDaemonListener implements DaemonConfigurations.Listener {

        @Override
        public void onProcessTwoStarted(Context paramContext) {

        }

        @Override
        public void onProcessOneStarted(Context paramContext) {

        }

        @Override
        public void onDaemonStopped() {

        }
    }

    /**
     * Main process only, after services and config are ready. Files are deleted only when the
     * UploadPcm bean exists and is disabled; a missing bean or an enabled one keeps them.
     */
    private void checkPcmClear() {
        if (isMainProcess()) {
            getServiceWrapper().addServiceCreatedCallback(() -> {
                NewConf serviceProvider = getServiceFactory().getServiceProvider(NewConf.class);
                serviceProvider.addWaitConfLoadedRun(() -> {
                    UploadPcmConfBean confBean = (UploadPcmConfBean) serviceProvider.getConfBean(ConfType.UploadPcm);
                    if (confBean == null || confBean.isEnable()) {
                        return;
                    }
                    clearPcmFile();
                });
            });
        }
    }

    /**
     * Returns when the temp directory is missing, otherwise clears two file families in it,
     * "row_*.pcm" and "seek_*.txt".
     */
    private void clearPcmFile() {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        File file = new File(conf.getTempPath());
        if (!file.exists()) {
            return;
        }
        clearPcmSeekFile(file, "row_", ".pcm");
        clearPcmSeekFile(file, "seek_", ".txt");
    }

    /**
     * Names are lowercased before matching, so "ROW_01.PCM" matches "row_" and ".pcm". The scan
     * and deletes run on the background scheduler. An error, such as listFiles returning null for
     * an unreadable directory, is logged through onErrorReturn instead of being thrown.
     */
    private void clearPcmSeekFile(File finalFile, final String header, final String suffix) {
        rx.Observable.create(subscriber -> {
            File[] files = finalFile.listFiles(file -> {
                String name = file.getName().toLowerCase();
                return name.startsWith(header) && name.endsWith(suffix);
            });
            for (File file : files) {
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        }).subscribeOn(SchedulerProvider.background())
                .onErrorReturn(new ResultFunc<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        mLogger.error(throwable.toString());
                        return Boolean.FALSE;
                    }
                }).subscribe();
    }

    private void deleteOldAuthConfigFolderIfExists() {
        try {
            // observeOn moves the single emitted item to the background scheduler, so the deletion
            // does not block onCreate.
            rx.Observable.just("").observeOn(SchedulerProvider.background()).subscribe(s -> {
                // Removes the contents of the "picture" folder under the SD-card root and then the
                // folder itself; failures are logged.
                String path = SdCardConfigNames.root.getFile().getAbsolutePath();
                try {
                    String oldPicturePath = path + File.separator + "picture";
                    File FolderPath = new File(oldPicturePath);
                    if (FolderPath.exists()) {
                        FileUtil.deleteChildren(FolderPath);
                        FolderPath.delete();
                        mLogger.info("deleteOldFolderIfExists true " + oldPicturePath);
                    }
                } catch (Exception e) {
                    mLogger.error("deleteOldFolderIfExists " + logging.Logger.stackTraceOf(e));
                }
            });
        } catch (Exception e) {
            mLogger.error("deleteOldFolderIfExists " + logging.Logger.stackTraceOf(e));
        }
    }

    /**
     * Skipped on API 26 and above. It runs only when the "Daemon_Enable" file exists in the
     * private "indicators" directory. The client is created once, and onAttachBaseContext is
     * passed to it once per process.
     */
    private void startDaemon() {
        if (Build.VERSION.SDK_INT >= 26) return;

        File indicatorsDir = getApplication().getDir("indicators", MODE_PRIVATE);
        File enableIndicator = new File(indicatorsDir, "Daemon_Enable");
        if (!enableIndicator.exists() || !enableIndicator.isFile()) return;
        if (mDaemonClient == null) {
            mDaemonClient = new DaemonClient(createDaemonConfigurations());
        }
        if (!mHasAttachBaseContext && mDaemonClient != null) {
            mHasAttachBaseContext = true;
            mDaemonClient.onAttachBaseContext(getApplication());
        }
    }
}
