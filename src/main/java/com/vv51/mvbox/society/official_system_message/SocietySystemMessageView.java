package com.vv51.mvbox.society.official_system_message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;

import java.util.List;

/** The system message page as its presenter and list rows see it. */
public interface SocietySystemMessageView {

    /** The newest page of messages (oldest first); whether older ones may be asked for. */
    void onMessagesLoaded(List<ChatMessageInfo> loadedMessages, boolean hasMore);

    /** Whether an older page may still be asked for. */
    boolean canLoadMore();

    /** Whether the rows show their tick boxes. */
    boolean isMultiSelectMode();

    /** The delete button of the tick mode: on while a row is ticked. */
    void setDeleteEnabled(boolean canDelete);

    /** Told the older pages and the list's changes. */
    ISocialServiceManager.ChatCallback getChatCallback();

    /** The system message category the page shows. */
    int getCategoryId();

    BaseFragmentActivity getContext();
}
