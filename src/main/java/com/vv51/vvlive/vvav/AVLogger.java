package com.vv51.vvlive.vvav;

import logging.Logger;

/** The AV engine's log, named after the class that writes it. */
public class AVLogger {

    private final Logger logger;

    public AVLogger(String name) {
        logger = Logger.create(name.substring(name.lastIndexOf('.') + 1));
    }

    public void debug(String msg) {
        logger.debug((Object) msg);
    }

    public void info(String msg) {
        logger.info((Object) msg);
    }

    public void warn(String msg) {
        logger.warn((Object) msg);
    }

    public void error(String msg) {
        logger.error((Object) msg);
    }

    /** Nothing is buffered: each line is written as it comes. */
    public void flush() {
    }
}
