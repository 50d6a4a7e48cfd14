/*
 * Base for open-group system messages whose payload parses into OpenGroupRichContent.
 * onTransformData parses the JSON into mRichContent. Both fillView and getShowContent work only
 * from that parsed content and hand text building to the subclass's abstract
 * getShowContent(richContent, list). Owner checks and post-create work go to
 * CommonGroupMessageDefaults, and setGroupChatMessageInfo stores the database record for
 * subclasses to read.
 */
package com.vv51.mvbox.society.groupchat.message.open_group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.society.groupchat.message.goup.CommonTextGroupMessage;
import com.vv51.mvbox.society.groupchat.message.goup.ICommonTextGroupMessage;
import com.vv51.mvbox.society.groupchat.message.goup.CommonGroupMessageDefaults;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import viewholder.MessageViewHolder;

public abstract class BaseOpenGroupInfoMessage implements ICommonTextGroupMessage
{
    private static final Logger LOGGER = Logger.forTag("OpenGroupCreateSystemMessage");

    private GroupChatMessageInfo mGroupChatMessageInfo;
    private OpenGroupRichContent mRichContent;

    @Override
    public final void fillView(@NonNull MessageViewHolder textViewHolder, @Nullable List<ChatGroupMemberInfo> list)
    {
        // When nothing has been parsed, the view is left as it is.
        if (mRichContent != null) {
            fillView(textViewHolder, mRichContent, list);
        }
    }

    @Nullable
    public GroupChatMessageInfo getGroupChatMessageInfo()
    {
        return mGroupChatMessageInfo;
    }

    @Override
    public boolean isOwner(List<ChatGroupMemberInfo> memberInfoList)
    {
        return CommonGroupMessageDefaults.isOwner(this, memberInfoList);
    }

    @Override
    public void afterCreateMessage(boolean isPrivate)
    {
        CommonGroupMessageDefaults.afterCreateMessage(this, isPrivate);
    }

    @Override
    public final void getShowContent(@Nullable List<ChatGroupMemberInfo> list, @NonNull CommonTextGroupMessage.ICommonTextGroupContentListener listener)
    {
        // The listener is always called, with "" when no content was parsed.
        if (mRichContent == null) {
            listener.onGetContent("");
            return;
        }
        listener.onGetContent(getShowContent(mRichContent, list));
    }

    @NonNull
    @Override
    public List<Long> getUserIdList()
    {
        // Only the operator's id is reported, as a one-element list.
        if (mRichContent == null) {
            return Collections.emptyList();
        }
        List<Long> list = new ArrayList<>();
        list.add(mRichContent.getOperator());
        return list;
    }

    @Override
    public void onTransformData(@NonNull String transformData)
    {
        // On a parse failure the error is logged and mRichContent keeps its previous value, which
        // is null if nothing was parsed before.
        try
        {
            mRichContent= JSON.parseObject(transformData, OpenGroupRichContent.class);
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


    /**
     * Builds the text from the mRichContent field rather than the richContent argument. When
     * called from the final fillView above, both are the same object.
     */
    protected void fillView(@NonNull MessageViewHolder textViewHolder, @NonNull OpenGroupRichContent richContent, @Nullable List<ChatGroupMemberInfo> list) {
        CharSequence content = getShowContent(mRichContent, list);
        textViewHolder.contentView.setText(content);
    }

    /**
     * Subclasses return the full display text, which may carry spans; fillView sets it directly on
     * the content view.
     */
    protected abstract CharSequence getShowContent(@NonNull OpenGroupRichContent operator, @Nullable List<ChatGroupMemberInfo> list);
}
