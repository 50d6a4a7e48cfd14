/*
 * Shares an invitation to create a group chat with one or more invited users, using a list of
 * InvitedUserInfo as the payload. setShareParams stores the list and builds one rich-content JSON
 * per invited user id. getShareChatJson looks up the entry for shareToUserId, so setShareToUserId
 * must name one of those users before the chat JSON is read. The server JSON takes group fields
 * from the first entry plus every entry's event id.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.repository.entities.http.InvitedUserInfo;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请创建群聊
 */
public class VVShareGroupChatInviteStrategy extends VVBaseShareStrategy<List<InvitedUserInfo>>
{

    /**
     * Compared against the string form of each getInvitedUserId when getShareChatJson looks up
     * rich content.
     */
    protected String shareToUserId;


    @Override
    public int getShareType()
    {
        return 27;
    }

    /**
     * Keyed by invited user id as a string. Entries are never removed, so a later setShareParams
     * call adds to or overwrites earlier entries rather than replacing the map.
     */
    private ArrayMap<String, JSONObject> richContents = new ArrayMap<>();


    private JSONObject createRichContent(InvitedUserInfo invitedUserInfo)
    {
        JSONObject result = new JSONObject();
        result.put("groupHeadPhoto", invitedUserInfo.getGroupHeadPhoto());
        result.put("groupName", invitedUserInfo.getGroupName());
        result.put("memberCount", invitedUserInfo.getMemberCount());
        result.put("groupId", invitedUserInfo.getGroupId());
        result.put("eventId", invitedUserInfo.getEventId());
        return result;
    }

    /**
     * The content buffer caches parsed JSON on the message and only decides whether the raw extra
     * content is parsed into an InvitedUserInfo. The result is always a one-element list, and that
     * element is null when the buffer stays empty. This path does not fill richContents.
     */
    @Override
    public List<InvitedUserInfo> getVVFriendTransmitMessage(ChatMessageInfo chatMessageInfo)
    {
        JSONObject bodyObject = (JSONObject) chatMessageInfo.getContentBuff();
        if (bodyObject == null)
        {
            bodyObject = ContentBufferHelper.getInstance(VVApplication.getApplicationLike().getApplication()).parseJson(chatMessageInfo.getExtraContent());
            chatMessageInfo.setContentBuff(bodyObject);
        }

        InvitedUserInfo shareGroupChatInviteBean = null;
        if (bodyObject != null)
        {
            String jsonStr = chatMessageInfo.getExtraContent();
            shareGroupChatInviteBean = JSON.parseObject(jsonStr, InvitedUserInfo.class);
        }

        List<InvitedUserInfo> result = new ArrayList<>();
        result.add(shareGroupChatInviteBean);
        return result;
    }

    @Override
    public List<InvitedUserInfo> getVVGroupTransmitMessage(BaseChatMessage chatMessageInfo)
    {
        return null;
    }

    @Override
    public JSONObject getSendServeJson()
    {
        // A null or empty list gives null. Otherwise group photo, name, count and id come from the
        // first entry only, and eventIds lists every entry's event id in order, e.g. three invites
        // give a three-element array.
        if (shareParams == null)
        {
            return null;
        }
        else if (shareParams.size() > 0)
        {
            JSONObject result = new JSONObject();
            InvitedUserInfo first = shareParams.get(0);
            result.put("groupHeadPhoto", first.getGroupHeadPhoto());
            result.put("groupName", first.getGroupName());
            result.put("memberCount", first.getMemberCount());
            result.put("groupId", first.getGroupId());

            List<Long> eventIds = new ArrayList<>();
            for(InvitedUserInfo inviteInfo : shareParams)
            {
                eventIds.add(inviteInfo.getEventId());
            }
            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(eventIds);

            result.put("eventIds", jsonArray);
            return result;
        }
        return null;
    }

    @Override
    public JSONObject getShareChatJson()
    {
        // Returns null when shareToUserId is unset or matches no invited user.
        return richContents.get(shareToUserId);
    }

    @Override
    public String getSocialMsgTypeName()
    {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_invite_group);
    }

    @Override
    public String getShareSessionContent()
    {
        // shareParams must be set; an empty list gives "". The nested conditional falls back to
        // the group-chat string when the first entry is null or its group name is null or empty.
        // For example, a first entry named "" fills the invite template with the default name.
        if (!shareParams.isEmpty())
        {
            String defaultName = ResourceUtil.getString(R.string.group_chat);

            String groupName = shareParams.get(0) == null ? defaultName
                    : shareParams.get(0).getGroupName() == null ? defaultName
                    : TextUtils.isEmpty(shareParams.get(0).getGroupName()) ? defaultName
                    : shareParams.get(0).getGroupName();
            return StringFormatUtil.format(ResourceUtil.getString(R.string.invite_create_group), groupName);
        }
        else
        {
            return "";
        }
    }


    public String getShareToUserId()
    {
        return shareToUserId;
    }


    @Override
    public void setShareParams(List<InvitedUserInfo> invitedUserInfos)
    {
        super.setShareParams(invitedUserInfos);
        // Each user's JSON is built from their own entry, so event ids can differ per recipient. A
        // null list is stored first and then throws NullPointerException in the loop.
        for (InvitedUserInfo invitedUserInfo : invitedUserInfos)
        {
            richContents.put(invitedUserInfo.getInvitedUserId() + "", createRichContent(invitedUserInfo));
        }
    }

    public void setShareToUserId(String shareToUserId)
    {
        this.shareToUserId = shareToUserId;
    }
}
