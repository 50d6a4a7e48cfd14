/*
 * Mutable holder for one step of a status trail: a display message, a timestamp and a step number,
 * all set together by the constructor and each replaceable later through its setter.
 */
package com.vv51.imageloader.glide;

import androidx.annotation.Keep;

@Keep
public class EventStatusBean {
    // 当前状态的显示文本
    private String mMessage;
    // 当前状态的的时间戳
    private long mConstTime;
    // 当前状态步数
    private int mStep;

    public EventStatusBean(String message, long time, int step) {
        mMessage = message;
        mConstTime = time;
        mStep = step;
    }

    public long getConstTime() {
        return mConstTime;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getStep() {
        return mStep;
    }

    public void setConstTime(long constTime) {
        mConstTime = constTime;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setStep(int step) {
        mStep = step;
    }
}
