// Stand-in for vivo's KTV helper (vivo's in-ear monitoring kit for its phones; no registry serves
// it, and it drives vendor audio parameters no other device has): the device reports no KTV
// support, and the settings it is given are kept and do nothing.
package com.vv51.mvbox.avbase.feedback.vivo;

import android.content.Context;

public final class VivoKTVHelper {

    private static VivoKTVHelper instance;

    private VivoKTVHelper() {
    }

    public static synchronized VivoKTVHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VivoKTVHelper();
        }
        return instance;
    }

    public boolean isSupported() {
        return false;
    }

    public void openDevice() {
    }

    public void closeDevice() {
    }

    public void setKtvEffect(int enabled) {
    }

    public void setVolume(int volume) {
    }

    public void setEffectParam(int value) {
    }

    public void setModeParam(int mode) {
    }
}
