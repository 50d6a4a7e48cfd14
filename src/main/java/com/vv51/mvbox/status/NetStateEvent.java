package com.vv51.mvbox.status;

import events.EventArgs;

/**
 * Fired with EventId.eNetStateChanged when the usability of the network changes for one kind of
 * use (netType, the use type NetworkHandler computes it for): the new value and the one before.
 */
public class NetStateEvent extends EventArgs {

    private final NetUsable netUsable;
    private final NetUsable previousUsable;
    private final int netType;

    public NetStateEvent(NetUsable netUsable, NetUsable previousUsable, int netType) {
        this.netUsable = netUsable;
        this.previousUsable = previousUsable;
        this.netType = netType;
    }

    public NetUsable getNetUsable() {
        return netUsable;
    }

    public NetUsable getCurrentUsable() {
        return netUsable;
    }

    public NetUsable getState() {
        return netUsable;
    }

    public NetUsable getValue() {
        return netUsable;
    }

    public NetUsable getPreviousUsable() {
        return previousUsable;
    }

    public int getNetType() {
        return netType;
    }
}
