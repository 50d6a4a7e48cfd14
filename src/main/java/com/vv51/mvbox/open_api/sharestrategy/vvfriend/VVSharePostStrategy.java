/*
 * Turns a shared post into chat and server JSON, and rebuilds a forwarding bundle from a received
 * friend message. The post arrives as a PostShareData parcelable under "post_data" in the share
 * bundle. Both JSON methods serialize that same parcelable with fastjson, so the server and chat
 * payloads are identical and neither carries an "ext" block. Friend forwarding parses the
 * message's extra content with Gson and repackages it under "post_data". Group forwarding yields
 * an empty bundle.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.PostShareData;
import com.vv51.mvbox.util.ResourceUtil;

public class VVSharePostStrategy extends VVBaseShareStrategy<Bundle> {

    @Override
    public int getShareType(){
        return 53;
    }

    @NonNull
    private String getPostDataJsonStr() {
        // A missing key, or a parcelable of any other type, skips the branch and returns the empty
        // string.
        Parcelable object = shareParams.getParcelable("post_data");
        if (object instanceof PostShareData) {
            PostShareData postShareData = (PostShareData) object;
            return JSON.toJSONString(postShareData);
        }
        return "";
    }

    /*
     * 不需要区分朋友还是社群分享，直接将object数据转成json
     * */
    @Override
    public JSONObject getSendServeJson() {
        return JSON.parseObject(getPostDataJsonStr());
    }

    @Override
    public JSONObject getShareChatJson() {
        return JSON.parseObject(getPostDataJsonStr());
    }

    @Override
    public String getSocialMsgTypeName() {
        return "["+ResourceUtil.getString(R.string.i18n_Post)+"]";
    }

    @Override
    public String getShareSessionContent() {
        Parcelable object = shareParams.getParcelable("post_data");
        String content = "";
        if (object instanceof PostShareData) {
            PostShareData postShareData = (PostShareData) object;
            content = postShareData.getContent();
        }
        // With no post in the bundle, content stays empty, so the result is only the bracketed
        // type label.
        return getSocialMsgTypeName() + content;
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo chatMessage) {
        String extraContent = chatMessage.getExtraContent();
        if (TextUtils.isEmpty(extraContent)) {
            // Empty or null extra content returns the shared Bundle.EMPTY instance rather than a
            // new bundle.
            return Bundle.EMPTY;
        }
        PostShareData postShareData = new Gson().fromJson(extraContent, PostShareData.class);
        Bundle bundle = new Bundle();
        // The forwarding bundle is tagged 49, while getShareType reports 53 for the outgoing
        // share.
        bundle.putInt("type", 49);
        bundle.putParcelable("post_data", postShareData);
        return bundle;
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage message) {
        return Bundle.EMPTY;
    }
}
