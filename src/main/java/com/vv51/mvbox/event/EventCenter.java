/*
 * Declares a service that registers and removes event listeners, optionally keyed by an EventId,
 * and fires an EventArgs under an id; its lifecycle methods are redeclared from ServiceLifecycle2.
 */
package com.vv51.mvbox.event;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle2;

import events.EventArgs;
import events.EventListener;

public interface EventCenter extends ServiceLifecycle2 {

    void addListener(EventId id, EventListener listener);
    void removeListener(EventListener listener);
    void addListener(EventListener listener);

    void fireEvent(EventId id, EventArgs evt);

    @Override
    void setContext(Context context);

    @Override
    void onCreate();

    @Override
    void onSave();

    @Override
    void onDestory();
}
