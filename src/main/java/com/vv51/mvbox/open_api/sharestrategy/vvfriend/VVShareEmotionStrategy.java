/*
 * Reuses the picture strategy for emotion stickers, but reports type 34 and its own type name, and
 * forwards the whole message instead of extracting fields. Both forwarding paths put a
 * ChatMessageInfo under "message_info" with type 99993. Group messages are first converted with
 * ChatMessageConverter, so friend and group forwards produce the same Bundle shape.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.society.chat.ChatMessageConverter;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ResourceUtil;

public class VVShareEmotionStrategy extends VVSharePictureStrategy
{

    @Override
    public int getShareType()
    {
        return 34;
    }

    @Override
    public String getSocialMsgTypeName()
    {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_emotion);
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo chatMessageInfo)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("message_info", chatMessageInfo);
        bundle.putInt("type", 99993);
        return bundle;
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage chatMessageInfo)
    {
        ChatMessageInfo converterMessageInfo = ChatMessageConverter.toChatMessageInfo(chatMessageInfo.getGroupChatMessageInfo());
        Bundle bundle = new Bundle();
        bundle.putParcelable("message_info", converterMessageInfo);
        bundle.putInt("type", 99993);
        return bundle;
    }
}
