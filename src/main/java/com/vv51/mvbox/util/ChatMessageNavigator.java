/*
 * Builds chat-partner info holding the message's other user id and hands it, with the message, to
 * SocietyChatActivity.showChat.
 */
package com.vv51.mvbox.util;

import android.app.Activity;

import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.society.chat.SocietyChatActivity;

/** Opens the chat with a message's other user at that message. */
public class ChatMessageNavigator {

    public void openChat(Activity activity, ChatMessageInfo messageInfo) {
        SocialChatOtherUserInfo otherUserInfo = new SocialChatOtherUserInfo();
        // Only the user id is set on the partner info here.
        otherUserInfo.setToUserId(messageInfo.getOtherUserId());
        SocietyChatActivity.showChat(activity, otherUserInfo, messageInfo);
    }
}
