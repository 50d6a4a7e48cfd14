/*
 * Shares a short video by building chat JSON from a SmallVideoInfo filled from the "objectID",
 * "title" and "image" extras, plus a videoType taken from the "isInvite" extra. The server JSON
 * adds an "ext" map with messageCareAbout 3 to that result. The same isInvite flag also selects
 * the toast prefix shown after sharing. Forwarding restores the three extras under type 38. Friend
 * messages are read key by key from raw JSON, while group messages supply a SmallVideoInfo
 * directly.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class VVShareSmallVideoStrategy extends VVBaseShareStrategy<Bundle>{


    @Override
    public String getAfterShareToastTextPrefix() {
        // Only isInvite equal to 1 switches to the invite text; any other value, including 0 for a
        // missing key, keeps the base prefix.
        if (getSVideoIsInvite()==1) {
            return ResourceUtil.getString(R.string.space_more_dialog_invite);
        } else {
            return super.getAfterShareToastTextPrefix();
        }
    }

    protected int getSVideoIsInvite() {
        // Bundle.getInt returns 0 when "isInvite" is absent. The method is protected, so a
        // subclass can supply the flag from elsewhere.
        return shareParams.getInt("isInvite");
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
        SmallVideoInfo svideo = new SmallVideoInfo();
        // Missing or empty objectID gives id 0, "77" gives 77, and non-numeric text throws
        // NumberFormatException.
        svideo.setSmartVideoId(!StringUtils.isEmpty(shareParams.getString("objectID")) ? Integer.valueOf(shareParams.getString("objectID")) : 0);
        svideo.setTitle(shareParams.getString("title"));
        svideo.setCover(shareParams.getString("image"));
        JSONObject jsonObject = (JSONObject) JSON.toJSON(svideo);
        // videoType is written into the serialized map after conversion and carries the raw
        // isInvite value, for example 1 for an invite.
        jsonObject.put("videoType", getSVideoIsInvite());
        return jsonObject;
    }

    @Override
    public int getShareType() {
        return 38;
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_small_video);
    }

    @Override
    public String getShareSessionContent() {
        return getSocialMsgTypeName() + shareParams.getString("title");
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo chatMessage) {
        // The keys smartVideoId, title and cover are read directly from the JSON; getIntValue
        // yields 0 when smartVideoId is missing, so the bundle then gets "0".
        JSONObject messageBody = JSON.parseObject(chatMessage.getExtraContent());
        Bundle bundle = new Bundle();
        bundle.putInt("type", 38);
        bundle.putString("objectID", String.valueOf(messageBody.getIntValue("smartVideoId")));
        bundle.putString("title", messageBody.getString("title"));
        bundle.putString("image", messageBody.getString("cover"));
        return bundle;
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage message) {
        // The group body must already be a SmallVideoInfo; any other type throws
        // ClassCastException.
        SmallVideoInfo svideo = (SmallVideoInfo) message.getMessageBody();
        return getTransmitBundle(svideo);
    }


    @NonNull
    private Bundle getTransmitBundle(SmallVideoInfo svideo) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 38);
        bundle.putString("objectID", String.valueOf(svideo.getSmartVideoId()));
        bundle.putString("title", svideo.getTitle());
        bundle.putString("image", svideo.getCover());
        return bundle;
    }

}
