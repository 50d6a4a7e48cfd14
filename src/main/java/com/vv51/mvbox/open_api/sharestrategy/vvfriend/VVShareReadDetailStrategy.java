/*
 * Builds share payloads for a reading item from the string extras "objectID", "title" and "image"
 * in the share bundle, and rebuilds those same three keys when a shared message is forwarded.
 * getShareChatJson maps the extras into a SpeechReadDetail and serializes it. getSendServeJson
 * reuses that result and adds an "ext" map with messageCareAbout set to 3. Friend and group
 * forwarding both parse through SpeechReadDetail.fromJsonForShare and share one bundle builder, so
 * both paths give the same bundle with type 43.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.repository.entities.http.SpeechReadDetail;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class VVShareReadDetailStrategy extends VVBaseShareStrategy<Bundle> {

    @Override
    public JSONObject getSendServeJson() {
        JSONObject data = getShareChatJson();
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("messageCareAbout", 3);
        // The server payload is exactly the chat payload plus this ext map.
        data.put("ext", extMap);
        return data;
    }

    @Override
    public JSONObject getShareChatJson() {
        SpeechReadDetail readDetail = new SpeechReadDetail();
        // A missing or empty objectID becomes read id 0, "1024" becomes 1024L, and non-numeric
        // text makes Long.parseLong throw NumberFormatException.
        readDetail.setReadId(!StringUtils.isEmpty(shareParams.getString("objectID")) ? Long.parseLong(shareParams.getString("objectID")) : 0);
        readDetail.setReadName(shareParams.getString("title"));
        readDetail.setPhotoUrl(shareParams.getString("image"));
        return (JSONObject) JSON.toJSON(readDetail);
    }

    @Override
    public int getShareType() {
        return 43;
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_readdetail);
    }

    @Override
    public String getShareSessionContent() {
        return getSocialMsgTypeName() + shareParams.getString("title");
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo chatMessage) {
        SpeechReadDetail readDetail = SpeechReadDetail.fromJsonForShare(chatMessage.getExtraContent());
        return getTransmitBundle(readDetail);
    }


    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage message) {
        // The group message body is cast to String, so it must hold the raw JSON text; any other
        // body type throws ClassCastException.
        SpeechReadDetail readDetail = SpeechReadDetail.fromJsonForShare((String) message.getMessageBody());
        return getTransmitBundle(readDetail);
    }

    @NonNull
    private Bundle getTransmitBundle(SpeechReadDetail readDetail) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", 43);
        // The numeric id is written back as a string, the form getShareChatJson reads from
        // objectID; for example, id 0 becomes "0".
        mBundle.putString("objectID", String.valueOf(readDetail.getReadId()));
        mBundle.putString("title", readDetail.getReadName());
        mBundle.putString("image", readDetail.getPhotoUrl());
        return mBundle;
    }

}
