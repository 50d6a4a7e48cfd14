/*
 * Keeps two listener sets, per-event lists in a concurrent map and one catch-all list, and fans
 * each fired event out on the main looper. The event's own listeners hear it first, then the
 * catch-all ones. Adding skips a listener already in that list, and removing takes a listener out
 * of every list. Copy-on-write lists let a listener add or remove during a dispatch without
 * breaking the loop in progress, which keeps walking the list as it was when the loop began.
 */
package com.vv51.mvbox.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import events.EventArgs;
import events.EventListener;

/**
 * The program's EventCenter service: listeners added for an EventId hear that event, listeners
 * added without one hear every event. Events are delivered on the main thread, at once when
 * fired there.
 */
public class EventCenterImpl implements EventCenter {

    private final Map<EventId, List<EventListener>> listeners = new ConcurrentHashMap<>();
    private final List<EventListener> allListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    @Override
    public void addListener(EventId id, EventListener listener) {
        if (listener == null) {
            return;
        }
        // ConcurrentHashMap creates each id's list at most once, so concurrent adds for a new id
        // land in the same list; a null id throws here.
        List<EventListener> list = listeners.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        if (listener != null && !allListeners.contains(listener)) {
            allListeners.add(listener);
        }
    }

    @Override
    public void removeListener(EventListener listener) {
        allListeners.remove(listener);
        // A listener may sit under several ids, so every list is scanned; lists left empty stay in
        // the map.
        for (List<EventListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    @Override
    public void fireEvent(EventId id, EventArgs evt) {
        // On the main thread, listeners run before fireEvent returns; from any other thread the
        // dispatch is queued, and fireEvent returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(id, evt);
        } else {
            mainHandler.post(() -> dispatch(id, evt));
        }
    }

    private void dispatch(EventId id, EventArgs evt) {
        // A listener added both for this id and for all events hears it twice.
        List<EventListener> list = listeners.get(id);
        if (list != null) {
            for (EventListener listener : list) {
                listener.onEvent(id, evt);
            }
        }
        for (EventListener listener : allListeners) {
            listener.onEvent(id, evt);
        }
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onSave() {
    }

    @Override
    public void onDestory() {
        listeners.clear();
        allListeners.clear();
    }
}
