package com.vv51.mvbox.society.groupchat.message;

import com.vv51.mvbox.db2.module.GroupChatMessageInfo;

/** A group red packet message: its kind (the open type) and the tag shown for it. */
public abstract class BaseRedPacketMessage<T> extends BaseChatMessage<T> {

    public BaseRedPacketMessage() {
    }

    public BaseRedPacketMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    public abstract int getRedPacktType();

    public abstract String getRedPacketTag();
}
