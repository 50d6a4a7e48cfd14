/*
 * Holds the CPU capability entry of the config. parse copies "supportLive" and "supportHDLive"
 * only when the keys are present, so a missing key keeps the defaults of 1 and false.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

public class CpuPerformanceBean extends BaseConfBean {
    /** 0 when the device may not use the live media sizes, from "supportLive". */
    private int mSupportLive = 1;
    private boolean mSupportHDLive;

    public int getSupportLive() {
        return mSupportLive;
    }

    public boolean isSupportHDLive() {
        return mSupportHDLive;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // With fastjson, a key that is present but null reads as 0 here and as false below,
        // replacing the default.
        if (jsonObject.containsKey("supportLive")) {
            mSupportLive = jsonObject.getIntValue("supportLive");
        }
        if (jsonObject.containsKey("supportHDLive")) {
            mSupportHDLive = jsonObject.getBooleanValue("supportHDLive");
        }
    }
}
