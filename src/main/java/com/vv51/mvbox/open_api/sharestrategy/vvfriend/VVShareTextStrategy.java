/*
 * The chat JSON is just {"content": title}, and the same object is sent to the server with no
 * "ext" map added. Forwarding reads the text back from a friend message's content or a group
 * body's "content" field, then wraps it in a new bundle.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;

/** Sends a text (the bundle's "title", as the share word) to VV friends and groups (chat message type 1). */
public class VVShareTextStrategy extends VVBaseShareStrategy<Bundle> {

    @Override
    public JSONObject getSendServeJson() {
        return getShareChatJson();
    }

    @Override
    public JSONObject getShareChatJson() {
        JSONObject json = new JSONObject();
        json.put("content", shareParams.getString("title"));
        return json;
    }

    @Override
    public int getShareType() {
        return 1;
    }

    @Override
    public String getSocialMsgTypeName() {
        // Empty, so the session content is the bare title with no type-name prefix.
        return "";
    }

    @Override
    public String getShareSessionContent() {
        return shareParams.getString("title");
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo chatMessageInfo) {
        return toBundle(chatMessageInfo.getContent());
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage chatMessageInfo) {
        Object body = chatMessageInfo.getMessageBody();
        // A body that is not a JSONObject is serialized whole by fastjson, so a String body "hi"
        // becomes the text "\"hi\"", including the quotes.
        return toBundle(body instanceof JSONObject ? ((JSONObject) body).getString("content") : JSON.toJSONString(body));
    }

    private Bundle toBundle(String text) {
        Bundle bundle = new Bundle();
        // The forwarded bundle gets type 99997, not the chat type 1 that getShareType reports.
        bundle.putInt("type", 99997);
        bundle.putString("title", text);
        return bundle;
    }
}
