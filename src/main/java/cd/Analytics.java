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

    private static final Logger LOG = Logger.getLogger(Analytics.class);

    /** A step of the VIP sign-in, written to the log. */
    public static void log(String message) {
        LOG.info(message);
    }

    public static void logError(String user, String message) {
        LOG.error("user " + user + ": " + message);
    }

    public static void trackSignInFailure(String user, String message) {
        LOG.error("sign-in failed, user " + user + ": " + message);
    }
}
