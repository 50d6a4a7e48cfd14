package launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import logging.Logger;

/** Starts an activity; onFailure runs when the start throws (no such activity, not allowed). */
public class ActivityStarter {
    private static final Logger log = Logger.forTag("ActivityStarter");

    public static void start(Activity activity, Bundle options, Intent intent, Runnable onFailure) {
        try {
            activity.startActivity(intent, options);
        } catch (RuntimeException e) {
            log.error("start " + intent + " failed: " + e);
            if (onFailure != null) {
                onFailure.run();
            }
        }
    }
}
