package com.vv51.mvbox.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags for what happens once in the app's life ("first_enter_app"): a flag is set the first
 * time it is asked for and clear every time after.
 */
public class LaunchFlags {

    private static final String PREFS = "launch_flags";

    public static boolean isSet(Context context, String flag) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(flag, false)) {
            return false;
        }
        prefs.edit().putBoolean(flag, true).apply();
        return true;
    }
}
