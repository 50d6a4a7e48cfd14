package com.vv51.mvbox;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * The app's EventBus subscriber index, which the EventBus annotation processor generates. The
 * generated table is not in the tree, so it knows no subscriber and EventBus finds the
 * subscriber methods by reflection.
 */
public class ReInTable implements SubscriberInfoIndex {

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return null;
    }
}
