/*
 * Keeps one eagerly created, process-wide registry of group message listeners, reached through
 * getInstance.
 */
package com.vv51.mvbox.socialservice.groupchat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of the group messages in the main process. */
public final class GroupChatManager {

    private static final GroupChatManager INSTANCE = new GroupChatManager();

    /**
     * Copy-on-write, so a thread iterating sees a snapshot while others add or remove listeners. A
     * listener added twice is stored twice.
     */
    private final List<GroupChatListener> listeners = new CopyOnWriteArrayList<>();

    private GroupChatManager() {
    }

    public static GroupChatManager getInstance() {
        return INSTANCE;
    }

    public void addListener(GroupChatListener listener) {
        listeners.add(listener);
    }

    /**
     * Drops only the first entry equal to the listener. An absent listener leaves the list
     * unchanged.
     */
    public void removeListener(GroupChatListener listener) {
        listeners.remove(listener);
    }
}
