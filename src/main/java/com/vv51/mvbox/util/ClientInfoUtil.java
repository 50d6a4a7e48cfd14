package com.vv51.mvbox.util;

import android.os.Build;

/** The client description sent with the short-video prop lists: device model and Android version. */
public class ClientInfoUtil {

    public static String getClientInfo() {
        return Build.MODEL + ";" + Build.VERSION.RELEASE;
    }

    /** The version of the native media engine; the engine is not in the tree, so none is reported (""). */
    public static String getEngineVersion() {
        return "";
    }
}
