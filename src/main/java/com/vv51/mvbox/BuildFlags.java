package com.vv51.mvbox;

/** How this build was made: a release build for the live servers, without debug logging. */
public final class BuildFlags {
    public static final boolean debug = false;
    public static final boolean testEnvironment = false;
    public static final boolean loggingEnabled = false;
    public static final boolean sandbox = false;
    public static final boolean compactMode = false;
    public static final boolean internal = false;

    private BuildFlags() {
    }
}
