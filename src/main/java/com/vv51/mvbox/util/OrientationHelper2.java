package com.vv51.mvbox.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Android 8.0 (API 26) throws "Only fullscreen opaque activities can request orientation" when a
 * translucent or floating activity has a fixed orientation: such an activity's orientation is
 * cleared before it is created, and later requests are refused.
 */
public class OrientationHelper2 {

    public static void beforeCreate(Activity activity) {
        if (!canSetOrientation(activity)) {
            try {
                Field field = Activity.class.getDeclaredField("mActivityInfo");
                field.setAccessible(true);
                ActivityInfo info = (ActivityInfo) field.get(activity);
                if (info != null) {
                    info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean canSetOrientation(Activity activity) {
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating(activity);
    }

    private static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        boolean result = a.getBoolean(0, false) || a.getBoolean(1, false);
        a.recycle();
        return result;
    }
}
