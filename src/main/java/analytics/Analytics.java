package analytics;

import java.util.Map;

import logging.Logger;

/**
 * The player's quality reports (events, errors, first frame, cache time), each a map of texts and
 * a map of numbers, and the accelerator's ad events. No analytics service is connected: a report is written to the log.
 */
public final class Analytics {

    private static final Logger LOG = Logger.create("Analytics");

    private Analytics() {
    }

    public static void reportEvent(Map<String, String> strings, Map<String, Long> numbers) {
        send("event", strings, numbers);
    }

    public static void reportError(Map<String, String> strings, Map<String, Long> numbers) {
        send("error", strings, numbers);
    }

    public static void reportFirstFrame(Map<String, String> strings, Map<String, Long> numbers) {
        send("firstframe", strings, numbers);
    }

    public static void report(Map<String, String> strings, Map<String, Long> numbers) {
        send("report", strings, numbers);
    }

    /** A named event with its data (the publish flow's steps). */
    public static void report(String event, Map<String, Object> data) {
        LOG.info(event + " " + data);
    }

    /** A sign-in step's event (the e-mail sign-in's) with its text. */
    public static void logEvent(String event, String value) {
        LOG.info(event + " " + value);
    }

    /** A splash ad's event (load, error, show, ...): its error code and message, and the time taken. */
    public static void logSplashEvent(String event, int errorCode, String message, long time) {
        LOG.info("splash_ad " + event + " " + errorCode + " " + message + " " + time);
    }

    /** An interstitial ad's event, as logSplashEvent. */
    public static void logInterstitialEvent(String event, int errorCode, String message, long time) {
        LOG.info("interstitial_ad " + event + " " + errorCode + " " + message + " " + time);
    }

    private static void send(String kind, Map<String, String> strings, Map<String, Long> numbers) {
        LOG.info(kind + " " + strings + " " + numbers);
    }
}
