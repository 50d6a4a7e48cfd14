package com.vv51.mvbox.vvbase.CallbackBridge;

import com.vv51.mvbox.annotations.ThreadMode;

/** One subscriber method in a callback-bridge index: its name, event class, mark and thread. */
public class SubscriberMethodInfo {
    public final String methodName;
    public final Class<?> parameType;
    public final String mark;
    public final ThreadMode threadMode;

    public SubscriberMethodInfo(String methodName, Class<?> parameType, String mark, ThreadMode threadMode) {
        this.methodName = methodName;
        this.parameType = parameType;
        this.mark = mark;
        this.threadMode = threadMode;
    }
}
