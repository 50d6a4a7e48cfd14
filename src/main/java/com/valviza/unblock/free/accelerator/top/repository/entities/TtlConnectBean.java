package com.valviza.unblock.free.accelerator.top.repository.entities;

/**
 * One server's connect test: its resource id, the time it took (9999 = failed) and its state
 * (0 = tested, 1 = chosen for the connect).
 */
public class TtlConnectBean {
    private final int resourceId;
    private final int ttl;
    private int state;

    public TtlConnectBean(int resourceId, int ttl) {
        this.resourceId = resourceId;
        this.ttl = ttl;
    }

    public int getResourceId() { return resourceId; }

    public int getTtl() { return ttl; }

    public int getState() { return state; }

    public void setState(int state) { this.state = state; }
}
