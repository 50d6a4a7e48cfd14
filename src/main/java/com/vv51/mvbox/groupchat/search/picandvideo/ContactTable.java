package com.vv51.mvbox.groupchat.search.picandvideo;

import com.vv51.mvbox.module.ChatMessageInfo;

import java.util.List;

/** The pictures-and-videos page of a chat: told when loading starts and what was loaded. */
public interface ContactTable {

    void onLoading();

    void onMessagesUpdated(List<ChatMessageInfo> data, List<ChatMessageInfo> unreadData);
}
