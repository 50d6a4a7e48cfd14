package com.vv51.mvbox.db;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's small local store of flags (the social tab's among them). */
public final class DatabaseOpenHelper {

    private DatabaseOpenHelper() {
    }

    public static SharedPreferences from(Context context) {
        return context.getSharedPreferences("vvmusic_local", Context.MODE_PRIVATE);
    }
}
