package com.vv51.mvbox.animtext;

import android.content.Context;

/** Holds the application context for the animated-text effects; set up once in the main process. */
public class AnimTextManager {

    private static final AnimTextManager INSTANCE = new AnimTextManager();

    private Context context;

    public static AnimTextManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
