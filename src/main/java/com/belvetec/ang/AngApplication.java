package com.belvetec.ang;

import android.app.Application;
import android.content.Context;

/**
 * Base application of the accelerator's VPN core: keeps the running instance, which the core's
 * helpers use as their Context.
 */
public class AngApplication extends Application {

    public static AngApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }
}
