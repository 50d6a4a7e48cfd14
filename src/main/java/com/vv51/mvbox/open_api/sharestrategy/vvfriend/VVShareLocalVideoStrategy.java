/*
 * Shares a local short video by passing the whole ChatMessageInfo through the Bundle under
 * "message_info" with type 99987, instead of flattening its fields. getShareChatJson returns that
 * message's extra content as JSON. getSendServeJson copies a fixed set of video fields from it and
 * adds the ext marker. Both return null when the parcelable is absent or its extra content is
 * empty.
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
 * 本地短视频分享给V友、群策略
 */
public class VVShareLocalVideoStrategy extends VVBaseShareStrategy<Bundle> {

    private Bundle getTransmitBundle(ChatMessageInfo chatMessageInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 99987);
        bundle.putParcelable("message_info", chatMessageInfo);
        return bundle;
    }

    @Override
    public JSONObject getSendServeJson() {
        ChatMessageInfo chatMessageInfo = shareParams.getParcelable("message_info");
        // A missing parcelable or empty extra content gives null instead of an empty object.
        if (chatMessageInfo != null && !TextUtils.isEmpty(chatMessageInfo.getExtraContent())) {
            return getSendServeJson(JSON.parseObject(chatMessageInfo.getExtraContent()));
        }
        return null;
    }

    @Override
    public JSONObject getShareChatJson() {
        ChatMessageInfo chatMessageInfo = shareParams.getParcelable("message_info");
        if (chatMessageInfo != null && !TextUtils.isEmpty(chatMessageInfo.getExtraContent())) {
            return JSON.parseObject(chatMessageInfo.getExtraContent());
        }
        return null;
    }

    @Override
    public int getShareType() {
        return 40;
    }

    @Override
    public String getShareSessionContent() {
        return getSocialMsgTypeName();
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_local_video);
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo data) {
        return getTransmitBundle(data);
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage message) {
        // Group messages are converted to ChatMessageInfo, so friend and group forwards put the
        // same parcelable type into the Bundle.
        ChatMessageInfo chatMessageInfo = ChatMessageConverter.toChatMessageInfo(message.getGroupChatMessageInfo());
        return getTransmitBundle(chatMessageInfo);
    }

    /**
     * Copies only the listed keys. Missing numeric fields become 0 through getIntValue and
     * getLongValue, and missing strings become null; for example, extra content without "duration"
     * sends duration 0.
     */
    private JSONObject getSendServeJson(JSONObject data) {
        JSONObject params = new JSONObject();
        params.put("nodeUrl", data.getString("nodeUrl"));
        params.put("cover", data.getString("cover"));
        params.put("videoWidth", data.getIntValue("videoWidth"));
        params.put("videoHeight", data.getIntValue("videoHeight"));
        params.put("duration", data.getIntValue("duration"));
        params.put("messageVideoId", data.getLongValue("messageVideoId"));
        params.put("videoUrl", data.getString("videoUrl"));
        params.put("videoSize", data.getLongValue("videoSize"));
        params.put("fileMd5", data.getString("fileMd5"));
        // 扩展字段
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("messageCareAbout", 3);
        params.put("ext", extMap);
        return params;
    }
}
