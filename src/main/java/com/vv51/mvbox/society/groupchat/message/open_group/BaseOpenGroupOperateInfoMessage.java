/*
 * Base for open-group system messages whose payload parses into GroupOperateMessage.
 * onTransformData stores the parsed object, and subclasses read it through getGroupOperateMessage.
 * fillView sends its output through getShowContent, so a subclass that overrides only
 * getShowContent also changes what is drawn. The default text is empty, and no user ids are
 * reported.
 */
package com.vv51.mvbox.society.groupchat.message.open_group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.society.groupchat.message.goup.CommonTextGroupMessage;
import com.vv51.mvbox.society.groupchat.message.goup.GroupOperateMessage;
import com.vv51.mvbox.society.groupchat.message.goup.ICommonTextGroupMessage;
import com.vv51.mvbox.society.groupchat.message.goup.CommonGroupMessageDefaults;

import logging.Logger;

import java.util.Collections;
import java.util.List;

import viewholder.MessageViewHolder;

public abstract class BaseOpenGroupOperateInfoMessage implements ICommonTextGroupMessage
{
    private static final Logger LOGGER = Logger.forTag("OpenGroupApplyForInfoMessage");

    private GroupOperateMessage mGroupOperateMessage;
    private GroupChatMessageInfo mGroupChatMessageInfo;

    @Override
    public boolean isOwner(List<ChatGroupMemberInfo> memberInfoList)
    {
        return CommonGroupMessageDefaults.isOwner(this, memberInfoList);
    }

    @Override
    public void fillView(@NonNull MessageViewHolder textViewHolder, @Nullable List<ChatGroupMemberInfo> list)
    {
        // setText acts as the listener, so whatever text getShowContent reports goes straight onto
        // the content view.
        getShowContent(list, textViewHolder.contentView::setText);
    }

    @Nullable
    public GroupChatMessageInfo getGroupChatMessageInfo()
    {
        return mGroupChatMessageInfo;
    }

    @Override
    public void getShowContent(@Nullable List<ChatGroupMemberInfo> list, @NonNull CommonTextGroupMessage.ICommonTextGroupContentListener listener)
    {
        // The default always reports an empty string, synchronously.
        listener.onGetContent("");
    }

    @NonNull
    @Override
    public List<Long> getUserIdList()
    {
        return Collections.emptyList();
    }

    @Nullable
    public GroupOperateMessage getGroupOperateMessage()
    {
        return mGroupOperateMessage;
    }

    @Override
    public void onTransformData(@NonNull String transformData)
    {
        // On a parse failure the error is logged and the previously parsed message, or null, is
        // kept.
        try
        {
            mGroupOperateMessage = JSON.parseObject(transformData, GroupOperateMessage.class);
        }
        catch (Exception e)
        {
            LOGGER.error(e);
        }
    }

    @Override
    public void setGroupChatMessageInfo(@Nullable GroupChatMessageInfo groupChatMessageInfo)
    {
        mGroupChatMessageInfo = groupChatMessageInfo;
    }

    @Override
    public void afterCreateMessage(boolean isPrivate)
    {
        CommonGroupMessageDefaults.afterCreateMessage(this, isPrivate);
    }
}
