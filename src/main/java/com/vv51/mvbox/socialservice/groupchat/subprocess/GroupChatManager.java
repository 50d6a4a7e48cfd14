package com.vv51.mvbox.socialservice.groupchat.subprocess;

import com.vv51.mvbox.socialservice.groupchat.GroupChatService;

/**
 * The group chats in the social service's process: whether their notifications show (set with the
 * push client's, SocialService.setNotificationVisiable) and the group chat binder it hands out.
 */
public final class GroupChatManager {

    private static final GroupChatManager INSTANCE = new GroupChatManager();

    private volatile boolean notificationVisible = true;
    private volatile int notificationState;

    private GroupChatManager() {
    }

    public static GroupChatManager getInstance() {
        return INSTANCE;
    }

    /** No group chat binder runs in this process (the group chats are served by the main process): null. */
    public GroupChatService getGroupChatService() {
        return null;
    }

    public void setNotificationVisiable(boolean visible, int state) {
        notificationVisible = visible;
        notificationState = state;
    }
}
