/*
 * Mutable holder for a status with a message, a timestamp and a list of EventStatusBean steps. It
 * has no explicit constructor, so the fields stay null or zero until their setters run.
 */
package com.vv51.imageloader.glide;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class StepEventStatusBean {
    // 当前状态的显示文本
    private String mMessage;
    // 当前状态的的时间戳
    private long mConstTime;
    /**
     * setStepList stores the caller's list itself and getStepList returns that same reference, so
     * changes made through either are shared.
     */
    private List<EventStatusBean> mStepList;

    public long getConstTime() {
        return mConstTime;
    }

    public String getMessage() {
        return mMessage;
    }

    public List<EventStatusBean> getStepList() {
        return mStepList;
    }

    public void setConstTime(long constTime) {
        mConstTime = constTime;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setStepList(List<EventStatusBean> stepList) {
        mStepList = stepList;
    }
}
