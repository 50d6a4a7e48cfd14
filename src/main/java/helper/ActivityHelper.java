package helper;

import logging.Logger;

/** Told when the login page stops. */
public final class ActivityHelper {

    private static final Logger log = Logger.create(ActivityHelper.class);

    private ActivityHelper() {
    }

    public static void onActivityStop() {
        log.info("login page stopped");
    }
}
