package main;

import android.content.Intent;

import logging.Logger;

/**
 * Logs how MainActivity was opened: its source (2 is a notification), the notification target and
 * the push payload.
 */
public final class LaunchTracker {

    private static final Logger logger = Logger.create(LaunchTracker.class);

    private LaunchTracker() {
    }

    public static void trackLaunch(int source, int notifyToId, Intent intent) {
        logger.info("launch source=" + source + " notifyToId=" + notifyToId + " intent=" + intent);
    }

    public static void trackPayload(String payload) {
        logger.info("launch payload=" + payload);
    }
}
