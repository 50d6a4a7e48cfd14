package com.vv51.mvbox.service;

import android.content.Context;

/**
 * A service the ServiceFactory holds: it gets the application context, then onCreate; onSave when
 * the application saves its state and onDestory when it ends.
 */
public interface ServiceLifecycle2 {
    void onCreate();

    void onDestory();

    void onSave();

    void setContext(Context context);
}
