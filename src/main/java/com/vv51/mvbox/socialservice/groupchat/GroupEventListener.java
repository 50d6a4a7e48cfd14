package com.vv51.mvbox.socialservice.groupchat;

/** Told of a group's event: the group id, the event type and its message. */
public interface GroupEventListener {

    void onGroupEvent(long groupId, int type, String message);
}
