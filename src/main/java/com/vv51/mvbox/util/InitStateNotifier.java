package com.vv51.mvbox.util;

import logging.Logger;

/** Told when the short video SDK starts initializing and when it is idle again. */
public class InitStateNotifier {
    private static final Logger log = Logger.forTag("InitStateNotifier");
    private static volatile boolean initializing;

    public static void onInitializing() {
        initializing = true;
        log.info("short video sdk initializing");
    }

    public static void onIdle() {
        initializing = false;
        log.info("short video sdk idle");
    }
}
