package com.vv51.mvbox.util;

import android.content.pm.PackageManager;

import appcontext.AppContextProvider;

/** Whether the device can record MVs: it needs a camera. */
public final class DeviceSupport {

    private DeviceSupport() {
    }

    public static boolean isSupported() {
        return AppContextProvider.getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
