package com.vv51.mvbox;

/** The build's flags: a release build. */
public final class AppBuildConfig {
    public static final boolean DEBUG = false;
}
