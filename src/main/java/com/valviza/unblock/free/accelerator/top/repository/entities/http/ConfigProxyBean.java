/*
 * Holds two integer proxy settings with plain getters and setters; appProxy starts at 1 and
 * googleProxy at 0 until set.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http;

public final class ConfigProxyBean  {
    private int appProxy = 1;
    private int googleProxy;

    public final int getAppProxy() {
        return appProxy;
    }

    public final int getGoogleProxy() {
        return googleProxy;
    }

    public final void setAppProxy(int appProxy) {
        this.appProxy = appProxy;
    }

    public final void setGoogleProxy(int googleProxy) {
        this.googleProxy = googleProxy;
    }
}
