/*
 * Finds out whether an OPPO device offers audio loopback for vocal feedback by connecting to the
 * vendor SDK manager, and keeps the answer in static fields shared by all instances. init runs
 * initSdk directly on the main thread or posts message 0 to a main-looper Handler. initSdk
 * registers a connection callback that requests loopback and records support when the result
 * matches loopbackSuccessCode, and an error callback that records the device as unsupported. open
 * and close only flip the started flag, while volume, effect and release do nothing and return 0.
 */
package com.vv51.mvbox.avbase.feedback.oppo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import feedback.FeedbackDevice;

import oppocallbacks.ContactTable;
import oppocallbacks.HandlerCallback;

import opposdk.OppoSdkManager;

import oppoerror.ErrorInfo;

import logging.Logger;

/**
 * OPPO 返送，初始化切换到主线程执行
 */
public class OppoFeedBack implements FeedbackDevice {
    private Context appContext;
    private Logger logger = Logger.getLogger(getClass());
    private Handler handler = null;

    /**
     * 是否已经调用init
     */
    private static boolean initDone;
    /**
     * These fields are static, so every instance in the process shares one support answer.
     * supportChecked is volatile because it is read from any calling thread.
     */
    private static boolean supported;
    /**
     * The value that the loopback result is compared with in onConnected.
     */
    private static int loopbackSuccessCode;
    private static volatile boolean supportChecked;
    private boolean started = false;

    /**
     * Only codes 0 (init) and 6 (support check) are handled here, and the workers' return codes
     * are discarded.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initSdk();
                    break;
                case 6:
                    checkSupported();
                    break;
                default:
                    break;
            }
            return false;
        }

    };

    /**
     * @param context 上下文
     */
    public OppoFeedBack(Context context) {
        appContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper(), messageCallback);
    }

    @Override
    public boolean isDeviceSupport() {
        logger.info("isDeviceSupport");
        // A cached answer is returned at once. Otherwise init only registers callbacks whose
        // answer arrives later, so this call reports the value held at this moment.
        if (supportChecked)
            return supported;
        if (!initDone)
            init();
        logger.infoFormat("isDeviceSupport, mSupported:%d", supported ? 1 : 0);
        return supported;
    }

    @Override
    public int setFeedBackVolume(int volume) {
        //我们没这个功能
        return 0;
    }

    @Override
    public int close() {
        logger.info("close");
        // open and close only change this flag and make no SDK call.
        started = false;
        return 0;
    }

    /**
     * 异步检查当前设备是数否支持返听
     */
    public void checkSupportedAsync() {
        if (supportChecked)
            return;
        if (isMainThread()) {
            checkSupported();
        } else {
            handler.sendEmptyMessage(6);
        }
    }

    protected int checkSupported() {
        logger.infoFormat("checkSupported tid:(%d,%s)", Thread.currentThread().getId(), Thread.currentThread().getName());
        // init does nothing once initDone is set, so repeated checks do not register the callbacks
        // again.
        init();
        return 0;
    }

    /**
     * 初始化
     *
     * @return 0 操作已执行
     */
    @Override
    public int init() {
        if (initDone)
            return 0;

        // Off the main thread the setup is only queued, so initDone is still false when this call
        // returns.
        if (isMainThread())
            return initSdk();

        handler.sendEmptyMessage(0);
        return 0;
    }

    /**
     * 是否打开
     */
    @Override
    public boolean isStarted() {
        return started;
    }

    /**
     * 设置音效
     *
     * @return 0
     */
    @Override
    public int setEffect(int effectType, int effect) {
        return 0;
    }

    /**
     * 打开
     *
     * @return 0 操作已执行
     */
    @Override
    public int open() {
        logger.info("open");
        started = true;
        return 0;
    }

    protected int initSdk() {
        logger.info("init");
        try {
            OppoSdkManager.getInstance(appContext).setConnectionCallback(new HandlerCallback() {
                @Override
                public void onConnected() {
                    logger.info("onConnectionSucceed ");
                    // The result is read right after loopback is requested. Only a match with
                    // loopbackSuccessCode records support; any other value is just logged and
                    // leaves the answer unset.
                    OppoSdkManager.getInstance(appContext).requestLoopback();
                    int result = OppoSdkManager.getInstance(appContext).getLoopbackResult();
                    if (result == loopbackSuccessCode) {
                        notifySupported(true);
                    }
                    logger.infoFormat("requestAudioLoopback result:%d", result);
                }
            });
            OppoSdkManager.getInstance(appContext).setErrorCallback(new ContactTable() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    logger.info("opppFeeBack errorMsg = " + errorInfo.getErrorMsg() + "\nerrorCode = " + errorInfo.getErrorCode());
                    // Any SDK error records the device as unsupported. notifySupported overwrites
                    // the answer, so this replaces an earlier true.
                    notifySupported(false);
                }
            });
        } catch (Exception e) {
            // NoClassDefFoundError is an Error rather than an Exception, so it needs its own catch
            // below. If the SDK classes cannot be loaded, no callback is registered and support
            // stays unchecked.
            logger.error(Logger.stackTraceOf(e));
        } catch (NoClassDefFoundError e) {
            logger.error(Logger.stackTraceOf(e));
        }
        // Set even after a failure, so no instance tries the SDK setup again in this process.
        initDone = true;
        return 0;
    }

    /**
     * 释放
     *
     * @return 0
     */
    @Override
    public int release() {
        return 0;
    }

    protected boolean isMainThread() {
        return (Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    protected void notifySupported(boolean supported) {
        // The fields are static, so assigning them through this updates the answer for every
        // instance.
        this.supported = supported;
        this.supportChecked = true;
        logger.infoFormat("notifySupported %b", this.supported);
    }
}
