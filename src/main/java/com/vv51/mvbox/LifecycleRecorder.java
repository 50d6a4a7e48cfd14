package com.vv51.mvbox;

import android.app.Activity;

import logging.Logger;

/**
 * Writes the lifecycle steps of the start screens to the log, per screen and for the whole app, so
 * a failed launch can be followed.
 */
public final class LifecycleRecorder {

    private static final Logger logger = Logger.create(LifecycleRecorder.class);

    private final String name;

    private LifecycleRecorder(String name) {
        this.name = name;
    }

    public static LifecycleRecorder with(Activity activity) {
        return new LifecycleRecorder(activity.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(activity)));
    }

    public void record(String event) {
        logger.info(name + " " + event);
    }

    public static void recordGlobal(String event) {
        logger.info("app " + event);
    }
}
