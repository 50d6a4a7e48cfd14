/*
 * Shares a picture by passing the whole ChatMessageInfo in the Bundle under "message_info" with
 * type 99999. getShareChatJson returns that message's extra content as JSON. getSendServeJson
 * parses the same content but first drops the local image path and big thumbnail, then adds the
 * ext marker. Both return null when the parcelable is absent or its extra content is empty.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.society.chat.ChatMessageConverter;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送图片分享给V友/群的策略
 *
 */
public class VVSharePictureStrategy extends VVBaseShareStrategy<Bundle> {

    @Override
    public JSONObject getSendServeJson() {
        ChatMessageInfo shareChatMessage = shareParams.getParcelable("message_info");
        if (shareChatMessage != null && !TextUtils.isEmpty(shareChatMessage.getExtraContent())) {
            // Each call parses the extra content into a new object, so the removals below do not
            // change the stored message.
            JSONObject data = JSON.parseObject(shareChatMessage.getExtraContent());
            // The local path and big thumbnail are removed only from the server payload;
            // getShareChatJson still returns them.
            data.remove("localImageUrl");
            data.remove("bigPicThumbnail");
            // 扩展字段
            Map<String, Object> extMap = new HashMap<>();
            extMap.put("messageCareAbout", 3);
            data.put("ext", extMap);
            return data;
        }
        return null;
    }

    @Override
    public JSONObject getShareChatJson() {
        ChatMessageInfo shareChatMessage = shareParams.getParcelable("message_info");
        if (shareChatMessage != null && !TextUtils.isEmpty(shareChatMessage.getExtraContent())) {
            return JSON.parseObject(shareChatMessage.getExtraContent());
        }
        return null;
    }

    @Override
    public int getShareType() {
        return 3;
    }

    @Override
    public String getShareSessionContent() {
        return getSocialMsgTypeName();
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_photo);
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("message_info", data);
        bundle.putInt("type", 99999);
        return bundle;
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage message) {
        // Group messages are converted to ChatMessageInfo so both forward paths put the same
        // parcelable under "message_info".
        ChatMessageInfo chatMessageInfo = ChatMessageConverter.toChatMessageInfo(message.getGroupChatMessageInfo());
        Bundle bundle = new Bundle();
        bundle.putParcelable("message_info", chatMessageInfo);
        bundle.putInt("type", 99999);
        return bundle;
    }
}
