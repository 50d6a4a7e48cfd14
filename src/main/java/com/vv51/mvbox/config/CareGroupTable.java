package com.vv51.mvbox.config;

import android.content.Context;

/** The configs' start: ConfigEngine hands it the context before it builds its configs. */
public final class CareGroupTable {

    private static Context sContext;

    private CareGroupTable() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
