/*
 * Keeps one eagerly created, process-wide registry of group event listeners, reached through
 * getInstance.
 */
package com.vv51.mvbox.socialservice.groupchat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of the group events in the main process. */
public final class GroupEventManager {

    private static final GroupEventManager INSTANCE = new GroupEventManager();

    /**
     * Copy-on-write, so a thread iterating sees a snapshot while others add or remove listeners. A
     * listener added twice is stored twice.
     */
    private final List<GroupEventListener> listeners = new CopyOnWriteArrayList<>();

    private GroupEventManager() {
    }

    public static GroupEventManager getInstance() {
        return INSTANCE;
    }

    public void addListener(GroupEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Drops only the first entry equal to the listener. An absent listener leaves the list
     * unchanged.
     */
    public void removeListener(GroupEventListener listener) {
        listeners.remove(listener);
    }
}
