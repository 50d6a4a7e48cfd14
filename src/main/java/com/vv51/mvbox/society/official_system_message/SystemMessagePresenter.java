package com.vv51.mvbox.society.official_system_message;

import com.vv51.mvbox.module.ChatMessageInfo;

import java.util.List;

/** Where the system message page's messages come from and go when deleted. */
public interface SystemMessagePresenter {

    /** How many messages make a page. */
    int getPageSize();

    /**
     * Loads the newest page into {@link SocietySystemMessageView#onMessagesLoaded}; with
     * {@code more}, the page before the shown ones, as {@link #onRefresh} does.
     */
    void loadData(boolean more);

    /** The page before the shown ones, handed to the view's chat callback's {@code onQueryHistory}. */
    void onRefresh();

    void deleteMessage(ChatMessageInfo message);

    void deleteMessages(List<ChatMessageInfo> messages);

    void onDestroy();
}
