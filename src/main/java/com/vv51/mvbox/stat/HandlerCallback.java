package com.vv51.mvbox.stat;

/** The sign-in channel that the login success report names; nothing in the tree sets one, so it is empty. */
public final class HandlerCallback {

    private static final HandlerCallback INSTANCE = new HandlerCallback();

    public static HandlerCallback getInstance() {
        return INSTANCE;
    }

    public String getValue() {
        return "";
    }
}
