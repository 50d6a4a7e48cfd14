package com.vv51.mvbox.annotations;

/**
 * The thread a callback-bridge subscriber method is called on: POSTING on the thread that calls
 * back, MAIN on the main thread.
 */
public enum ThreadMode {
    POSTING,
    MAIN
}
