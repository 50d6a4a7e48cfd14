package cd;

import com.alibaba.fastjson.JSONObject;

import logging.Logger;

/**
 * The account events. No tracking SDK is in the build, so there is no tracker; errors are logged.
 */
public class Analytics {

    public interface Tracker {
        void track(String event, JSONObject properties);
    }

    public static Tracker tracker;

    private static final Logger log = Logger.getLogger(Analytics.class);

    public static void logError(String user, String message) {
        log.error("user " + user + ": " + message);
    }

    public static void trackSignInFailure(String user, String message) {
        log.error("sign-in failed, user " + user + ": " + message);
    }
}
