package com.mvbox.xlog;

/**
 * Stand-in for the app's build of Tencent Mars xlog (com.tencent.mars.xlog.Xlog), a native file
 * logger that cannot load on the JVM: loading the library does nothing.
 */
public class Xlog {

    public static void loadSo() {
    }
}
