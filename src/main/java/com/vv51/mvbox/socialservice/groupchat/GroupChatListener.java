package com.vv51.mvbox.socialservice.groupchat;

/** Told of a group's message: the group id, the message type and its content. */
public interface GroupChatListener {

    void onGroupMessage(long groupId, int type, String content);
}
