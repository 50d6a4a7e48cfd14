/*
 * Shares an open group's card, made of group id, member count, name and photo, with a V friend or
 * a group. getShareChatJson builds an OpenGroupChatVo from shareParams, and getSendServeJson adds
 * the ext marker to it. Forwards parse the card from friend extra content or group body text, and
 * getTransmitBundle turns it back into the same keys with type 45.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.society.common.open_group.OpenGroupChatVo;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 转发开放群名片给V友/群策略
 *
 */

public class VVShareOpenGroupStrategy extends VVBaseShareStrategy<Bundle> {

    @NonNull
    private Bundle getTransmitBundle(OpenGroupChatVo openGroupChatVo) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 45);
        bundle.putInt("open_group_member_num", openGroupChatVo.getMemberCount());
        bundle.putString("title", openGroupChatVo.getName());
        // The subtitle is set to a fixed single space.
        bundle.putString("title_sub", " ");
        bundle.putString("image", openGroupChatVo.getPhoto());
        // The group id is written as a string because getShareChatJson parses "objectID" with
        // Long.valueOf.
        bundle.putString("objectID", String.valueOf(openGroupChatVo.getGroupId()));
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
        OpenGroupChatVo openGroupChatVo = new OpenGroupChatVo();
        // Long.valueOf throws if "objectID" is absent or not numeric, while a missing member count
        // reads as 0 from getInt.
        openGroupChatVo.setGroupId(Long.valueOf(shareParams.getString("objectID")));
        openGroupChatVo.setMemberCount(shareParams.getInt("open_group_member_num"));
        openGroupChatVo.setName(shareParams.getString("title"));
        openGroupChatVo.setPhoto(shareParams.getString("image"));
        return (JSONObject) JSON.toJSON(openGroupChatVo);
    }

    @Override
    public int getShareType() {
        return 45;
    }

    @Override
    public String getShareSessionContent() {
        String shareGroupName = shareParams.getString("title");
        // The group name fills the localized session template, and the open group type label is
        // put in front of it.
        String text = ResourceUtil.formatString(R.string.open_group_chat_share_session, shareGroupName);
        return getSocialMsgTypeName() + text;
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.social_chat_msgtype_open_group);
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo data) {
        OpenGroupChatVo openGroupChatVo = JSON.parseObject(data.getExtraContent(), OpenGroupChatVo.class);
        return getTransmitBundle(openGroupChatVo);
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage message) {
        // As with friend messages, the group body is parsed as JSON text, so it must be a String.
        OpenGroupChatVo openGroupChatVo = JSON.parseObject((String) message.getMessageBody(), OpenGroupChatVo.class);
        return getTransmitBundle(openGroupChatVo);
    }
}
