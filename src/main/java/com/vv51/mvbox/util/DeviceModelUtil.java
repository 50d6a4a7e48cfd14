package com.vv51.mvbox.util;

/** The device model as requests send it. */
public final class DeviceModelUtil {

    private DeviceModelUtil() {
    }

    /** The model name without surrounding blanks, "" when there is none. */
    public static String normalize(String model) {
        return model == null ? "" : model.trim();
    }
}
