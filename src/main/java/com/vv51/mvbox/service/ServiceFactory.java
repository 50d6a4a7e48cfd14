package com.vv51.mvbox.service;

import android.content.Context;

/**
 * Holds the program's services (managers) and hands each out by the class it was registered
 * under.
 */
public interface ServiceFactory {
    void create();

    void destory();

    <T extends ServiceLifecycle2> T getServiceProvider(Class<T> clz);

    void save();

    void setContext(Context context);
}
