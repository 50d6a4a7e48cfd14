package com.vv51.mvbox.vvbase.CallbackBridge;

/**
 * The index of callback-bridge subscribers an application hands out: a class's subscriber methods,
 * or null when the class is not indexed (the bridge then finds its @Subscribe methods by reflection).
 */
public interface ICallbackBridgeIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
