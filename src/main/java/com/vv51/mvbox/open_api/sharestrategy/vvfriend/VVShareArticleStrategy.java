/*
 * Forwards articles into VV chats with type 33 and a Bundle payload. A forwarded friend message's
 * JSON or a group message body becomes a Bundle via getTransmitBundle. For sending, the Bundle's
 * fields fill two JSON shapes: a plain map with an "ext" entry for the server, and a serialized
 * ShareArticleToVVFriend for the chat.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.repository.entities.ShareArticleToVVFriend;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class VVShareArticleStrategy extends VVBaseShareStrategy<Bundle>
{

    @Override
    public int getShareType()
    {
        return 33;
    }

    /**
     * The cover is written under both "image" and "image_sub", but only "image_sub" is read back
     * when the outgoing JSON is built. The title comes from getArticleTitleTwo. A null argument
     * throws NullPointerException on the first getter.
     */
    @NonNull
    private Bundle getTransmitBundle(ShareArticleToVVFriend shareArticleToVVFriend)
    {
        Bundle result = new Bundle();
        result.putInt("type", 33);
        result.putString("title", shareArticleToVVFriend.getArticleTitleTwo());
        result.putString("image", shareArticleToVVFriend.getCover());
        result.putString("image_sub", shareArticleToVVFriend.getCover());
        result.putString("articleIdExt", String.valueOf(shareArticleToVVFriend.getArticleIdExt()));
        result.putString("url", shareArticleToVVFriend.getUrl());
        result.putString("author", shareArticleToVVFriend.getAuthor());
        result.putInt("quality", shareArticleToVVFriend.getQuality());
        return result;
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo chatMessageInfo)
    {
        String jsonStr = chatMessageInfo.getExtraContent();
        // The extra content must be article JSON, because getTransmitBundle dereferences the
        // parsed bean without a null check.
        ShareArticleToVVFriend shareArticleToVVFriend = JSON.parseObject(jsonStr, ShareArticleToVVFriend.class);
        return getTransmitBundle(shareArticleToVVFriend);
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage chatMessageInfo)
    {
        ShareArticleToVVFriend shareArticleToVVFriend = (ShareArticleToVVFriend) chatMessageInfo.getMessageBody();
        return getTransmitBundle(shareArticleToVVFriend);
    }

    @Override
    public JSONObject getSendServeJson()
    {

        // Assembled as a map and round-tripped through toJSONString and parseObject to get a
        // JSONObject. "cover" is read from "image_sub", and a missing "quality" reads as 0 from
        // getInt.
        Map<String, Object> result = new HashMap<>();
        result.put("articleIdExt", shareParams.getString("articleIdExt"));
        result.put("cover", shareParams.getString("image_sub"));
        result.put("url", shareParams.getString("url"));
        result.put("title", shareParams.getString("title"));
        result.put("author", shareParams.getString("author"));
        result.put("quality", shareParams.getInt("quality"));

        Map<String, Object> extra = new HashMap<>();
        extra.put("messageCareAbout", 3);
        result.put("ext", extra);
        return JSON.parseObject(JSON.toJSONString(result));
    }

    @Override
    public JSONObject getShareChatJson()
    {
        // Carries the same six fields as the server JSON, but goes through the bean, so the
        // serialized property names follow ShareArticleToVVFriend and there is no "ext" entry.
        ShareArticleToVVFriend shareArticleToVVFriend = new ShareArticleToVVFriend();
        shareArticleToVVFriend.setArticleIdExt(shareParams.getString("articleIdExt"));
        shareArticleToVVFriend.setCover(shareParams.getString("image_sub"));
        shareArticleToVVFriend.setUrl(shareParams.getString("url"));
        shareArticleToVVFriend.setTitle(shareParams.getString("title"));
        shareArticleToVVFriend.setAuthor(shareParams.getString("author"));
        shareArticleToVVFriend.setQuality(shareParams.getInt("quality"));
        return (JSONObject) JSON.toJSON(shareArticleToVVFriend);
    }

    @Override
    public String getSocialMsgTypeName()
    {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_article);
    }

    @Override
    public String getShareSessionContent()
    {
        return getSocialMsgTypeName() + shareParams.getString("title");

    }
}
