/*
 * Sets the activity title from the social service's current other user each time the refresh
 * message arrives; any other message is ignored. The presenter is only stored here.
 */
package com.vv51.mvbox.society.chat;

import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;

import controller.ChatInputController;

/** The chat's title: the name of the other user, shown again on each refresh. */
public class ChatUiHelper implements ChatInputController.MessageHandler {

    private final BaseFragmentActivity activity;
    private ChatPresenter presenter;

    public ChatUiHelper(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only ChatHandlerMsg.REFRESH updates the title.
        if (msg.what != ChatHandlerMsg.REFRESH) {
            return;
        }
        // The service is looked up on every refresh. When the service or the current user is
        // missing, the title is left as it was.
        ISocialServiceManager socialService = activity.getServiceProvider(ISocialServiceManager.class);
        SocialChatOtherUserInfo otherUser = socialService == null ? null : socialService.getNowOtherUserInfo();
        if (otherUser != null) {
            activity.setActivityTitle(otherUser.getShowName());
        }
    }
}
