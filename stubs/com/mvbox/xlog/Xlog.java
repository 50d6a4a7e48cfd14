package com.mvbox.xlog;

/**
 * Stand-in for the app's build of Tencent Mars xlog (com.tencent.mars.xlog.Xlog), a native file
 * logger that cannot load on the JVM: loading the library and opening the appender do nothing.
 */
public class Xlog implements Log.LogImp {

    public static void loadSo() {
    }

    /** Opens the native file appender: nothing is opened, no file is written. */
    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String nameprefix, String pubkey) {
    }
}
