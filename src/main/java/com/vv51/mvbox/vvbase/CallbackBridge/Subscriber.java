package com.vv51.mvbox.vvbase.CallbackBridge;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A callback-bridge subscriber: its object, held weakly (the bridge's daemon thread drops the entry
 * once the object is collected), the key the bridge keeps it under, the mark of the methods it
 * wants and whether it is called back once or until removed.
 */
public class Subscriber extends WeakReference<Object> {
    public enum CallbackMode {
        OneTime,
        Always
    }

    private String key;
    private String mark;
    private CallbackMode callbackMode = CallbackMode.Always;

    public Subscriber(Object object, ReferenceQueue<Object> queue) {
        super(object, queue);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public CallbackMode getCallbackMode() {
        return callbackMode;
    }

    public void setCallbackMode(CallbackMode callbackMode) {
        this.callbackMode = callbackMode;
    }
}
