package com.valviza.unblock.free.accelerator.top.stat;

import tracking.EventTracker;

/** Statistics reported from the VPN's own process (traffic figures), sent as events. */
public final class ChildProcessStatUtil {

    private ChildProcessStatUtil() {
    }

    public static void reportStatistics(String event, Object params) {
        EventTracker.track(event, params);
    }
}
