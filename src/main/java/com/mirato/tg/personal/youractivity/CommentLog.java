package com.mirato.tg.personal.youractivity;

import logging.Logger;

/** The logger of the "your comments" page. */
final class CommentLog {

    private static final Logger LOGGER = Logger.create("CommentLog");

    private CommentLog() {
    }

    static Logger logger() {
        return LOGGER;
    }
}
