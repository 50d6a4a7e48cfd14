package com.vv51.mvbox.util;

import android.os.Build;

import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.vvbase.vvimage.Size;

/**
 * What live shows this phone can do: the conf's black lists name the phone models on which live
 * (the phone black list) or the mic line (the connect-mic black list) is turned off.
 */
public class DeviceSettings {

    private static final DeviceSettings INSTANCE = new DeviceSettings();

    private volatile boolean liveNotSupported;
    private volatile boolean lineDisabled;

    public static DeviceSettings getInstance() {
        return INSTANCE;
    }

    public static void applyLiveConfig(Conf conf) {
        INSTANCE.liveNotSupported = listsThisModel(conf.getPhoneBlackList());
        INSTANCE.lineDisabled = listsThisModel(conf.getConnectMicBlackList());
    }

    public boolean isLiveNotSupported() {
        return liveNotSupported;
    }

    public boolean isLineDisabled() {
        return lineDisabled;
    }

    /** The engine's option for this phone: no phone in the tree has one, so 0. */
    public int getDeviceOption() {
        return 0;
    }

    /** The camera capture size for the live config's width and height. */
    public Size resolveCaptureSize(int captureWidth, int captureHeight) {
        return new Size(captureWidth, captureHeight);
    }

    private static boolean listsThisModel(String models) {
        if (models == null) {
            return false;
        }
        for (String model : models.split("[,;|]")) {
            if (model.trim().equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }
}
