/*
 * Shares a map point as a ChatPoi made of title, subtitle, latitude and longitude.
 * getShareChatJson builds it from shareParams, and getSendServeJson reuses that object and adds
 * the ext marker. Forwards parse the ChatPoi from a friend message's extra content or a group
 * message's string body. getTransmitBundle then writes the same four keys back with type 46.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.repository.entities.http.ChatPoi;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位功能分享策略
 *
 */
public class VVShareLocationStrategy extends VVBaseShareStrategy<Bundle> {

    @NonNull
    private Bundle getTransmitBundle(ChatPoi chatMessageLocation) {
        // These keys are the ones getShareChatJson reads, so the Bundle can serve as shareParams
        // for a reshare. The Bundle type here is 46, while getShareType returns 47.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 46);
        bundle.putString("title", chatMessageLocation.getTitle());
        bundle.putString("title_sub", chatMessageLocation.getDesTitle());
        bundle.putDouble("lat", chatMessageLocation.getLatitude());
        bundle.putDouble("lon", chatMessageLocation.getLongitude());
        return bundle;
    }

    @Override
    public JSONObject getSendServeJson() {
        JSONObject params = getShareChatJson();
        // 扩展字段
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("messageCareAbout", 3);
        params.put("ext", extMap);
        return params;
    }

    @Override
    public JSONObject getShareChatJson() {
        ChatPoi chatMessageLocation = new ChatPoi();
        chatMessageLocation.setTitle(shareParams.getString("title"));
        chatMessageLocation.setDesTitle(shareParams.getString("title_sub"));
        // Bundle.getDouble returns 0.0 for a missing key, so absent coordinates become 0,0.
        chatMessageLocation.setLatitude(shareParams.getDouble("lat"));
        chatMessageLocation.setLongitude(shareParams.getDouble("lon"));
        return (JSONObject) JSON.toJSON(chatMessageLocation);
    }

    @Override
    public int getShareType() {
        return 47;
    }

    @Override
    public String getShareSessionContent() {
        return getSocialMsgTypeName();
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.message_location_content);
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo data) {
        // Friend messages hold the point as JSON text in their extra content.
        ChatPoi chatMessageLocation = JSON.parseObject(data.getExtraContent(), ChatPoi.class);
        return getTransmitBundle(chatMessageLocation);
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage message) {
        // The group message body is read as a JSON string, and the cast fails for any other body
        // type.
        String str = (String) message.getMessageBody();
        ChatPoi chatMessageLocation = JSON.parseObject(str, ChatPoi.class);
        return getTransmitBundle(chatMessageLocation);
    }
}
