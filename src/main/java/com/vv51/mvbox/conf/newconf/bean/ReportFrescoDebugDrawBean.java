/*
 * Holds an enable flag, a draw threshold and three logging flags, which keep their defaults until
 * parse reads their keys. Each key is read in its own try block. A value that cannot be converted
 * is logged and leaves only that field unchanged, while the remaining keys are still read.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

import logging.Logger;

public class ReportFrescoDebugDrawBean extends BaseConfBean
{
    /** debug绘制的默认阈值 */
    public static final int THRESHOLD_FOR_DRAW = 2000;

    private boolean mEnable = false;

    private Logger mLog = Logger.create(getClass());

    private int thresholdForDraw = THRESHOLD_FOR_DRAW;
    
    private boolean mLogController = false;
    private boolean mLogProcessor = false;
    private boolean mLogViewInfo = false;

    public int getThresholdForDraw()
    {
        // A threshold of 0 can only come from the config, and it maps back to the 2000 default:
        // {"thresholdForDraw":0} gives 2000. Negative values are returned unchanged.
        if (this.thresholdForDraw == 0) return THRESHOLD_FOR_DRAW;
        return thresholdForDraw;
    }


    public boolean isEnable()
    {
        return mEnable;
    }

    public boolean isLogController() {
        return mLogController;
    }

    public boolean isLogProcessor() {
        return mLogProcessor;
    }

    public boolean isLogViewInfo() {
        return mLogViewInfo;
    }

    @Override
    public void parse(JSONObject jsonObject)
    {
        if (jsonObject != null)
        {
            if (jsonObject.containsKey("enable"))
            {
                try {
                    mEnable = jsonObject.getBooleanValue("enable");
                } catch (Exception e) {
                    mLog.logException(e);
                }
            }
            if (jsonObject.containsKey("thresholdForDraw"))
            {
                try {
                    thresholdForDraw = jsonObject.getIntValue("thresholdForDraw");
                } catch (Exception e) {
                    mLog.logException(e);
                }
            }
            if (jsonObject.containsKey("logController")) {
                try {
                    mLogController = jsonObject.getBooleanValue("logController");
                } catch (Exception e) {
                    mLog.logException(e);
                }
            }
            if (jsonObject.containsKey("logProcessor")) {
                try {
                    mLogProcessor = jsonObject.getBooleanValue("logProcessor");
                } catch (Exception e) {
                    mLog.logException(e);
                }
            }
            // The key "logViewErrorInfo" feeds mLogViewInfo, which isLogViewInfo returns; the
            // key's name differs from the field's and the getter's.
            if (jsonObject.containsKey("logViewErrorInfo")) {
                try {
                    mLogViewInfo = jsonObject.getBooleanValue("logViewErrorInfo");
                } catch (Exception e) {
                    mLog.logException(e);
                }
            }
        }
    }
}
