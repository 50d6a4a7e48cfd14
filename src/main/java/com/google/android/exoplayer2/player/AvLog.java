package com.google.android.exoplayer2.player;

import logging.Logger;

/** The player's log, tagged with the player it belongs to. */
public class AvLog {

    private static final Logger LOG = Logger.create(AvLog.class);

    private final String tag;

    public AvLog(String tag) {
        this.tag = tag;
    }

    public void i(String msg) {
        LOG.info(tag + " " + msg);
    }

    public void e(String msg) {
        LOG.error(tag + " " + msg);
    }
}
