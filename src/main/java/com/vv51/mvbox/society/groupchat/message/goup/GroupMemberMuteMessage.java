/*
 * Renders a member or whole-group mute notice from a JSON payload. onTransformData keeps the raw
 * string, and fillView pulls its "content" field into the text view. Because the id list is always
 * empty, no users are involved, and the message info passed in is only logged. The remaining
 * callbacks go to CommonGroupMessageDefaults.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;

import viewholder.MessageViewHolder;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员禁言全员禁言消息.
 *
 */

public class GroupMemberMuteMessage implements ICommonTextGroupMessage
{
    private final static Logger sLog = Logger.getLogger(GroupMemberMuteMessage.class);

    /**
     * Raw JSON from the latest onTransformData; fillView reads it, so a fill without a prior
     * transform parses null.
     */
    private String mRichContent;

    @Override
    public void onTransformData(@NonNull String content)
    {
        sLog.debug("onTransformData " + content);
        mRichContent = content;
    }

    @Override
    public void fillView(@NonNull MessageViewHolder holder, @Nullable List<ChatGroupMemberInfo> memberInfoList)
    {
        holder.contentView.setText(getContent(mRichContent));
    }

    /**
     * Any exception while parsing or reading the field is logged and turns into an empty string,
     * so malformed JSON shows as a blank line.
     */
    public static String getContent(String content)
    {
        try
        {
            return JSON.parseObject(content).getString("content");
        } catch (Exception e)
        {
            sLog.error(Logger.getStackTrace(e));
        }
        return "";
    }

    @NonNull
    @Override
    public List<Long> getUserIdList()
    {
        // A new empty list on each call, so the wrapper's member lookup has no ids to resolve.
        return new ArrayList<>();
    }

    @Override
    public void setGroupChatMessageInfo(@Nullable GroupChatMessageInfo groupChatMessageInfo)
    {
        // The info is not stored; this type's text comes only from the JSON payload.
        sLog.debug("setGroupChatMessageInfo");
    }

    @Override
    public void afterCreateMessage(boolean isGet)
    {
        CommonGroupMessageDefaults.afterCreateMessage(this, isGet);
    }

    @Override
    public void getShowContent(@Nullable List<ChatGroupMemberInfo> memberInfoList, @NonNull CommonTextGroupMessage.ICommonTextGroupContentListener listener)
    {
        CommonGroupMessageDefaults.getShowContent(this, memberInfoList, listener);
    }

    @Override
    public boolean isOwner(@Nullable List<ChatGroupMemberInfo> memberInfo)
    {
        return CommonGroupMessageDefaults.isOwner(this, memberInfo);
    }
}
