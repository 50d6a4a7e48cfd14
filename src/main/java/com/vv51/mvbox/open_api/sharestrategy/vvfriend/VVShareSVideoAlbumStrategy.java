/*
 * Shares a short-video album by mapping the "objectID", "title", "title_sub" and "image" extras
 * onto a WorkCollectionListBean. It then serializes that bean for chat, and for the server after
 * adding an "ext" map with messageCareAbout 3. Friend forwarding parses the message's extra
 * content into the bean. Group forwarding expects the message body to already be that bean. Both
 * then go through one builder that emits the extras again under type 42, plus a "userId" taken
 * from the album's creator.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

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

/**
 * 视频专辑
 */
public class  VVShareSVideoAlbumStrategy extends VVBaseShareStrategy<Bundle> {

    @Override
    public JSONObject getSendServeJson() {
        JSONObject data = getShareChatJson();
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("messageCareAbout", 3);
        data.put("ext", extMap);
        // The server JSON is the chat JSON with ext added, so both share the same album fields.
        return data;
    }

    @Override
    public JSONObject getShareChatJson() {
        WorkCollectionListBean workCollectionListBean = new WorkCollectionListBean();
        // The id is parsed as an int and widened to long, so objectID must fit in int range; "12"
        // gives 12L, while empty or missing gives 0L.
        workCollectionListBean.setCollectionId(!StringUtils.isEmpty(shareParams.getString("objectID")) ? Integer.parseInt(shareParams.getString("objectID")) : 0L);
        workCollectionListBean.setCoverUrl(shareParams.getString("image"));
        workCollectionListBean.setName(shareParams.getString("title"));
        // title_sub is stored as the bean's nickname, and getTransmitBundle reads it back from
        // there into title_sub.
        workCollectionListBean.setNickname(shareParams.getString("title_sub"));
        return (JSONObject) JSON.toJSON(workCollectionListBean);
    }

    @Override
    public int getShareType() {
        return 42;
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_svideo_album);
    }

    @Override
    public String getShareSessionContent() {
        // The album name is the plain "title" extra, appended directly after the localized type
        // label.
        return getSocialMsgTypeName() + getAlbumName();
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo chatMessage) {
        WorkCollectionListBean workCollectionListBean = JSON.parseObject(chatMessage.getExtraContent(), WorkCollectionListBean.class);
        return getTransmitBundle(workCollectionListBean);
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage message) {
        // The group body must already be a WorkCollectionListBean; any other type throws
        // ClassCastException.
        WorkCollectionListBean workCollectionListBean = (WorkCollectionListBean) message.getMessageBody();
        return getTransmitBundle(workCollectionListBean);
    }

    private String getAlbumName() {
        return shareParams.getString("title");
    }

    private Bundle getTransmitBundle(WorkCollectionListBean workCollectionListBean) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", 42);
        mBundle.putString("title", workCollectionListBean.getName());
        mBundle.putString("title_sub", workCollectionListBean.getNickname());
        mBundle.putString("image", workCollectionListBean.getCoverUrl());
        mBundle.putString("objectID", String.valueOf(workCollectionListBean.getCollectionId()));
        // userId comes from the creator field, which getShareChatJson does not fill from the share
        // extras.
        mBundle.putString("userId", String.valueOf(workCollectionListBean.getCreator()));
        return mBundle;
    }
}
