/*
 * Shares an activity. The outgoing server and chat payloads have different shapes. The server gets
 * a flat map of activityID, familyName and an ext block with messageCareAbout 3. The chat gets a
 * nested ShareChatMessageSelfMatch holding the activity, the creating user's nickname and a URL.
 * The share type is read from the bundle's own "type" value. Forwarding parses either JSON text or
 * an already parsed body into that nested object, and flattens it back into bundle extras tagged
 * 20.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.repository.entities.ShareChatMessageSelfMatch;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动分享
 */
public class VVShareSelfMatchStrategy extends VVBaseShareStrategy<Bundle> {

    @Override
    public JSONObject getSendServeJson() {
        Map<String, Object> msgMap = new HashMap<>();
        // getActivityId returns -1 when objectID is missing, empty or not numeric, so the server
        // can receive -1 as the activity id.
        msgMap.put("activityID", getActivityId());
        // title_sub reaches the server as familyName but is not copied into the chat JSON.
        msgMap.put("familyName", shareParams.getString("title_sub"));
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("messageCareAbout", 3);
        msgMap.put("ext",extMap);
        // Serializing and reparsing turns the plain HashMap, nested ext map included, into a
        // fastjson JSONObject.
        return JSON.parseObject(JSON.toJSONString(msgMap));
    }


    @Override
    public JSONObject getShareChatJson() {
        ShareChatMessageSelfMatch match = new ShareChatMessageSelfMatch();
        ShareChatMessageSelfMatch.SpaceActivity spaceActivity = new ShareChatMessageSelfMatch.SpaceActivity();
        spaceActivity.setId(getActivityId());
        spaceActivity.setName(shareParams.getString("title"));
        spaceActivity.setCoverChart(shareParams.getString("image"));
        match.setSpaceActivity(spaceActivity);
        ShareChatMessageSelfMatch.CreateUserInfo createUserInfo = new ShareChatMessageSelfMatch.CreateUserInfo();
        // The userId extra is stored as the creator's nickname, and getTransmitBundle writes that
        // nickname back under userId, so the value round-trips unchanged.
        createUserInfo.setNickName(shareParams.getString("userId"));
        match.setSpaceUser(createUserInfo);
        match.setUrl(shareParams.getString("url"));
        return (JSONObject) JSON.toJSON(match);
    }

    @Override
    public int getShareType() {
        // A present bundle supplies the type through getInt, which gives 0 when "type" is absent;
        // only a null bundle falls back to 26.
        if (shareParams != null) {
            return shareParams.getInt("type");
        }else {
            return 26;
        }
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_self_match);
    }

    @Override
    public String getShareSessionContent() {
        return getSocialMsgTypeName() + getMatchName();
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo chatMessage) {
        ShareChatMessageSelfMatch match = JSON.parseObject(chatMessage.getExtraContent(), ShareChatMessageSelfMatch.class);
        return getTransmitBundle(match);
    }


    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage baseChatMessage) {
        // The group body must already be a ShareChatMessageSelfMatch, unlike friend messages,
        // which are parsed from JSON text.
        ShareChatMessageSelfMatch match = (ShareChatMessageSelfMatch) baseChatMessage.getMessageBody();
        return getTransmitBundle(match);
    }

    private int getActivityId() {
        // Checking for a numeric string before parsing keeps ordinary text from reaching
        // Integer.valueOf; "42" yields 42 and "abc" yields -1.
        if (StringUtils.isEmpty(shareParams.getString("objectID")) || !StringUtils.isNumeric(shareParams.getString("objectID"))) {
            return -1;
        }
        return Integer.valueOf(shareParams.getString("objectID"));
    }

    private String getMatchName() {
        return shareParams.getString("title");
    }

    private Bundle getTransmitBundle(ShareChatMessageSelfMatch match) {
        // Both nested objects are dereferenced directly, so the parsed message must contain
        // spaceActivity and spaceUser.
        ShareChatMessageSelfMatch.SpaceActivity spaceActivity = match.getSpaceActivity();
        ShareChatMessageSelfMatch.CreateUserInfo spaceUser = match.getSpaceUser();
        Bundle mBundle = new Bundle();
        mBundle.putString("title", spaceActivity.getName());
        // title_sub is filled from the activity name as well, not from the familyName sent to the
        // server.
        mBundle.putString("title_sub", spaceActivity.getName());
        mBundle.putString("url", match.getUrl());
        mBundle.putString("image", spaceActivity.getCoverChart());
        mBundle.putString("userId", spaceUser.getNickName());
        // Forwarded bundles are tagged 20 explicitly, because getShareType would otherwise take
        // whatever "type" the bundle holds.
        mBundle.putInt("type", 20);
        mBundle.putString("objectID", String.valueOf(spaceActivity.getId()));
        return mBundle;
    }

}
