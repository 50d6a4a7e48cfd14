/*
 * Runs the launch screen. On creation it decides whether to hand an incoming push or deep-link
 * (reflux) intent to an app that is already running, to finish at once, or to show the splash view
 * and continue startup. Startup then goes in order: wait for the data-clear step, run the chain of
 * saved permission checks, create services through ServiceBootstrap and createServices, and
 * finally reach onServiceCreated, which opens MainActivity and starts background services. Push
 * and reflux parameters sit in static fields shared by every instance, and startMainActivity
 * consumes and clears them. onNewIntent, onResume and onDestroy re-read the same flags (restore,
 * reflow, notification click, activity counts) to reuse this screen, finish it, or force the whole
 * app to exit.
 */
package com.vv51.mvbox;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.framework.storagepermission.IStoragePermission;
import com.vv51.mvbox.appsflyer.IAppsFlyer;
import com.vv51.mvbox.db2.DaoBnService;
import com.vv51.mvbox.db2.DaoBpServer;
import com.vv51.mvbox.difference.IAppsFlyerService;
import com.vv51.mvbox.launchapp.manufacturepush.ManFacturePushMessage;
import com.vv51.mvbox.open_api.OpenAPIConfig;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.socialservice.PushIntentHelper;
import com.vv51.mvbox.socialservice.SocialService;
import com.vv51.mvbox.socialservice.processmanagement.ProcessKillManagement;
import com.vv51.mvbox.stat.StatReporter3;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ExecuteTimeUtil;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.ServiceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.vvbase.SystemInformation;
import com.vv51.mvbox.welcome.ReFlowProxyActivity;

import bootstrap.ServiceBootstrap;
import callback.Callback;
import dataclear.DataClearDifference;
import expression.ExpressionManager;
import startup.AppFlags;
import launcher.DefaultNavigationGuide;
import launcher.NavigationGuide;
import logging.Logger;
import pushlistener.ManFacturePushListener;
import pushlistener.PushListenerManager;
import pushparser.PushMessageParser;
import rx.android.schedulers.AndroidSchedulers;
import com.vv51.mvbox.FolderPickerDialog.ServiceCreatedCallback;
import splash.DefaultWelcomeView;
import splash.WelcomeView;
import startup.AppStartupState;
import startup.RefluxParam;
import startup.StartupManager;
import startuptask.StartupTasks;
import storage.WrappedSharedPreferences;
import tracking.EventReport;
import tracking.LifecycleTracker;
import transfer.TransferManager;

/**
 * The instance flags below are set from the launch intent and from lifecycle callbacks. onResume,
 * onNewIntent and onDestroy read them together to choose between continuing startup, finishing
 * this screen, or exiting the app.
 */
@StatusBarStyle(type = StatusBarType.CUSTOM)
public class WelcomeActivity extends BaseSkinActivity {
    /**
     * Read from the "needFinishApp" extra. When true, onDestroy exits the app whatever the other
     * flags say, and onNewIntent finishes instead of restarting startup.
     */
    private boolean needFinishApp;
    /**
     * Read from the "is_from_app" extra. When true, isLaunchedByThirdApp treats the launch as
     * internal, unless needFinishApp is also set.
     */
    private boolean isFromApp;
    /**
     * Starts true. finishWelcome sets it false, so any later toCreateServices call returns early.
     * onNewIntent sets it true again before re-creating services.
     */
    private boolean needCreateService = true;
    private final Logger logger = Logger.create(getClass());
    /**
     * True when onCreate received saved state. gotoMainPage and onServiceCreated clear it. While
     * it is set, reflux parameters are ignored and the in-app reflow paths are skipped.
     */
    private boolean isRestore = false;
    /**
     * Set only to the live MainActivity instance found in onCreate. Null means no main screen
     * exists, which drives getReflowActivity and the proxy's "reflow_proxy_new_stack" extra.
     */
    private Activity currentActivity;
    private ViewGroup welcomeBgLayout;
    /**
     * Set from AppStartupState.isReflow in onCreate, but only when no push message is pending.
     */
    private boolean isReflow;
    /**
     * Keeps MainActivity from being opened twice by onResume, gotoMainIfNeeded or onNewIntent.
     * onStop resets it.
     */
    private boolean hasStartMainActivity;
    /**
     * Set only by isLaunchedByThirdApp. When true it stops onDestroy from forcing the app to exit.
     */
    private boolean launchedByThirdApp = false;
    private boolean showAd = false;
    /**
     * Read from the "is_first_launch" preference, which defaults to true when missing. It selects
     * the permission prompt chain and is copied to AppFlags.firstLaunch when services start.
     */
    private boolean isFirstLaunch;
    private NotificationManager notificationManager;
    /**
     * Registered in onCreate, then unregistered and set to null in onDestroy.
     */
    private ProcessKillManagement.ProcessKillBroadReceiver processKillReceiver;
    /**
     * Main-looper handler. It posts the deferred finish and the 5-second state check in onResume.
     * destroyHandler destroys it in finishWelcome and onDestroy.
     */
    private SHandler handler = new SHandler(Looper.getMainLooper());
    /**
     * True whenever a parsed push message is held after getNotifyParam. It keeps onDestroy from
     * exiting the app and chooses the notification paths.
     */
    private boolean clickNotify;
    /**
     * Static so that a message parsed before services exist survives until the service-created
     * callback and any later instance. startMainActivity clears it after use.
     */
    private static ManFacturePushMessage manFacturePushMessage;
    private boolean showNavigation = false;
    /**
     * Static and set true once doAfterPermission has run. It is passed to SystemInformation either
     * right away or in onStop, depending on shouldEnableOnStop.
     */
    private static boolean hasDoneAfterPermission;

    /**
     * Static deep-link parameters that startMainActivity copies into MainActivity extras. They are
     * cleared after use, and also whenever a push message takes precedence.
     */
    private static RefluxParam refluxParam;

    /**
     * Changed only through setAlreadyGotoMain. The delayed check in onResume reports the captured
     * state line if this is still false five seconds later.
     */
    private static boolean alreadyGotoMain;

    private WelcomeView welcomeView;

    /**
     * Set true just before ServiceBootstrap starts and false in onServiceCreated, so a second
     * toCreateServices call returns while creation is in progress.
     */
    private volatile boolean isCreatingService;

