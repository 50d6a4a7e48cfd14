/*
 * Forwards article albums into VV chats with type 37 and a Bundle payload. A forwarded message,
 * read from a friend chat's extra-content JSON or from a group message body, becomes a Bundle
 * under the share-flow keys. For sending, the Bundle is turned back into a WorkCollectionListBean
 * for the chat JSON. The server JSON is that same object with an added "ext" map.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class VVShareArticleAlbumStrategy extends VVBaseShareStrategy<Bundle>
{
    @Override
    public int getShareType()
    {
        return 37;
    }

    /**
     * A null bean gives an empty Bundle, so a message without extra content still forwards but
     * carries no fields. Creator and collection id are stored as strings because getShareChatJson
     * reads "objectID" back as a string.
     */
    private Bundle getTransmitBundle(WorkCollectionListBean workCollectionListBean)
    {
        Bundle result = new Bundle();
        if (workCollectionListBean == null)
        {
            return result;
        }
        result.putInt("type", 37);
        result.putString("userId", String.valueOf(workCollectionListBean.getCreator()));
        result.putString("image", workCollectionListBean.getCoverUrl());
        result.putString("title", workCollectionListBean.getName());
        result.putString("title_sub", workCollectionListBean.getNickname());
        result.putString("objectID", String.valueOf(workCollectionListBean.getCollectionId()));
        result.putString("stat_share_from", "essayalbumdetail");
        return result;
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo chatMessageInfo)
    {
        String jsonStr = chatMessageInfo.getExtraContent();
        WorkCollectionListBean workCollectionListBean = null;
        if (!TextUtils.isEmpty(jsonStr))
        {
            workCollectionListBean = JSON.parseObject(jsonStr, WorkCollectionListBean.class);
        }
        return getTransmitBundle(workCollectionListBean);
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage chatMessageInfo)
    {
        // The body must be a WorkCollectionListBean or the cast throws ClassCastException; a null
        // body takes the empty-Bundle path.
        WorkCollectionListBean workCollectionListBean = (WorkCollectionListBean) chatMessageInfo.getMessageBody();
        return getTransmitBundle(workCollectionListBean);
    }

    @Override
    public JSONObject getSendServeJson()
    {
        // Built on getShareChatJson, so both carry the same collection fields; "ext" with
        // messageCareAbout 3 is added only for the server.
        JSONObject result = getShareChatJson();
        Map<String, Object> extra = new HashMap<>();
        extra.put("messageCareAbout", 3);
        result.put("ext", extra);
        return result;
    }

    @Override
    public JSONObject getShareChatJson()
    {
        WorkCollectionListBean workCollectionListBean = new WorkCollectionListBean();

        // Integer.valueOf parses the id, so it must fit in an int: a value above 2147483647 throws
        // NumberFormatException even though the bean holds a long. An empty id becomes 0. The
        // creator stored under "userId" is not copied into this JSON.
        long collenctionID = !StringUtils.isEmpty(shareParams.getString("objectID")) ? Integer.valueOf(shareParams.getString("objectID")) : 0;
        workCollectionListBean.setCollectionId(collenctionID);
        workCollectionListBean.setCoverUrl(shareParams.getString("image"));
        workCollectionListBean.setName(shareParams.getString("title"));
        workCollectionListBean.setNickname(shareParams.getString("title_sub"));
        return (JSONObject) JSON.toJSON(workCollectionListBean);
    }

    @Override
    public String getSocialMsgTypeName()
    {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_article_album);
    }

    @Override
    public String getShareSessionContent()
    {
        return getSocialMsgTypeName() + getAlbumName();
    }

    private String getAlbumName()
    {
        return shareParams.getString("title");
    }
}
