package com.vv51.mvbox.opengroupchat.otheropengroups;

/**
 * Told by OtherOpenGroupAdapter when a logged-in user taps "join" on a recommended open group.
 */
public interface HandlerCallback {

    void joinOpenGroup(long groupId);
}
