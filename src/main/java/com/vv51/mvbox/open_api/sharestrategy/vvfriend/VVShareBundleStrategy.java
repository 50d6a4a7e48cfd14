package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A share whose chat message carries the share card as plain JSON (the group messages of these
 * types hold a JSONObject): the object, its title and subtitle, image, link and owner, as the
 * share bundle names them. Transmitting turns the card back into a share bundle.
 */
abstract class VVShareBundleStrategy extends VVBaseShareStrategy<Bundle> {

    private static final String[] KEYS = {"objectID", "title", "title_sub", "image", "url", "userId"};

    private final int shareType;
    private final int msgTypeNameRes;

    VVShareBundleStrategy(int shareType, int msgTypeNameRes) {
        this.shareType = shareType;
        this.msgTypeNameRes = msgTypeNameRes;
    }

    @Override
    public JSONObject getSendServeJson() {
        JSONObject data = getShareChatJson();
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("messageCareAbout", 3);
        data.put("ext", extMap);
        return data;
    }

    @Override
    public JSONObject getShareChatJson() {
        JSONObject json = new JSONObject();
        json.put("type", shareParams.getInt("type"));
        for (String key : KEYS) {
            json.put(key, shareParams.getString(key));
        }
        return json;
    }

    @Override
    public int getShareType() {
        return shareType;
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(msgTypeNameRes);
    }

    @Override
    public String getShareSessionContent() {
        return getSocialMsgTypeName() + shareParams.getString("title");
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo chatMessageInfo) {
        return toBundle(JSON.parseObject(chatMessageInfo.getExtraContent()));
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage chatMessageInfo) {
        return toBundle((JSONObject) chatMessageInfo.getMessageBody());
    }

    private Bundle toBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", json.getIntValue("type"));
        for (String key : KEYS) {
            bundle.putString(key, json.getString(key));
        }
        return bundle;
    }
}
