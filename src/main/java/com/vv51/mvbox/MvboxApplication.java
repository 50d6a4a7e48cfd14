/*
 * Configures the application for this product variant. Each Difference getter returns a new
 * variant-specific object, the locale is fixed to simplified Chinese, and isVvsingVersion reports
 * false. onCreate sets up crash reporting before the base application starts and builds the home
 * page index in every process. Only in the main process does it start install referrer tracking,
 * launch tasks, MVI debug mode, a service-created hook for the publish center and main process
 * initialization.
 */
package com.vv51.mvbox;

import androidx.annotation.NonNull;

import bottomnav.BottomNavigationDifference;

import certificate.CertificateDifference;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirato.tg.publish.pages.mainpage.publishmanage.PublishCenter;
import com.vv51.mvbox.firebase.IFirebaseCrashlytics;
import com.vv51.mvbox.installreferrer.IInstallReferrer;
import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;
import com.vv51.mvbox.vvbase.CallbackBridge.ICallbackBridgeIndex;

import dataclear.DataClearDifference;

import feedback.UsersFeedBackDifference;

import groupchat.GroupChatDifference;

import http.HttpDifference;

import java.util.Locale;

import homeleftmenu.HomeLeftMenuDifference;

import logging.Logger;

import pages.FindDifference;
import pages.HomeDifference;
import pages.MainDifference;

import statupload.StatUploadDifference;

import welcome.WelcomeDifference;

public class MvboxApplication extends VVApplication {

    private final Logger mLogger = Logger.create(getClass());

    /**
     * Finds the crash reporting service through ARouter and initializes it with the application
     * object.
     */
    private void initFirebase() {
        ARouter.getInstance()
            .navigation(IFirebaseCrashlytics.class)
            .init(VVApplication.getApplicationLike());
        mLogger.info("firebaseCrashlytics onCreate");
    }

    @NonNull
    @Override
    public BottomNavigationDifference getBottomNavigationDifference() {
        // Each call builds a new instance, so these getters never return a shared object.
        return new MvboxBottomNavigationDifference();
    }

    @NonNull
    @Override
    public HomeDifference getHomeDifference() {
        return new MvboxHomeDifference();
    }

    /**
     * A new instance is used only to set up the home page index.
     */
    private void initHomePageIndex() {
        new MvboxHomeDifference().initHomePageIndex();
    }

    private void initInstallReferrer() {
        IInstallReferrer iInstallReferrer = ARouter.getInstance().navigation(IInstallReferrer.class);
        // The service may not be available through ARouter, in which case referrer tracking is
        // skipped.
        if (iInstallReferrer != null) {
            iInstallReferrer.start();
        }
    }

    @NonNull
    @Override
    public CertificateDifference getCertificateDifference() {
        return new MvboxCertificateDifference();
    }

    @Override
    public boolean isVvsingVersion() {
        return false;
    }

    @NonNull
    @Override
    public AppConfig getAppConfig() {
        return MvboxAppConfig.create();
    }

    @NonNull
    @Override
    public GroupChatDifference getGroupChatDifference() {
        return new MvboxGroupChatDifference();
    }

    @NonNull
    @Override
    public Locale getLocaleDifference() {
        // Fixed locale for this variant, whatever the device settings are.
        return Locale.SIMPLIFIED_CHINESE;
    }

    @Override
    public ICallbackBridgeIndex getCallbackBridgeIndex() {
        return new MvboxCallbackBridgeIndex();
    }

    @NonNull
    @Override
    public HomeLeftMenuDifference getHomeLeftMenuDifference() {
        return new MvboxHomeLeftMenuDifference();
    }

    @NonNull
    @Override
    public HttpDifference getHttpDifference() {
        return new MvboxHttpDifference();
    }

    @NonNull
    @Override
    public MainDifference getMainDifference() {
        return new MvboxMainDifference();
    }

    @NonNull
    @Override
    public WelcomeDifference getWelcomeDifference() {
        return new MvboxWelcomeDifference();
    }

    @NonNull
    @Override
    public UsersFeedBackDifference getUsersFeedBackDifference() {
        return new MvboxUsersFeedBackDifference();
    }

    @NonNull
    @Override
    public DataClearDifference getDataClearDifference() {
        return new MvboxDataClearDifference();
    }

    @NonNull
    @Override
    public StatUploadDifference getStatUploadDifference () {
        return new MvboxStatUploadDifference();
    }

    @NonNull
    @Override
    public FindDifference getFindDifference() {
        return new MvboxFindDifference();
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate so that crash reporting is ready while base initialization
        // runs.
        initFirebase();
        super.onCreate();
        // Runs in every process, unlike the main-process block below.
        initHomePageIndex();
        if (isMainProcess()) {
            initInstallReferrer();
            launch.LaunchTasks.run();
            // MVI debug mode follows the build's DEBUG flag.
            mvi.DebugConfig.INSTANCE.setDebug(AppBuildConfig.DEBUG);
            // Registered before MainProcessInit starts, so the publish center is notified once
            // services are created.
            setCreatedServiceCallback(new FolderPickerDialog.ServiceCreatedCallback() {
                @Override
                public void onServiceCreated() {
                    PublishCenter.Companion.onServiceCreated();
                }
            });
            MainProcessInit.start();
        }
    }

    @Override
    public boolean showUnLike(SVideoLastPageListTypeEnum svideoLastPageListTypeEnum) {
        // Creates a new checker for each call and passes the list type to it.
        return new unlike.UnLikeChecker().shouldShowUnLike(svideoLastPageListTypeEnum);
    }
}
