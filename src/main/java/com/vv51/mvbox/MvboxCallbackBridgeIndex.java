package com.vv51.mvbox;

import com.vv51.mvbox.vvbase.CallbackBridge.ICallbackBridgeIndex;
import com.vv51.mvbox.vvbase.CallbackBridge.SubscriberInfo;

/**
 * The callback-bridge index of the mvbox application. The index its build generated from the
 * subscribers' annotations is not in the tree: no class is indexed, so the bridge finds each
 * subscriber's methods by reflection.
 */
public class MvboxCallbackBridgeIndex implements ICallbackBridgeIndex {
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return null;
    }
}
