package com.veltatix.base.utils;

import logging.Logger;

/** The video engine's static log calls, written through the app's logger under the tag "veltatix". */
public final class LogUtils {

    private static final Logger log = Logger.create("veltatix");

    private LogUtils() {
    }

    public static void d(String msg) {
        log.debug(msg);
    }

    public static void e(String msg) {
        log.error(msg);
    }
}
