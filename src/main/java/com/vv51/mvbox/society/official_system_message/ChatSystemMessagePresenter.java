package com.vv51.mvbox.society.official_system_message;

import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A system account's messages as the social service keeps them: the conversation is opened in the
 * service (its newest messages, read from then on), older pages come through the view's chat
 * callback, deletes go to the service.
 */
public class ChatSystemMessagePresenter implements SystemMessagePresenter {

    private static final int PAGE_SIZE = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SocietySystemMessageView view;
    private final SocialChatOtherUserInfo otherUserInfo;
    private final ISocialServiceManager socialServiceManager;

    public ChatSystemMessagePresenter(BaseFragmentActivity activity, SocietySystemMessageView view,
                                      SocialChatOtherUserInfo otherUserInfo) {
        this.view = view;
        this.otherUserInfo = otherUserInfo;
        this.socialServiceManager = activity.getServiceProvider(ISocialServiceManager.class);
        socialServiceManager.setOnChatCallback(view.getChatCallback());
        // The page builds its list after the presenter: the first page is asked for once it has.
        handler.post(() -> loadData(false));
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void loadData(boolean more) {
        if (more) {
            onRefresh();
            return;
        }
        boolean[] loaded = {false};
        socialServiceManager.switchingChatForeground(otherUserInfo, (allMessages, sendMessages) -> {
            loaded[0] = true;
            List<ChatMessageInfo> messages = allMessages == null ? new ArrayList<>() : new ArrayList<>(allMessages);
            view.onMessagesLoaded(messages, messages.size() >= PAGE_SIZE);
        });
        if (!loaded[0]) {
            // The service has no conversation to open (not signed in): nothing to show.
            view.onMessagesLoaded(new ArrayList<>(), false);
        }
    }

    @Override
    public void onRefresh() {
        if (view.canLoadMore()) {
            socialServiceManager.getChatMessageDataList(PAGE_SIZE);
        } else {
            view.getChatCallback().onQueryHistory(new ArrayList<>());
        }
    }

    @Override
    public void deleteMessage(ChatMessageInfo message) {
        if (message != null) {
            socialServiceManager.deleteChatMessage(message);
        }
    }

    @Override
    public void deleteMessages(List<ChatMessageInfo> messages) {
        if (messages != null && !messages.isEmpty()) {
            socialServiceManager.deleteChatMessages(messages);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        socialServiceManager.safeSwitchingBackground(view.getChatCallback());
    }
}
