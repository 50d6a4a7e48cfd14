package com.vv51.mvbox.util;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Saved page states kept in memory for pages to restore from; a crash clears the state of the
 * page it happened on so it is not restored into the same failure.
 */
public final class InstanceStateRestorer {

    private static final InstanceStateRestorer INSTANCE = new InstanceStateRestorer();

    private final Map<Activity, Bundle> states = new WeakHashMap<>();

    private InstanceStateRestorer() {
    }

    public static InstanceStateRestorer getInstance() {
        return INSTANCE;
    }

    public synchronized void clear(Activity activity) {
        if (activity != null) {
            states.remove(activity);
        }
    }

    /** Drops every kept state (the user changed). */
    public synchronized void clear() {
        states.clear();
    }
}
