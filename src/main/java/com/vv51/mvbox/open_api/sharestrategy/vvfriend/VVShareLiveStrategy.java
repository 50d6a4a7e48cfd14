/*
 * Builds the chat payloads for sharing a live show with a V friend or a group. shareParams carries
 * both the edited texts ("title", "title_sub") and the original ones ("title_old",
 * "title_sub_old"). getShareChatJson stores both pairs in a ShareChatMessageShareLive.
 * getSendServeJson sends the live id, the anchor and the edited texts. To forward,
 * getTransmitBundle turns a stored message back into the same keys, preferring edited texts and
 * falling back to the originals.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.repository.entities.ShareChatMessageShareLive;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * vv直播分享给V友、群策略
 *
 */

public class VVShareLiveStrategy extends VVBaseShareStrategy<Bundle> {

    private String getShareNewNickName() {
        return shareParams.getString("title");
    }

    private Bundle getTransmitBundle(ShareChatMessageShareLive data) {
        if (data == null) {
            return new Bundle();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 22);
        // The edited text wins when it is non-empty. For example, shareNewNickName "" and nickName
        // "A" give title "A". The originals are also kept under the *_old keys so a reshare can
        // restore both pairs.
        bundle.putString("title", TextUtils.isEmpty(data.getShareNewNickName()) ? data.getNickName() : data.getShareNewNickName());
        bundle.putString("title_sub", TextUtils.isEmpty(data.getShareNewDescription()) ? data.getDescription() : data.getShareNewDescription());
        bundle.putString("title_old", data.getNickName());
        bundle.putString("title_sub_old", data.getDescription());
        bundle.putString("image", data.getLiveShowPicture());

        // The ids are written as strings because getShareChatJson reads them back with
        // Long.valueOf.
        bundle.putString("objectID", String.valueOf(data.getLiveID()));
        bundle.putString("userId", String.valueOf(data.getUserID()));
        bundle.putString("stat_share_from", "liveshow");  // 分享源页面
        return bundle;
    }

    @Override
    public JSONObject getSendServeJson() {
        Map<String, Object> map = new HashMap<>();
        map.put("liveID", shareParams.getString("objectID"));
        // The anchor is taken from the "userId" entry.
        map.put("anchor", shareParams.getString("userId"));
        map.put("shareNewDescription", shareParams.getString("title_sub"));
        map.put("shareNewNickName", shareParams.getString("title"));

        // 扩展
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("messageCareAbout", 3);
        map.put("ext", extMap);

        return JSON.parseObject(JSON.toJSONString(map));
    }

    @Override
    public JSONObject getShareChatJson() {
        ShareChatMessageShareLive shareChatMessageShareLive = new ShareChatMessageShareLive();
        // Long.valueOf throws NumberFormatException if "userId" or "objectID" is absent or not
        // numeric.
        shareChatMessageShareLive.setUserID(Long.valueOf(shareParams.getString("userId")));
        shareChatMessageShareLive.setUserImg(shareParams.getString("image"));

        // The title is always the localized default live text, not a value from shareParams.
        shareChatMessageShareLive.setTitle(ResourceUtil.getString(R.string.social_chat_live_default_text));

        shareChatMessageShareLive.setShareNewDescription(shareParams.getString("title_sub"));
        shareChatMessageShareLive.setShareNewNickName(shareParams.getString("title"));
        shareChatMessageShareLive.setDescription(shareParams.getString("title_sub_old"));
        shareChatMessageShareLive.setNickName(shareParams.getString("title_old"));
        shareChatMessageShareLive.setLiveID(Long.valueOf(shareParams.getString("objectID")));

        return (JSONObject) JSON.toJSON(shareChatMessageShareLive);
    }

    @Override
    public int getShareType() {
        return 22;
    }

    @Override
    public String getShareSessionContent() {
        // The preview uses the edited nickname from "title".
        return getSocialMsgTypeName() + getShareNewNickName();
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_live);
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo data) {
        JSONObject extraBuffer = (JSONObject)data.getContentBuff();
        ShareChatMessageShareLive chatMessageShareLive = null;
        // The parsed buffer is cached on the message for later calls.
        if (extraBuffer == null) {
            extraBuffer = ContentBufferHelper.getInstance(VVApplication.getApplicationLike().getApplication()).parseJson(data.getExtraContent());
            data.setContentBuff(extraBuffer);
        }
        // The buffer only shows that the content parsed; the bean itself is read again from the
        // raw extra content string.
        if (extraBuffer != null) {
            chatMessageShareLive = JSON.parseObject(data.getExtraContent(), ShareChatMessageShareLive.class);
        }
        return getTransmitBundle(chatMessageShareLive);
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage message) {
        ShareChatMessageShareLive data = (ShareChatMessageShareLive) message.getMessageBody();
        return getTransmitBundle(data);
    }
}
