/*
 * Connects to the Play install referrer service and, once setup succeeds, reads the referrer
 * details on a new thread. It saves them as JSON in a preference store named install_referrer and
 * copies each field into a Firebase user property. Instances come only from the Builder, and
 * nothing happens until connectToReferrerService() is called. The setup listener hears every
 * result code, including failures, and the connection is closed after a read is attempted on a
 * ready client. The static getters read the saved JSON back without an instance and return an
 * empty string, or null, when nothing has been saved.
 */
package com.vv51.mvbox.installreferrer;

import android.content.Context;
import android.os.RemoteException;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.gson.Gson;
import com.vv51.mvbox.stat.module.IFirebaseAnalytics;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;

import logging.Logger;

public final class InstallReferrerManager {

    /**
     * Collects the context and an optional setup listener; because the manager's constructor is
     * private, build2() is the only way to create one.
     */
    public static final class Builder {
        private final Context context;
        private SetupFinishedListener setupListener;

        /**
         * @param context is the active context.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSetupListener(SetupFinishedListener listener) {
            this.setupListener = listener;
            return this;
        }

        /**
         * Creates an instance of {@link InstallReferrerManager} with the given {@link Context}.
         */
        public InstallReferrerManager build2() {
            // A null context fails here rather than later at connection time.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }

            return new InstallReferrerManager(context, this.setupListener);
        }
    }

    private final Logger logger = Logger.create(InstallReferrerManager.class);
    /**
     * Makes concurrent calls to readReferrerDetails run one after another on this instance.
     */
    private final Object lock = new Object();
    /**
     * Null until connectToReferrerService builds it, so closeConnection and readReferrerDetails
     * rely on a connection having been started.
     */
    private InstallReferrerClient referrerClient;
    private Context context;
    private SetupFinishedListener setupListener;

    /**
     * 关闭和Google Play的连接
     */
    private void closeConnection() {
        referrerClient.endConnection();
    }

    /**
     * 获取上次保存的Json格式的安装来源信息
     */
    public static String getSavedReferrerJson() {
        // The empty-string default is what getSavedReferrerInfo checks to tell that nothing has
        // been saved.
        return VVSharedPreferencesManager.getMmkv("install_referrer").readString("install_refer_info", "");
    }

    private void readReferrerDetails() {
        synchronized (lock) {
            // When the client is not ready, nothing is read and this method does not close the
            // connection.
            if (referrerClient.isReady()) {
                try {
                    ReferrerDetails response = referrerClient.getInstallReferrer();
                    String referrerUrl = response.getInstallReferrer();
                    long referrerClickTime = response.getReferrerClickTimestampSeconds();
                    long appInstallTime = response.getInstallBeginTimestampSeconds();
                    boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                    String installVersion = response.getInstallVersion();
                    long installBeginTimestampServerSeconds = response.getInstallBeginTimestampServerSeconds();
                    long referrerClickTimestampServerSeconds = response.getReferrerClickTimestampServerSeconds();
                    InstallReferrerInfo info = new InstallReferrerInfo(referrerUrl, referrerClickTime, appInstallTime, instantExperienceLaunched, installVersion, installBeginTimestampServerSeconds, referrerClickTimestampServerSeconds);
                    logger.infoFormat("install referrer info is %s", info.toString());
                    // Saving comes before reporting, so the stored JSON exists even if reporting
                    // throws.
                    saveReferrerInfo(info);
                    reportToAnalytics(info);
                } catch (RemoteException e) {
                    logger.error("read referrer info failure" + e.getMessage());
                } finally {
                    // Closes the connection whether or not the read succeeded.
                    closeConnection();
                }
            }
        }
    }


    /**
     * 获取保存的安装来源信息对象
     */
    public static InstallReferrerInfo getSavedReferrerInfo() {
        String json = getSavedReferrerJson();
        // An empty string means nothing has been saved yet, so null is returned instead of
        // parsing.
        if (!json.isEmpty()) {
            return new Gson().fromJson(json, InstallReferrerInfo.class);
        }
        return null;
    }

    private void saveReferrerInfo(InstallReferrerInfo info) {
        SharedPrefs sharedPrefs = VVSharedPreferencesManager.getMmkv("install_referrer");
        String json = new Gson().toJson(info);
        logger.infoFormat("install referrer json info is %s", json);
        // Writing under the same key replaces any earlier saved info.
        sharedPrefs.edit().putString("install_refer_info", json).apply();
    }

    private void reportToAnalytics(InstallReferrerInfo info) {
        // The analytics service is looked up through ARouter on each report, and the numeric
        // fields and the instant flag are turned into strings because user properties are set as
        // strings.
        IFirebaseAnalytics iFirebaseAnalytics = ARouter.getInstance().navigation(IFirebaseAnalytics.class);
        iFirebaseAnalytics.setUserProperty("referrerUrl", info.getReferrerUrl());
        iFirebaseAnalytics.setUserProperty("referrerClickTime", String.valueOf(info.getReferrerClickTime()));
        iFirebaseAnalytics.setUserProperty("appInstallTime", String.valueOf(info.getAppInstallTime()));
        iFirebaseAnalytics.setUserProperty("instantLaunched", String.valueOf(info.isInstantExperienceLaunched()));

        iFirebaseAnalytics.setUserProperty("installVersion", info.getInstallVersion());
        iFirebaseAnalytics.setUserProperty("installBegin", String.valueOf(info.getInstallBeginTimestampServerSeconds()));
        iFirebaseAnalytics.setUserProperty("clickTimeServerSeconds", String.valueOf(info.getReferrerClickTimestampServerSeconds()));

    }

    public void connectToReferrerService() {
        // A new client is built on every call and replaces the one in the field.
        referrerClient = InstallReferrerClient.newBuilder(context).build();
        logger.info("start connect");
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                logger.info("install refer connect result code is:" + responseCode);
                // Only OK starts a read; any other code goes straight to the listener.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // Connection established.
                    startReadThread();
                }

                // The listener is called right after the read thread starts, so it can run before
                // the details have been saved.
                if (setupListener != null) {
                    setupListener.onInstallReferrerSetupFinished(responseCode);
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                logger.info("install refer service disconnect");
            }

            private void startReadThread() {
                // The read runs on a new thread rather than inside this setup callback.
                new Thread(this::runReadReferrer).start();
            }

            private void runReadReferrer() {
                readReferrerDetails();
            }
        });
    }

    /**
     * Reached only through Builder.build2(), which has already checked the context.
     */
    private InstallReferrerManager(Context context, SetupFinishedListener setupListener) {
        this.context = context;
        this.setupListener = setupListener;
    }

    public interface SetupFinishedListener {
        /**
         * Called to notify that setup request has finished
         *
         * @param responseCode InstallReferrerResponse.OK if referrer client is ready
         *                     InstallReferrerResponse.FEATURE_NOT_SUPPORTED if the provider does not support
         *                     the install referrer API
         *                     InstallReferrerResponse.SERVICE_UNAVAILABLE if the connection could not be established
         */
        void onInstallReferrerSetupFinished(int responseCode);
    }
}
