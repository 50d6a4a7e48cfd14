/*
 * Reports whether the device supports vocal feedback by asking HuaweiDeviceChecker with the
 * application context. Every control method is a stub that returns 0 or false, so isStarted stays
 * false whatever is called.
 */
package com.vv51.mvbox.avbase.feedback.huawei;

import android.content.Context;

import feedback.FeedbackDevice;
import logging.Logger;
import devicecheck.HuaweiDeviceChecker;

/**
 * 华为返送，仅提供设备支持检查，其余操作均为空实现
 */
public class HuaWeiFeedBack implements FeedbackDevice {
    private Context appContext;
    private static Logger logger = Logger.getLogger(HuaweiDeviceChecker.class);

    /**
     * @param context 上下文
     */
    public HuaWeiFeedBack(Context context) {
        // The application context is kept rather than the caller's context, so the checker always
        // gets a context that lives as long as the process.
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean isDeviceSupport() {
        // Any exception from the checker is logged with its message and reported as unsupported,
        // so callers get false instead of a throw.
        try {
            return HuaweiDeviceChecker.isSupported(appContext);
        } catch (Exception e) {
            logger.error("HuaWeiFeedBack error:" + e.getMessage());
            return false;
        }
    }

    /**
     * @param volume [0,100]
     * @return 0
     */
    @Override
    public int setFeedBackVolume(int volume) {
        return 0;
    }

    @Override
    public int close() {
        return 0;
    }

    /**
     * 初始化
     *
     * @return 0
     */
    @Override
    public int init() {
        return 0;
    }

    /**
     * 是否打开
     */
    @Override
    public boolean isStarted() {
        return false;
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
     * @return 0
     */
    @Override
    public int open() {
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
}
