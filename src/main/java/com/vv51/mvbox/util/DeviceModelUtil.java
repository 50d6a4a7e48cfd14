package com.vv51.mvbox.util;

/** The device model as requests send it. */
public final class DeviceModelUtil {

    private DeviceModelUtil() {
    }

    /** The model name without surrounding blanks, "" when there is none. */
    public static String normalize(String model) {
        return model == null ? "" : model.trim();
    }

    /** Whether the text holds only Chinese characters and Latin letters (an empty text does). */
    public static boolean isChineseOrLetter(String text) {
        return text == null || text.matches("[\\u4e00-\\u9fa5a-zA-Z]*");
    }
}
