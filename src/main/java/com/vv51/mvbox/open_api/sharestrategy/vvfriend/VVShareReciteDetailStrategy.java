/*
 * Builds share payloads for a recitation text from the "objectID", "title" and "image" extras in
 * the share bundle. getShareChatJson serializes a SpeechTextInfo built from those extras.
 * getSendServeJson adds an "ext" map with messageCareAbout 3 on top of that result. Both
 * forwarding paths parse the stored JSON straight into SpeechTextInfo with fastjson. They then
 * pass it to one builder that restores the three keys under type 44.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class VVShareReciteDetailStrategy extends VVBaseShareStrategy<Bundle> {

    @Override
    public JSONObject getSendServeJson() {
        JSONObject data = getShareChatJson();
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("messageCareAbout", 3);
        // Adding ext to the object returned by getShareChatJson keeps the server payload a
        // superset of the chat payload.
        data.put("ext", extMap);
        return data;
    }

    @Override
    public JSONObject getShareChatJson() {
        SpeechTextInfo speechTextInfo = new SpeechTextInfo();
        // The id stays a string, so no numeric parsing happens here; a missing or empty objectID
        // is stored as "0".
        speechTextInfo.setTextId(!StringUtils.isEmpty(shareParams.getString("objectID")) ? shareParams.getString("objectID") : "0");
        speechTextInfo.setTextName(shareParams.getString("title"));
        speechTextInfo.setPhotoUrl(shareParams.getString("image"));
        return (JSONObject) JSON.toJSON(speechTextInfo);
    }

    @Override
    public int getShareType() {
        return 44;
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_recitedetail);
    }

    @Override
    public String getShareSessionContent() {
        return getSocialMsgTypeName() + shareParams.getString("title");
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo chatMessage) {
        // The friend message's extra content is expected to be the JSON that getShareChatJson
        // produced, and it is read back with the same field names.
        SpeechTextInfo speechTextInfo = JSON.parseObject(chatMessage.getExtraContent(), SpeechTextInfo.class);
        return getTransmitBundle(speechTextInfo);
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage message) {
        // The group body is cast to String before parsing, so it must hold JSON text rather than a
        // parsed object.
        SpeechTextInfo speechTextInfo = JSON.parseObject((String) message.getMessageBody(), SpeechTextInfo.class);
        return getTransmitBundle(speechTextInfo);
    }

    @NonNull
    private Bundle getTransmitBundle(SpeechTextInfo speechTextInfo) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", 44);
        // The bundle uses the same key names as getShareChatJson reads, so a forwarded bundle can
        // be shared again through this strategy.
        mBundle.putString("objectID", String.valueOf(speechTextInfo.getTextId()));
        mBundle.putString("title", speechTextInfo.getTextName());
        mBundle.putString("image", speechTextInfo.getPhotoUrl());
        return mBundle;
    }
}
