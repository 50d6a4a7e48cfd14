/*
 * Forwards family pages into VV chats; getShareType reports 28, while forwarded Bundles carry
 * "type" 7. Family data from a friend message's extra content or from a group body becomes a
 * Bundle. For sending, the server receives only the family id plus an "ext" map. The chat receives
 * a full ShareChatMessageShareFamily rebuilt from the Bundle.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.repository.entities.ShareChatMessageShareFamily;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class VVShareFamilyStrategy extends VVBaseShareStrategy<Bundle>
{

    @Override
    public int getShareType()
    {
        return 28;
    }

    /**
     * A null bean gives an empty Bundle. Otherwise family id and leader are stored as strings
     * under "objectID" and "userId", which getShareChatJson parses back to longs. memberNum and
     * workNum are not written, so a Bundle from a forwarded message later reads 0 for both.
     */
    private Bundle getTransmitBundle(ShareChatMessageShareFamily friendBean)
    {
        Bundle bundle = new Bundle();
        if (friendBean == null)
        {
            return bundle;
        }
        bundle.putInt("type", 7);
        bundle.putString("stat_share_from", "familyzone");
        bundle.putString("title", friendBean.getName());
        bundle.putString("title_sub", friendBean.getContent());
        bundle.putString("image", friendBean.getPhoto());
        bundle.putString("objectID", String.valueOf(friendBean.getFamilyID()));
        bundle.putString("userId", String.valueOf(friendBean.getLeader()));
        return bundle;
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo chatMessageInfo)
    {
        // The message's content buffer caches parsed JSON: when it is empty it is filled from the
        // extra content and stored back on the message. Here it only gates the next step, because
        // the bean is parsed again from the raw string.
        JSONObject bodyObject = (JSONObject) chatMessageInfo.getContentBuff();
        if (bodyObject == null)
        {
            bodyObject = ContentBufferHelper.getInstance(VVApplication.getApplicationLike().getApplication()).parseJson(chatMessageInfo.getExtraContent());
            chatMessageInfo.setContentBuff(bodyObject);
        }

        ShareChatMessageShareFamily friendBean = null;
        if (bodyObject != null)
        {
            String jsonStr = chatMessageInfo.getExtraContent();
            friendBean = JSON.parseObject(jsonStr, ShareChatMessageShareFamily.class);
        }
        return getTransmitBundle(friendBean);
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage chatMessageInfo)
    {
        ShareChatMessageShareFamily bean = (ShareChatMessageShareFamily) chatMessageInfo.getMessageBody();
        return getTransmitBundle(bean);
    }

    @Override
    public JSONObject getSendServeJson()
    {
        Map<String, Object> result = new HashMap<>();
        // The family id goes out as the string stored in the Bundle, not as a number.
        result.put("familyID", shareParams.getString("objectID"));

        Map<String, Object> extra = new HashMap<>();
        extra.put("messageCareAbout", 3);
        result.put("ext", extra);
        return JSON.parseObject(JSON.toJSONString(result));
    }

    @Override
    public JSONObject getShareChatJson()
    {
        ShareChatMessageShareFamily bean = new ShareChatMessageShareFamily();
        bean.setName(shareParams.getString("title"));
        bean.setContent(shareParams.getString("title_sub"));
        bean.setPhoto(shareParams.getString("image"));
        // Long.valueOf throws NumberFormatException when objectID or userId is missing or
        // non-numeric, so the Bundle must carry both.
        bean.setFamilyID(Long.valueOf(shareParams.getString("objectID")));
        bean.setLeader(Long.valueOf(shareParams.getString("userId")));
        bean.setMemberNum(shareParams.getInt("memberNum"));
        bean.setWorkNum(shareParams.getInt("workNum"));
        return (JSONObject) JSON.toJSON(bean);
    }

    private String getFamilyName()
    {
        return shareParams.getString("title");
    }

    @Override
    public String getShareSessionContent()
    {
        return getSocialMsgTypeName() + getFamilyName();
    }

    @Override
    public String getSocialMsgTypeName()
    {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_family_home);
    }

}
