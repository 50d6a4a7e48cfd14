/*
 * Runs as the application object and as a singleton reached through the static instance, which
 * attachBaseContext and onCreate set and release clears. onCreate sets up storage, log printers,
 * CoreManager, the logger, statistics and a crash handler, then splits by process. Only the main
 * process observes foreground changes, tracks activities and starts the SDKs; other processes set
 * up Firebase and Crashlytics. The main process is the one whose name, found by matching this pid,
 * equals the package name. Foreground and background events flip appOnForeground and flush logs,
 * and a return from background asks networkMonitor to show an ad.
 */
package com.valviza.unblock.free.accelerator.top;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.SplashAdManager;
import appcontext.AppContextHolder;
import channel.ChannelProvider;
import common.ActivityLifecycleTracker;
import common.CrashHandler;
import core.CoreConfig;
import core.CoreManager;
import app.crashlytics.CrashlyticsHelper;
import firebase.FirebaseAppInstance;
import logging.Logger;
import loghub.LogHolder;
import monitor.AppMonitor;
import logimpl.ConsoleLogImpl;
import logimpl.LogDefaults;
import proxy.ServiceMessenger;
import sdk.SdkInitializer;
import startup.MainProcessInitializer;
import statistics.StatisticsManager;
import util.KeyValueStore;
import app.network.LocaleHelper;
import appcontext.AppContextProvider;

