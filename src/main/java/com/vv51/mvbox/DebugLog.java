package com.vv51.mvbox;

import logging.Logger;

/** Diagnostic lines of the app (error level). */
public class DebugLog {
    private static final Logger log = Logger.forTag("DebugLog");

    public static void log(String message) {
        log.info(message);
    }

    public static void e(String message) {
        log.error(message);
    }
}
