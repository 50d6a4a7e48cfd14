package com.vv51.mvbox.svideo;

/** The last step of the short video SDK's start: marks the SDK set up. */
public class ContactTable {
    private static volatile boolean initialized;

    public static void init() {
        initialized = true;
    }
}