import com.dalbemex.ToolKit;
import com.mvbox.xlog.Log;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.log.LoggerSpecter;
import com.belvetec.ang.AngApplication;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class AcceleratorApplication extends AngApplication implements LifecycleObserver {
    /**
     * Created in initLogger during onCreate; the lifecycle and memory callbacks below dereference
     * it, so they require onCreate to have run.
     */
    public Logger logger;
    public CoreManager coreManager;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Volatile so a write from a lifecycle callback is seen by reads on other threads; starting at
     * true keeps the first ON_START from counting as a return from background.
     */
    public volatile boolean appOnForeground = true;
    /**
     * Nothing in this class assigns it; while it is null, onForeground shows no ad.
     */
    public SplashAdManager networkMonitor;


    public static com.valviza.unblock.free.accelerator.top.AcceleratorApplication instance;

    /**
     * The accelerator runs inside the host application, which calls getInstance().onCreate(). The
     * framework never attaches this object, so the first call attaches it to the host's context.
     */
    public static AcceleratorApplication getInstance() {
        // attachBaseContext stores the new object in instance as a side effect, so no assignment
        // is needed here.
        if (instance == null) {
            new AcceleratorApplication().attachBaseContext(AppContextProvider.getApplicationLike());
        }
        return instance;
    }

    public static AcceleratorApplication getApplicationLike() {
        return instance;
    }

    private final netclient.NetComponent component = new netclient.NetComponent();

    /** The network parts (a NetComponent) that the accelerator's helpers ask for. */
    public Object getComponent() {
        return component;
    }

    /**
     * Frees what the accelerator holds when the screen that owns it closes; the next getInstance()
     * starts a new one.
     */
    public static void release() {
        if (instance == null) {
            return;
        }
        instance.flushLogs();
        if (instance.coreManager != null) {
            instance.coreManager.destroy();
        }
        instance = null;
    }

    /**
     * Inside the host only the host application receives the activities' callbacks.
     */
    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        Context app = getBaseContext().getApplicationContext();
        // The check against this keeps the call from looping back into this override when this
        // object is itself the application context.
        if (app instanceof android.app.Application && app != this) {
            ((android.app.Application) app).registerActivityLifecycleCallbacks(callback);
        } else {
            super.registerActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here as well as in onCreate so getInstance has an object as soon as a context is
        // attached.
        instance = this;
    }

    public void flushLogs() {
        Log.appenderFlush();
        if (isMainProcess()) {
            ServiceMessenger.send(this, 48, "");
        }
    }

    public String getCurrentProcessName() {
        String processName = "";
        if (!TextUtils.isEmpty(null)) {
            return null;
        }
        try {
            // Finds this process's name by matching its pid in the running-process list; if the
            // manager is null, no entry matches or anything throws, the empty string is returned.
            final int pid = android.os.Process.myPid();
            final ActivityManager mActivityManager = (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
            if (null != mActivityManager) {
                for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                    if (pid == appProcess.pid) {
                        processName = appProcess.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    public CoreConfig getCoreConfig() {
        // Requires onCreate to have created coreManager; otherwise this throws
        // NullPointerException.
        return this.coreManager.getConfig();
    }

    public void initLogger() {
        logger = Logger.getLogger("AcceleratorApplication");
        LoggerSpecter.setFolder();
        logger.logFormat("initLogger  %s", this.getPackageName());
        logger.logFormat("logger has inited!!! getToneName = %s ", this.getCurrentProcessName());
        logger.logFormat("current process name:  %s", this.getPackageName());
    }

    public boolean isMainProcess() {
        String process = getCurrentProcessName();
        // An unknown name counts as not the main process, and so does a secondary process named as
        // the package plus a ":" suffix, since equality fails.
        if (TextUtils.isEmpty(process))
            return false;
        return process.equals(getPackageName());
    }

    public void exitApp() {
        // Teardown order: flush and close the log appender, send message 49 from the main process,
        // destroy the core, then kill this process.
        flushLogs();
        Log.appenderClose();
        if (isMainProcess()) {
            ServiceMessenger.send(this, 49, "");
        }
        if (logger != null) {
            logger.log("destroyService");
        }
        if (coreManager != null) {
            coreManager.destroy();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        // ProcessLifecycleOwner sends ON_STOP when the app's last activity has stopped; the
        // observer is added only in the main process, so this runs only there.
        appOnForeground = false;
        logger.log("mAppOnForeground false");
        flushLogs();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToolKit.getInstance(this);
        // MMKV must be initialized before any MMKV instance is used, so this happens ahead of the
        // rest of the setup.
        MMKV.initialize(this);
        if (LoggerSpecter.isConsoleLogOpen()) {
            LogHolder.setPrimaryPrinter(new ConsoleLogImpl());
            LogHolder.setSecondaryPrinter(new ConsoleLogImpl());
        } else {
            LogHolder.setPrimaryPrinter(new LogDefaults());
            LogHolder.setSecondaryPrinter(new LogDefaults());
        }
        coreManager = new CoreManager();
        AppContextHolder.getInstance().init(this);
        initLogger();
        coreManager.init();

        StatisticsManager.getInstance().init(this, isMainProcess());
        // Replaces the default handler for uncaught exceptions on every thread of this process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        if (isMainProcess()) {
            MainProcessInitializer.init();
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            // Goes through the override above, so when embedded the tracker is registered on the
            // host application.
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
            LocaleHelper.INSTANCE.applyLocale(getResources());
            SdkInitializer.init(this);
            AppMonitor.INSTANCE.init(instance);
        } else {
            FirebaseAppInstance.initialize(this);
            CrashlyticsHelper.INSTANCE.setupCrashlytics();
        }

        // Yandex crash reporting, Java and native, is turned off; crashes are left to the
        // CrashHandler installed above.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_YANDEX_METRICA_API_KEY")
                .withNativeCrashReporting(false)
                .withCrashReporting(false)
                .build();

        YandexMetrica.activate(getApplicationContext(), config);

        YandexMetrica.enableActivityAutoTracking(this);

        // channel_id is written only when absent, so the channel from the first launch is kept on
        // later launches.
        if (!KeyValueStore.getInstance().contains("channel_id")) {
            KeyValueStore.getInstance().putString("channel_id", ChannelProvider.getInstance().getChannel());
        }

        logger.log("application_onCreated");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        // An ad is requested only on a background-to-foreground change, never on the first start,
        // and only if networkMonitor is set.
        if (!appOnForeground && networkMonitor != null) {
            networkMonitor.showAd(true);
        }
        appOnForeground = true;
        logger.log("mAppOnForeground true");
        flushLogs();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        logger.log("onLowMemory");
        coreManager.onLowMemory();
    }

    @Override
    public void onTerminate() {
        logger.log("onTerminate");
        super.onTerminate();
    }
}