    public static boolean isAlreadyGotoMain() {
        return alreadyGotoMain;
    }

    public static void setAlreadyGotoMain(boolean alreadyGotoMain) {
        WelcomeActivity.alreadyGotoMain = alreadyGotoMain;
    }

    /**
     * Registered in onCreate only when services did not exist yet, and removed in onDestroy. Once
     * services are ready it re-parses the launch intent as a push.
     */
    private ServiceCreatedCallback serviceCreatedCallback = () -> dealIntentOnServiceCreated();

    /**
     * Pairs each permission with its result by index, which assumes both arrays have the same
     * length. The stored values later let requestPermission tell that the user already answered.
     */
    private void saveAllPermissions(@NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            saveUserHandlePermission(permissions[i], grantResults[i]);
        }
    }

    /**
     * Because shouldCheckPermission returns true, this goes directly to onPermissionsGranted. The
     * checkPermissionStatus branch runs only when that method returns false.
     */
    protected void checkAndGrantPermission() {
        if (shouldCheckPermission()) {
            onPermissionsGranted();
        } else {
            checkPermissionStatus();
        }
    }

    private boolean shouldCheckPermission() {
        return true;
    }

    /**
     * DaoBpServer is initialised only when the service wrapper already reports ready. The base
     * class then creates the services.
     */
    @Override
    protected void createServices() {
        StatReporter4.reportLaunchStep(8);
        if (getVVApplication().getServiceWrapper().isReady()) {
            DaoBpServer.getInstance().init();
        }
        super.createServices();
    }

    /**
     * Results are stored before any early return, so the saved state always records the user's
     * answer. Startup logic continues only while services are not ready. A storage answer
     * continues only when the returned permissions equal the storage module's primary list exactly
     * and in order. For example, a list of a different length returns without doing anything. A
     * phone-info answer continues startup whether it was granted or not.
     */
    @Override
    protected void dealOnRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionConstants.getInstance().onRequestFinished();
        PermissionConstants.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        saveAllPermissions(permissions, grantResults);

        if (getVVApplication().getServiceWrapper().isReady()) {
            return;
        }
        if (permissions == null || permissions.length <= 0) {
            return;
        }
        if (requestCode == PermissionConstants.STORAGE_REQUEST_CODE) {
            // Only the first entry is checked here, so the full list comparison below decides
            // whether this is the primary storage request.
            if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[0])) {
                IStoragePermission storagePermission = ARouter.getInstance().navigation(IStoragePermission.class);
                String[] permissionsA = storagePermission.getPrimaryPermissions();
                if (permissionsA.length != permissions.length) {
                    return;
                }
                boolean same = true;
                for (int i = 0; i < permissionsA.length; i++) {
                    if (!permissionsA[i].equals(permissions[i])) {
                        same = false;
                        break;
                    }
                }
                if (!same) {
                    return;
                }

                checkPhoneInfoPermission();
                // grantResults[0] belongs to WRITE_EXTERNAL_STORAGE, the first entry confirmed
                // above.
                StatReporter4.reportStoragePermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
        } else if (requestCode == PermissionConstants.PHONE_INFO_REQUEST_CODE) {
            // Marking the check as shown lets toCreateServices pass its first guard.
            AppStartupState.getInstance().setShownCheckPermission(true);
            doAfterPermission();
        }
    }

    /**
     * Returns early when there is no base context. Otherwise it opens the navigation guide or
     * MainActivity, then starts SocialService and the startup tasks. The guide appears only when
     * showNavigation is set and the guide itself agrees to show.
     */
    public void gotoMainPage() {
        Context context = getBaseContext();

        if (context == null) {
            return;
        }
        NavigationGuide navigationGuide = new DefaultNavigationGuide();
        navigationGuide.init(this, null);
        if (showNavigation && navigationGuide.shouldShow()) {
            navigationGuide.show(this);
        } else {
            logger.info("welcomeActivity launch mainActivity without showNav.");
            startMainActivity();
        }
        setIsRestore(false);
        startSocialService();
        runStartupTasks();
        // Five seconds later the splash views and the Fresco memory caches are dropped.
        // clearContentViews does nothing if this activity is already finishing.
        getVVApplication().runOnMainThreadDelayed(this::clearContentViews, 5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        logger.info("welcomeActivity onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
        // Finishes only for this exact request and result code pair, and only once services exist.
        if (requestCode == 9999 && resultCode == 8888 && isServiceCreated()) {
            logger.info("welcomeActivity onActivityResult finish()");
            this.finish();
        }
    }

    /**
     * Order matters here. The push and reflux intents are parsed and the reflow flag is set before
     * super.onCreate. The early-exit checks then run before any view is inflated, so a screen that
     * hands off or finishes never shows the splash.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
        MainActivity mainActivity = MainActivity.getInstance();
        logger.info("welcomeActivity onCreate MainActivity instance = " + mainActivity + " ; currentActivity = " + activity);
        // With no MainActivity, whatever activity is currently on top is finished. With a
        // MainActivity, that instance becomes the reflow target.
        if (mainActivity == null && activity != null) {
            activity.finish();
        } else if (mainActivity != null) {
            currentActivity = mainActivity;
        }
        logger.info("welcomeActivity onCreate mCurrentActivity = " + currentActivity);
        logger.info("welcomeActivity onCreate super before activity count = " + VVApplication.getApplicationLike().getAppActivityCount());
        StatReporter4.reportLaunchStep(1);

        // The push intent is parsed now only if services exist. Otherwise its message is kept now
        // and the push is handled by the service-created callback.
        if (isServiceCreated()) {
            getNotifyParam(getIntent(), 0);
        } else {
            ManFacturePushMessage message = PushMessageParser.getInstance().parse(getIntent());
            if (message != null) {
                manFacturePushMessage = message;
            }
            getVVApplication().getServiceWrapper().addServiceCreatedCallback(serviceCreatedCallback);
        }

        LifecycleTracker.Companion.getInstance().mark("WelcomeActivity-onCreate").attachIntent(getIntent());

        // A pending push wins over a deep link: reflux is parsed only when no push message is
        // held, and otherwise the static reflux parameter is cleared.
        if (manFacturePushMessage == null) {
            getRefluxParam(getIntent(), 0);

            logger.info("welcomeActivity isRoot = " + isTaskRoot());
            isReflow = AppStartupState.isReflow(getIntent());
        } else {
            refluxParam = null;
        }
        super.onCreate(savedInstanceState);
        logger.info("welcomeActivity onCreate super after activity count = " + VVApplication.getApplicationLike().getAppActivityCount());

        SharedPreferences sharedPreferences = VVApplication.getApplicationLike().getSharedPreferences("is_first_launch", Context.MODE_PRIVATE);
        // An event is reported only when the preferences object is exactly the wrapped
        // implementation class.
        if (sharedPreferences.getClass() == WrappedSharedPreferences.class) {
            StatReporter3.forTag("bs").reportEvent();
        }
        isFirstLaunch = sharedPreferences.getBoolean("is_first_launch", true);

        DataClearDifference wiDif = VVApplication.getApplicationLike().getDataClearDifference();
        // The loading indicator is posted to the content view, so it shows after the view is
        // attached. runWhenCleared holds back the permission chain until the data clear has
        // finished.
        findViewById(android.R.id.content).post(this::showLoadingDialog);
        wiDif.runWhenCleared(() -> onDataClearDone());

        // Balanced by the decrement in finishWelcome.
        AppStartupState.welcomeActivityCount++;
        checkRestoreState(savedInstanceState);


        logger.info("----------------> welcomeActivity savedInstanceState = " + savedInstanceState);

        ExecuteTimeUtil.logOneTime("WelcomeActivity OnCreate");

        getLaunchWelcomeExtras(getIntent());
        recordLifecycleEvent("onCreate");
        // There are three early exits, tried in this order: hand-off to a running app, a third-app
        // launch, and a permission check that is still pending while other activities exist. Each
        // uses finishWelcome, which also turns off service creation.
        if (tryReflowOrNotify()) {
            logger.info("reflow finish WelcomeActivity");
            finishWelcome();
            return;
        }

        if (isLaunchedByThirdApp()) {
            logger.info("----------------> welcomeActivity is launched by third app exclude reflow and will finish");
            finishWelcome();
            return;
        }

        if (needFinishWelcome()) {
            logger.info("dealOtherNeedFinishWelcome finish WelcomeActivity");
            finishWelcome();
            return;
        }

        logger.info("----------------> welcomeActivity don't need restore");
        // Lets the splash draw under the system bars. From API 28, the lines below also let it
        // extend into short-edge display cutouts.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        welcomeView = new DefaultWelcomeView();

        setContentView(welcomeView.getContentView());

        if (Build.VERSION.SDK_INT >= 28) {
            android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        keepScreenOn();

        initBgLayout();
        initData();

        initStartupManager();
        processKillReceiver = new ProcessKillManagement.ProcessKillBroadReceiver();
        ProcessKillManagement.getInstance().registerReceiver(this, processKillReceiver);
        StatReporter4.reportLaunchStep(2);

        // The view is attached last, after the receiver, the startup manager and the data are in
        // place.
        welcomeView.attach(this);
    }

    @Override
    protected boolean showProgressDialogWhenCreatingService() {
        return false;
    }

    /**
     * True when the permission check has not been shown yet and some activity other than this
     * welcome screen is present.
     */
    private boolean needFinishWelcome() {
        return !AppStartupState.getInstance().hasShownCheckPermission() && !judgeAppWithOnlyWelcome();
    }

    private void recordLifecycleEvent(String event) {
        LifecycleRecorder.with(this).record(event);
        LifecycleRecorder.recordGlobal(event);
    }

    /**
     * Does nothing when no IAppsFlyer implementation is routed. Otherwise it initialises the SDK
     * with the dev key from the app config.
     */
    private void initAppsFlyer2() {
        IAppsFlyer appsFlyer = ARouter.getInstance().navigation(IAppsFlyer.class);
        logger.info("AppsFlyerTAG: initAppsFlyer() appsFlyer=" + appsFlyer);
        if (appsFlyer == null) {
            return;
        }
        String devKey = VVApplication.getApplicationLike().getAppConfig().appsFlyerConfig.devKey;
        appsFlyer.init(VVApplication.getApplicationLike(), devKey);
    }

    /**
     * Runs once the data clear is done: it hides the indicator posted in onCreate and starts the
     * permission flow.
     */
    private void onDataClearDone() {
        findViewById(android.R.id.content).post(this::hideLoadingDialog);
        checkAndGrantPermission();
    }

    /**
     * Only the first launch walks the prompt chain. Later launches go straight to the granted
     * path.
     */
    private void checkPermissionStatus() {
        if (isFirstLaunch) {
            logger.info("BaseFragmentActivity checkPermission");
            checkWriteStoragePermission();
        } else {
            onPermissionsGranted();
        }
    }

    private void onPermissionsGranted() {
        AppStartupState.getInstance().setShownCheckPermission(true);
        doAfterPermission();
    }

    private void checkWriteStoragePermission() {
        logger.info("userHandle startCheckUserHandleWriteStoragePermission");
        // requestPermission reads a saved answer rather than asking the system. The callback
        // receives true when the user answered this permission before.
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this::onWriteStorageResult);
    }

    /**
     * A saved answer moves on to the phone-state step. With no saved answer, checkAllPermissions
     * may show the system request.
     */
    private void onWriteStorageResult(Boolean result) {
        logger.info("userHandle startCheckUserHandleWriteStoragePermission " + result);
        if (result) {
            checkReadPhoneStatePermission();
        } else {
            checkAllPermissions();
        }
    }

    private void checkReadPhoneStatePermission() {
        logger.info("userHandle startCheckUserHandleReadPhoneStatePermission");
        requestPermission(Manifest.permission.READ_PHONE_STATE, this::onReadPhoneStateResult);
    }

    private void onReadPhoneStateResult(Boolean readPhoneState) {
        logger.info("userHandle startCheckUserHandleReadPhoneStatePermission " + readPhoneState);
        if (readPhoneState) {
            AppStartupState.getInstance().setShownCheckPermission(true);
            doAfterPermission();
        } else {
            // If phone-info permission is not held, startup pauses until
            // dealOnRequestPermissionResult brings back the user's answer.
            checkPhoneInfoPermission();
        }
    }

    private void checkPhoneInfoPermission() {
        logger.info("userHandle checkPhoneInfoPermission");
        if (hasPhoneInfoPermission()) {
            AppStartupState.getInstance().setShownCheckPermission(true);
            doAfterPermission();
        }
    }

    private void checkAllPermissions() {
        logger.info("userHandle startCheckAllPermissions");
        // When checkPermissions returns false, startup waits here and resumes from
        // dealOnRequestPermissionResult.
        if (PermissionConstants.getInstance().checkPermissions(this, 1)) {
            AppStartupState.getInstance().setShownCheckPermission(true);
            logger.info("BaseFragmentActivity toCreateServices");
            doAfterPermission();
        }
    }

    /**
     * Several paths can call this. Repeated calls are absorbed by the needCreateService and
     * isCreatingService guards in toCreateServices. The VV mid report waits for services through a
     * callback, while the enter_app event is sent at once.
     */
    private void doAfterPermission() {
        logger.info("userHandle doAfterPermission");
        hasDoneAfterPermission = true;
        if (!AppStartupState.getInstance().shouldEnableOnStop()) {
            SystemInformation.enableAfterPermission(hasDoneAfterPermission);
        }
        toCreateServices();
        initAppsFlyer2();
        reportVVMid();
        reportEnterApp();
    }

    private void reportEnterApp() {
        EventReport.Builder common = new EventReport.Builder();
        common.setEvent("enter_app").build().send();
    }

    private boolean hasPhoneInfoPermission() {
        return PermissionConstants.getInstance().checkPermissions(this, 3);
    }

    @NonNull
    private rx.Observable<Boolean> getSavedPermissionState(@NonNull String permission) {
        // A missing key gives -99, which maps to false.
        return VVSharedPreferencesManager.getMmkv("launch_permission_set").getInt(permission, -99)
                .map(integer -> isSuccessResult(integer));
    }

    /**
     * True for either a granted (0) or a denied (-1) result, so it means "answered before", not
     * "granted". For example, saved -1 gives true and the default -99 gives false.
     */
    private static Boolean isSuccessResult(Integer integer) {
        return integer == PackageManager.PERMISSION_GRANTED || integer == PackageManager.PERMISSION_DENIED;
    }

    private void requestPermission(@NonNull String permission, @NonNull Callback<Boolean> callback) {
        // The callback always runs on the main thread, whichever thread emits the saved value.
        getSavedPermissionState(permission).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean result) {
                callback.call(result);
            }
        });
    }

    private void saveUserHandlePermission(@NonNull String permission, int value) {
        logger.info("userHandle saveUserHandlePermission " + permission + ", " + value);
        VVSharedPreferencesManager.getMmkv("launch_permission_set")
                .edit().putInt(permission, value).apply();
    }

    private void setIsRestore(boolean isRestore) {
        logger.info("welcomeActivity setIsRestore isRestore = " + isRestore);
        this.isRestore = isRestore;
    }

    /**
     * The message is the code followed by this activity's toString. The Throwable is created only
     * to capture the current stack trace for the report.
     */
    private void reportErrorCode(int errcode) {
        String msg = errcode + "_" + this;
        StatReporter4.reportLaunchError(false, 20, 0, 0, 0, 0, 0, 0L, errcode, errcode, Log.getStackTraceString(new Throwable(msg)));
    }

    /**
     * The handler and the service callback are released first, so nothing re-enters this instance.
     * The app is then force-exited unless needFinishApp is false and at least one of the
     * third-app, restore, reflow or notify flags is set. For example, needFinishApp false with
     * isReflow true returns and the app keeps running; needFinishApp true always exits.
     */
    @Override
    protected void onDestroy() {
        logger.info("welcomeActivity onDestroy");
        destroyHandler();
        VVApplication.getApplicationLike().flushLog();
        super.onDestroy();
        getVVApplication().getServiceWrapper().removeServiceCreatedCallback(serviceCreatedCallback);
        recordLifecycleEvent("onDestroy");
        ProcessKillManagement.getInstance().unregisterReceiver(this, processKillReceiver);
        processKillReceiver = null;

        logger.info("welcomeActivity mNeedFinishApp = " + needFinishApp
                + "; bLanuchedByThirdExcludeReFlow = " + launchedByThirdApp
                + "; m_bRestore = " + isRestore
                + "; bReflow = " + isReflow + "; clickNotify = " + clickNotify);
        if (!needFinishApp) {
            if (launchedByThirdApp || isRestore || isReflow || clickNotify) {
                return;
            }
        }
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        clearTransferState();

        getVVApplication().toForceExitApp();
        StatReporter4.reportWelcomeExit(needFinishApp, launchedByThirdApp, isRestore, isReflow, clickNotify);
        LifecycleTracker.Companion.getInstance().mark("WelcomeActivity-onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        StatReporter4.reportLaunchStep(3);
        recordLifecycleEvent("onNewIntent");
        logger.info("welcomeActivity onNewIntent ");
        super.onNewIntent(intent);
        getLaunchWelcomeExtras(intent);

        // New intents are ignored while restoring or while a transfer is running.
        if (judgeNotDealLogistic()) {
            return;
        }

        LifecycleTracker.Companion.getInstance().mark("WelcomeActivity-onNewIntent").attachIntent(getIntent());
        getNotifyParam(intent, 1);

        if (manFacturePushMessage == null) {
            getRefluxParam(intent, 1);
        } else {
            refluxParam = null;
        }

        logger.info("welcomeActivity onNewIntent isTaskRoot = " + isTaskRoot() + " ; mRefluxParam = " + refluxParam + "; manFacturePushMessage = " + manFacturePushMessage + "; isServiceCreated = " + isServiceCreated());

        // Once services exist, a pending push opens MainActivity and a reflux hands off to the
        // reflow target. This screen then finishes, unless it is the task root and the
        // only-welcome handling took over.
        if ((manFacturePushMessage != null || refluxParam != null) && isServiceCreated()) {
            if (manFacturePushMessage != null) {
                startMainActivity();
                hasStartMainActivity = true;
            } else {
                reflowInApplication();
            }

            if (isTaskRoot() && dealApplicationJustWithWelcome()) {
                return;
            }
            this.finish();
            return;
        }

        if (dealApplicationJustWithWelcome()) {
            return;
        }

        // When this is the only WelcomeActivity instance, startup restarts from service creation;
        // otherwise this screen finishes.
        if (isOnlyWelcomeActivity() && !needFinishApp) {
            logger.info("welcomeActivity onNewIntent  judge only One welcome");
            // Reset so that gotoMainIfNeeded can open MainActivity again.
            hasStartMainActivity = false;
            if (isServiceCreated()) {
                onServiceCreated();
            } else {
                needCreateService = true;
                toCreateServices();
            }
        } else {
            logger.info("welcomeActivity onNewIntent finish() ");
            this.finish();
        }
    }

    /**
     * When the permission check was shown and this is the only screen, it resumes startup. With
     * services and a reflow or notification it goes to onServiceCreated. Before any transfer it
     * creates services. Otherwise it opens the main page once services exist. The return value is
     * simply the only-welcome result, so callers stop whenever this is the only activity.
     */
    private boolean dealApplicationJustWithWelcome() {
        boolean onlyWelcome = judgeAppWithOnlyWelcome();
        logger.info("welcomeActivity dealApplicationJustWithWelcomActivity activity count = "
                + VVApplication.getApplicationLike().getAppActivityCount() + " ; bHasShowCheckPermission = "
                + AppStartupState.getInstance().hasShownCheckPermission());
        logger.info("judgeAppWithOnlyWelComeActivity() = " + onlyWelcome);
        if (AppStartupState.getInstance().hasShownCheckPermission() && onlyWelcome) {
            if (isServiceCreated() && (isReflow || clickNotify)) {
                logger.info("welcomeActivity dealApplicationJustWithWelcomActivity service has Created to start Main");
                onServiceCreated();
                return true;
            }
            if (!TransferManager.getInstance().hasTransferred()) {
                logger.info("welcomeActivity dealApplicationJustWithWelcomActivity toCreateServices");
                toCreateServices();
                return true;
            }
            if (isServiceCreated()) {
                logger.info("welcomeActivity dealApplicationJustWithWelcomActivity gotoMainPage");
                gotoMainPage();
            }
        }
        return onlyWelcome;
    }

    private boolean judgeNotDealLogistic() {
        logger.info("judgeNotDealLogistic m_bRestore = " + isRestore + ";isNewIsTransferring=" + TransferManager.getInstance().isTransferring());
        return isRestore || TransferManager.getInstance().isTransferring();
    }

    private boolean isOnlyWelcomeActivity() {
        // The count includes this instance, so a value of 1 means no other WelcomeActivity exists.
        int welcomeCount = VVApplication.getApplicationLike().getActivityLifecycleCallbacks().getActivityCount(WelcomeActivity.class);
        logger.info("welcomeCount = " + welcomeCount);
        return welcomeCount <= 1;
    }

    @Override
    protected void onPause() {
        logger.info("welcomeActivity onPause");
        super.onPause();
    }

    /**
     * When this screen is not the task root, a reflow or notification with services hands off and
     * finishes. When other activities exist, a finish is posted instead. When it is the task root,
     * a notification click hands off once. Otherwise services are created if the permission check
     * was shown and nothing has been transferred yet. Every remaining path falls through to the
     * 5-second check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ExecuteTimeUtil.logOneTime("WelcomeActivity onResume");
        StatReporter4.reportLaunchStep(4);

        final String logStr = "WelcomeActivity onResume isServiceCreated = " + isServiceCreated()
                + ";isTaskRoot = " + isTaskRoot()
                + ";bReflow = " + isReflow
                + ";m_bRestore = " + isRestore
                + ";clickNotify = " + clickNotify
                + ";mIsFromApp = " + isFromApp
                + ";mNeedFinishApp = " + needFinishApp
                + ";isbHasShowCheckPermission = " + AppStartupState.getInstance().hasShownCheckPermission()
                + ";bHasStartMainActivity = " + hasStartMainActivity
                + ";isNewHasTransferred = " + TransferManager.getInstance().hasTransferred()
                + ";bNeedCreateSevice = " + needCreateService
                + ";isCreatingService " + isCreatingService
                + ";WelcomeFirstLaunchApp " + AppFlags.firstLaunch
                + ";mCurrentActivity = " + currentActivity
                + ";WelcomeLaunchError = " + AppFlags.launchErrorShowing
                + ";WelcomeActivityCount = " + AppStartupState.welcomeActivityCount
                + ";judgeAppWithOnlyWelComeActivity = " + judgeAppWithOnlyWelcome()
                + ";WelcomeActivity = " + this;
        logger.info(logStr);

        if (!isTaskRoot()) {
            if ((isReflow || clickNotify) && !isRestore && isServiceCreated()) {
                logger.info("----------------> welcomeActivity in application reflow");
                reflowInApplication();
                finish();
                return;
            }
            if (!judgeAppWithOnlyWelcome() && isServiceCreated() && !isTaskRoot() && (!isReflow || isRestore)) {
                logger.info("----------------> welcomeActivity onResume finish()");
                // Posted to the handler rather than called inline, so the finish runs after
                // onResume returns.
                handler.post(this::finish);
                return;
            }
        } else {
            if (clickNotify && !isRestore && isServiceCreated() && !hasStartMainActivity) {
                reflowInApplication();
                hasStartMainActivity = true;
                if (!isTaskRoot() || !judgeAppWithOnlyWelcome()) {
                    this.finish();
                }
            } else {
                if (AppStartupState.getInstance().hasShownCheckPermission() && (!TransferManager.getInstance().hasTransferred())) {
                    logger.info("welcomeActivity onResume toCreateServices");
                    // Exceptions from service creation are logged and not rethrown, so onResume
                    // always completes.
                    try {
                        toCreateServices();
                    } catch (Exception e) {
                        logger.error(Logger.formatException(e));
                    }

                    return;
                }
            }

        }

        logger.info("----------------> welcomeActivity onResume other condition finish()");
        StatReporter4.reportLaunchStep(5);
        // logStr holds the state as it was at resume time, and that is what gets reported if
        // MainActivity has not been reached five seconds later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                logger.info("checkGotoMain mAlreadyGotoMain = " + isAlreadyGotoMain());
                if (!isAlreadyGotoMain()) {
                    StatReporter3.forTag("bs").reportMessage(logStr);
                }
            }
        },5000);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        logger.info("WelcomeActivity onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        logger.info("welcomeActivity onStart");
        super.onStart();
        recordLifecycleEvent("onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        recordLifecycleEvent("onStop");
        // Receives the deferred enable that doAfterPermission skips when shouldEnableOnStop is
        // true.
        if (AppStartupState.getInstance().shouldEnableOnStop()) {
            SystemInformation.enableAfterPermission(hasDoneAfterPermission);
        }
        // Cleared so that a later onResume or onNewIntent may open MainActivity again.
        hasStartMainActivity = false;
    }

    @Override
    protected void onServiceCreated() {
        // While a launch error is showing, nothing here runs, so isCreatingService stays true and
        // further toCreateServices calls return early.
        if (AppFlags.launchErrorShowing) {
            return;
        }
        isCreatingService = false;
        super.onServiceCreated();
        StatReporter4.reportLaunchStep(9);
        ExecuteTimeUtil.logOneTime("onServiceCreated");
        logger.info("----------------> welcomeActivity welcome onServiceCreated");
        TransferManager.getInstance().setTransferring(false);
        ExpressionManager.init(this);
        setIsRestore(false);
        // The restore flag was just cleared and is pushed to StartupManager, so both agree before
        // the main page opens.
        StartupManager.getInstance().setRestore(isRestore);

        logger.error("m_bShowAD = " + showAd + "; bHasStartMainActivity = " + hasStartMainActivity);
        gotoMainIfNeeded();
        initOpenApi();
    }

    private void initStartupManager() {
        StartupManager.getInstance().init();
    }

    private void initOpenApi() {
        OpenAPIConfig.initOpenAPIConfig(getApplication());
    }

    /**
     * Skips only when MainActivity was already started and either other activities exist, a push
     * is pending, or a notification was clicked. For example, already started with a count of 1
     * and no push still calls gotoMainPage again.
     */
    private void gotoMainIfNeeded() {
        if (showAd) {
            // showAd is never set to true, so no splash ad exists here
            throw new NullPointerException();
        } else {
            logger.error("welcomeActivity activity count = " + VVApplication.getApplicationLike().getAppActivityCount() + "; bHasStartMainActivity = " + hasStartMainActivity);
            if (hasStartMainActivity && (VVApplication.getApplicationLike().getAppActivityCount() > 1
                    || manFacturePushMessage != null
                    || clickNotify)) {
                return;
            }
            logger.info("WelcomeActivity onServiceCreate gotoMainPage neither has manFacturePushMessage nor has clickNotify.");
            gotoMainPage();
            hasStartMainActivity = true;
        }
    }

    /**
     * The guards run in order: permission shown, creation still wanted, already created with no
     * MainActivity (jump straight to onServiceCreated), then creation not already in progress. The
     * flag is set before bootstrapping, so re-entrant calls return while createServices runs
     * through onProxyConnected.
     */
    @Override
    protected void toCreateServices() {
        logger.info("welcomeActivity toCreateServices start");
        if (!AppStartupState.getInstance().hasShownCheckPermission()) {
            logger.info("welcomeActivity toCreateServices notHasShowCheckPermission");
            return;
        }
        logger.info("welcomeActivity real toCreateServices");
        logger.info("welcomeActivity welcome bNeedCreateSevice = " + needCreateService + "; isServiceCreated() = " + isServiceCreated());
        if (!needCreateService) {
            return;
        }
        if (isServiceCreated() && currentActivity == null) {
            logger.info("welcomeActivity real onServiceCreated() and return");
            onServiceCreated();
            return;
        }

        if (isCreatingService) {
            return;
        }

        StatReporter4.reportLaunchStep(6);
        isCreatingService = true;

        ServiceBootstrap.getInstance().start(getApplication(), true);
        reportErrorCode(11);
        logger.info("----------------> welcomeActivity toCreateServices");
        onProxyConnected();
    }

    private void initBgLayout() {
        welcomeBgLayout = findViewById(R.id.ll_welcome_bg);
    }

    private void reportVVMid() {
        // Runs only once services have been created.
        VVApplication.getApplicationLike().getServiceWrapper().addServiceCreatedCallback(SystemInformation::reportVVMid);
    }

    private void initData() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Always reset to false, so gotoMainIfNeeded takes its main-page branch.
        showAd = false;
    }

    /**
     * Missing extras default to false. A null intent leaves the previous values unchanged.
     */
    private void getLaunchWelcomeExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        needFinishApp = intent.getBooleanExtra("needFinishApp", false);
        isFromApp = intent.getBooleanExtra("is_from_app", false);
        logger.info("WelcomeActivity getLaunchWelcomeExtras mNeedFinishApp = " + needFinishApp + "; mIsFromApp = " + isFromApp);
    }

    /**
     * Any non-null saved state counts as a restore, and StartupManager is told the same.
     */
    private void checkRestoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            setIsRestore(true);
            StartupManager.getInstance().setRestore(isRestore);
        }
    }

    private void showLoadingDialog() {
        showLoading(true, 2);
    }

    /**
     * Reflow is used only when no push is pending. Otherwise a clicked notification inside a
     * running app opens MainActivity directly. Either case returns true, and onCreate then
     * finishes this screen.
     */
    private boolean tryReflowOrNotify() {
        logger.info("reflow welcomeActivity count = " + VVApplication.getApplicationLike().getAppActivityCount() + " ; isReflow = " + isReflow);
        final ManFacturePushMessage pushMsg = manFacturePushMessage;

        if (judgeCanReflow() && pushMsg == null) {
            logger.info("welcomeActivity dealReflowNotRestore reflow in application");
            reflowInApplication();
            return true;
        } else if (canNotifyInApplication()) {
            logger.info("welcomeActivity judgeCanLaunchNotify notify in application");
            startMainActivity();
            return true;
        }
        return false;
    }

    /**
     * The checks run in order. A shared-audio intent is never treated as third-party. Before the
     * permission check it counts as third-party whenever other activities exist. A reflow into a
     * task that holds only this screen starts the proxy, and finishes only when no MainActivity
     * exists. Because && binds tighter, the next test reads (!isRestore && isReflow) ||
     * isTaskRoot() || isFromApp. For example, a task-root launch without needFinishApp continues
     * startup.
     */
    private boolean isLaunchedByThirdApp() {
        logger.info("welcomeActivity isLaunchedByThirdAppExcludeReFlow beFlow = " + isReflow + "; m_bRestore = " + isRestore + "; isTaskRoot() = " + isTaskRoot() + "; judgeAppWithOnlyWelComeActivity = " + judgeAppWithOnlyWelcome());

        logger.info("welcomeActivity checkPermission = " + AppStartupState.getInstance().hasShownCheckPermission());
        boolean isShareAudio = isShareAudio();
        if (isShareAudio) {
            return false;
        }
        if (!AppStartupState.getInstance().hasShownCheckPermission()) {
            return VVApplication.getApplicationLike().getAppActivityCount() > 1;
        }

        if (isReflow && !isRestore && !isTaskRoot() && judgeAppWithOnlyWelcome()) {
            startReFlowProxy();
            return currentActivity == null;
        }

        if (!needFinishApp && (!isRestore && isReflow || isTaskRoot() || isFromApp)) {
            return false;
        }

        launchedByThirdApp = true;
        return true;
    }

    /**
     * True only when at most one activity is counted and the current activity is a
     * WelcomeActivity.
     */
    private boolean judgeAppWithOnlyWelcome() {
        logger.info("welcomeActivity current activity name = " + VVApplication.getApplicationLike().getCurrentActivity() + " activity count = " + VVApplication.getApplicationLike().getAppActivityCount());
        return VVApplication.getApplicationLike().getAppActivityCount() <= 1 && VVApplication.getApplicationLike().getCurrentActivity() instanceof WelcomeActivity;
    }

    private boolean judgeCanReflow() {
        logger.info("WelcomeActivity judgeCanReflow isRestore = " + AppStartupState.getInstance().isRestore() + " ; bReflow = " + isReflow
                + "; activtityCount = " + VVApplication.getApplicationLike().getAppActivityCount() + "; mCurrentActivity = " + currentActivity
                + "; isServiceCreated() = " + isServiceCreated() + "; hasCheckPermission = " + AppStartupState.getInstance().hasShownCheckPermission());
        // All six conditions are required: no restore, a reflow intent, other activities present,
        // a live MainActivity, services created, and the permission check shown.
        return (!AppStartupState.getInstance().isRestore() && isReflow && VVApplication.getApplicationLike().getAppActivityCount() > 1 && currentActivity != null && isServiceCreated() && AppStartupState.getInstance().hasShownCheckPermission());
    }

    private void reflowInApplication() {
        Activity reFlowActivity = getReflowActivity();

        logger.info("reflowInApplication reFlowActivity = " + reFlowActivity);

        // With no reflow target, a ReFlowProxyActivity receives the original intent. It is told to
        // start a new stack when no MainActivity exists.
        if (reFlowActivity == null) {
            Intent intent = new Intent(this, ReFlowProxyActivity.class);
            intent.putExtra("reflow_proxy_new_stack", currentActivity == null);
            intent.putExtra("reflowIntent", getIntent());
            startActivity(intent);
        } else {
            AppStartupState.getInstance().reflow(reFlowActivity, getIntent());
        }
    }

    private void startReFlowProxy() {
        Activity reFlowActivity = getReflowActivity();

        logger.info("welcomeActivity third app reflow start ReFlowProxyActivity reFlowActivity = " + reFlowActivity);

        // The proxy is started from the reflow target when one exists, otherwise from this
        // activity.
        Intent intent = new Intent(reFlowActivity == null ? this : reFlowActivity, com.vv51.mvbox.welcome.ReFlowProxyActivity.class);
        intent.putExtra("reflow_proxy_new_stack", currentActivity == null);
        intent.putExtra("reflowIntent", getIntent());
        if (reFlowActivity == null) {
            startActivity(intent);
        } else {
            reFlowActivity.startActivity(intent);
        }
    }

    private boolean isShareAudio() {
        return getIntent().getBooleanExtra("shareAudio", false);
    }

    private void dealIntentOnServiceCreated() {
        getNotifyParam(getIntent(), 0);
    }

    /**
     * Only a non-null parse overwrites the shared message, so an earlier message is kept when the
     * new intent carries none. clickNotify follows the field, not this intent. The type argument
     * is only logged.
     */
    private void getNotifyParam(Intent intent, int type) {
        logger.info("intent data = " + intent.getData() + "; intent extras = " + intent.getExtras());
        logger.info("welcomeActivity getNotifyParam start manFacturePushMessage = " + manFacturePushMessage);
        ManFacturePushMessage manFacturePushMessage = PushMessageParser.getInstance().parse(intent);
        logger.info("welcomeActivity manFacturePushMessage = " + "," + type + "," + isRestore + "," + manFacturePushMessage);
        if (manFacturePushMessage != null) {
            this.manFacturePushMessage = manFacturePushMessage;
            logger.info("WelcomeActivity manFacturePushMessage = " + this.manFacturePushMessage);
        }

        clickNotify = this.manFacturePushMessage != null;
        handleManFacturePush();
    }

    private void getRefluxParam(Intent intent, int type) {
        RefluxParam refluxParam;
        Uri data = intent.getData();
        // Without data the value is empty, so the generic reflux parser is used.
        String deepLinkValue = data != null ? data.getQueryParameter("deep_link_value") : "";
        if ("apps_flyer_reflux".equals(deepLinkValue)) {
            IAppsFlyerService appsFlyer2Service = ARouter.getInstance().navigation(IAppsFlyerService.class);
            if (appsFlyer2Service != null) {
                // If tracking is already enabled, the intent is ignored. Otherwise tracking is
                // switched on and the AppsFlyer-specific parser runs.
                if (appsFlyer2Service.isTrackingEnabled()) {
                    return;
                }
                appsFlyer2Service.setTrackingEnabled(true);
            }
            refluxParam = AppStartupState.parseAppsFlyerRefluxParam(intent);
        } else {
            refluxParam = AppStartupState.parseRefluxParam(intent);
        }
        logger.info("WelcomeActivity getRefluxParam refluxParam = " + refluxParam + "; m_bRestore = " + isRestore + "; mRefluxParam = " + this.refluxParam + "; type = " + type);

        // The local value shadows the static field. A null parse, or a restore, keeps the earlier
        // stored parameters.
        if (refluxParam == null || isRestore) {
            return;
        }

        this.refluxParam = refluxParam;
        logger.info("WelcomeActivity refluxParam = " + this.refluxParam.toString());
    }

    private void handleManFacturePush() {
        // The listener is notified only when a push message is held.
        if (!clickNotify) {
            return;
        }
        ManFacturePushListener mMmanFacturePushListener = PushListenerManager.getInstance().getListener(this);
        if (mMmanFacturePushListener != null) {
            mMmanFacturePushListener.onNotifyClicked();
        }
    }

    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Does nothing when the activity is finishing. Any error while removing views or clearing
     * caches is logged and swallowed.
     */
    private void clearContentViews() {
        if (isFinishing()) {
            return;
        }
        try {
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            if (contentView != null) {
                contentView.removeAllViews();
            }

            FrescoImageLoader.clearMemoryCaches();

            if (welcomeBgLayout != null) {
                welcomeBgLayout.removeAllViews();
            }
        } catch (Exception e) {
            logger.error(Logger.formatException(e));
        }
    }

    private void startDaoBnService() {
        // The service is looked up by class name and started only when it is not already running.
        // A failure to start is logged.
        boolean serviceStarted = ServiceUtil.with(this).isServiceRunning("com.vv51.mvbox.db2.DaoBnService");
        if (!serviceStarted) {
            logger.info("DaoBnService is started, start");
            try {
                Intent intent = new Intent();
                intent.setClass(this, DaoBnService.class);
                startService(intent);
            } catch (Exception e) {
                logger.error(e);
            }
        } else {
            logger.info("DaoBnService is started");
        }
    }

    private void startSocialService() {
        // Same pattern as startDaoBnService, applied to SocialService.
        boolean serviceStarted = ServiceUtil.with(this).isServiceRunning("com.vv51.mvbox.socialservice.SocialService");
        if (!serviceStarted) {
            logger.info("SocialService is started, start");
            try {
                Intent intent = new Intent();
                intent.setClass(this, SocialService.class);
                startService(intent);
            } catch (Exception e) {
                logger.error(e);
            }
        } else {
            logger.info("SocialService is started");
        }
    }

    /**
     * Publishes the first-launch flag and reports it, starts the DB service, and only then creates
     * the remaining services.
     */
    private void onProxyConnected() {
        logger.info("start proxy onConnect");
        AppFlags.firstLaunch = isFirstLaunch;
        StatReporter4.reportFirstLaunch(AppFlags.firstLaunch);
        startDaoBnService();
        createServices();
    }

    /**
     * Turns off service creation before finishing, so any callback still pending cannot start it.
     * The decrement balances the increment in onCreate.
     */
    private void finishWelcome() {
        needCreateService = false;
        logger.info("WelcomeActivity dealFinishWelcomeActivity finish()");
        destroyHandler();
        finish();
        AppStartupState.welcomeActivityCount--;
    }

    private void destroyHandler() {
        if (handler != null) {
            handler.destroy();
        }
    }

    private boolean canNotifyInApplication() {
        // Like judgeCanReflow, but keyed on a clicked notification instead of a reflow intent.
        return !AppStartupState.getInstance().isRestore() && clickNotify && VVApplication.getApplicationLike().getAppActivityCount() > 1
                && currentActivity != null && isServiceCreated() && AppStartupState.getInstance().hasShownCheckPermission();
    }

    private void hideLoadingDialog() {
        showLoading(false, 2);
    }

    private void clearTransferState() {
        TransferManager.getInstance().setListener(null);
    }

    private void runStartupTasks() {
        StartupTasks.getInstance().run();
    }

    /**
     * The launch intent is built from the reflow target when one exists. Extras are chosen in a
     * fixed order: reflux parameters first, then the push message, then main_source and NotifiToID
     * from the launch intent (defaulting to 0 and -1). The push path sets CLEAR_TOP and SINGLE_TOP
     * so an existing MainActivity is reused.
     */
    private void startMainActivity() {
        StatReporter4.reportLaunchStep(10);
        logger.info("----------------> welcomeActivity startMainActivity");
        Activity reflowActivity = getReflowActivity();

        logger.info("welcomeActivity startMainActivity activity " + reflowActivity + "; isTaskRoot" + isTaskRoot());
        Intent intent = new Intent(reflowActivity == null ? this : reflowActivity, MainActivity.class);
        MainActivity.CallerTracker.putCaller(intent, "com.vv51.mvbox.WelcomeActivity.startMainActivity", (reflowActivity == null ? this : reflowActivity).getClass().getName());
        MainActivity.CallerTracker.reportStack("com.vv51.mvbox.WelcomeActivity.startMainActivity");
        logger.info("welcomeActivity m_bRestore = " + isRestore + "; mRefluxParam = " + refluxParam + "; manFacturePushMessage=" + manFacturePushMessage);

        if (refluxParam != null) {
            intent.putExtra("moduleName", refluxParam.getModuleName());
            intent.putExtra("paramJson", refluxParam.getParamJson());
            intent.putExtra("funcName", refluxParam.getFuncName());
            intent.putExtra("funcInfo", refluxParam.getFuncInfo());
        } else if (manFacturePushMessage != null) {
            PushIntentHelper.getInstance().fillIntent(intent, manFacturePushMessage);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            int mainSource = extras.getInt("main_source", 0);
            int notifyToId = extras.getInt("NotifiToID", -1);
            logger.info("welcomeActivity startMainActivity mainSource:" + mainSource + " ,notifyToId :" + notifyToId);
            intent.putExtra("main_source", mainSource);
            intent.putExtra("NotifiToID", notifyToId);
        }

        logger.info("welcomeActivity startMainActivity extras = " + intent.getExtras() + "; intent = " + intent);

        AppStartupState.getInstance().setRestore(false);

        if (isShareAudio()) {
            logger.info("welcomeActivity startMainActivity stoped by deal shared file");
            intent.putExtra("share_jump_vpian", true);
        }

        if (reflowActivity == null) {
            startActivity(intent);
        } else {
            reflowActivity.startActivity(intent);
        }
        // Both shared parameters are cleared after the start, so a message or deep link is
        // consumed once.
        refluxParam = null;
        manFacturePushMessage = null;
        logger.info("manFacturePushMessage set null");
    }

    private Activity getReflowActivity() {
        // Returns this screen when no MainActivity exists and this is the task root; otherwise it
        // returns currentActivity, which can be null when this screen is not the root.
        Activity reFlowActivity = currentActivity == null && isTaskRoot() ? this : currentActivity;
        return reFlowActivity;
    }

    @Override
    public String pageName() {
        return "welcome";
    }
}
