/*
 * Renders a whole-group mute notice from the stored message record rather than from the JSON
 * payload. setGroupChatMessageInfo keeps the record, and fillView shows its message content, or an
 * empty string before any record is set. onTransformData only logs, and the user id list is always
 * empty. The remaining callbacks go to CommonGroupMessageDefaults.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;

import viewholder.MessageViewHolder;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 群全体禁言消息.
 *
 */

public class GroupMuteMessage implements ICommonTextGroupMessage
{
    private final Logger mLogger = Logger.getLogger(getClass());

    /**
     * The last record handed in, possibly null; it is the sole source of the displayed text.
     */
    private GroupChatMessageInfo mChatMessageInfo;

    public GroupMuteMessage ()
    {}

    @Override
    public void onTransformData(@NonNull String jsonData)
    {
        // The payload is only logged, because the text comes from mChatMessageInfo.
        mLogger.debug("onTransformData " + jsonData);
    }

    @Override
    public void fillView(@NonNull MessageViewHolder holder, @Nullable List<ChatGroupMemberInfo> memberInfoList)
    {
        holder.contentView.setText(getContent());
    }

    @NonNull
    @Override
    public List<Long> getUserIdList()
    {
        // A new empty list each time, so no member lookup has ids to resolve.
        return new ArrayList<>();
    }

    @Override
    public void setGroupChatMessageInfo(@Nullable GroupChatMessageInfo groupChatMessageInfo)
    {
        mChatMessageInfo = groupChatMessageInfo;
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

    private String getContent()
    {
        // A null record gives an empty string, so filling before any record is set clears the view
        // instead of failing.
        return mChatMessageInfo != null ? mChatMessageInfo.getMessageContent() : "";
    }
}
