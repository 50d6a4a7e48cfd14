package com.vv51.mvbox.tg_components;

import logging.Logger;

/** Where the chat input's caught exceptions go: the log. */
public final class ErrorLogger {

    private static final Logger logger = Logger.create(ErrorLogger.class);

    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        logger.error(throwable);
    }
}
