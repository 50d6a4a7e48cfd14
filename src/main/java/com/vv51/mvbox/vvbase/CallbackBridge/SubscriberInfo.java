package com.vv51.mvbox.vvbase.CallbackBridge;

/** The subscriber methods of one class, as a callback-bridge index lists them. */
public class SubscriberInfo {
    private final SubscriberMethodInfo[] methodInfos;

    public SubscriberInfo(SubscriberMethodInfo... methodInfos) {
        this.methodInfos = methodInfos;
    }

    public SubscriberMethodInfo[] getMethodInfos() {
        return methodInfos;
    }
}
