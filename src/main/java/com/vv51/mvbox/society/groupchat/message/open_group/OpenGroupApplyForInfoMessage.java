/*
 * Shows an apply-to-join notice naming the first passive user, drawn by an internal
 * TextInviteMessage. onTransformData and setGroupChatMessageInfo pass data to that delegate, so
 * both must run before fillView for the delegate to have what it needs. Unlike the base,
 * afterCreateMessage only marks the delegate as private.
 */
package com.vv51.mvbox.society.groupchat.message.open_group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.society.groupchat.message.goup.CommonTextGroupMessage;
import com.vv51.mvbox.society.groupchat.message.goup.GroupOperateMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextInviteMessage;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

import viewholder.MessageViewHolder;

public class OpenGroupApplyForInfoMessage extends BaseOpenGroupOperateInfoMessage
{

    /**
     * The delegate does the actual view binding; this class only supplies its data and text.
     */
    private final TextInviteMessage mTextInviteMessage = new TextInviteMessage();


    @Override
    public void afterCreateMessage(boolean isPrivate)
    {
        // Only a private message changes the delegate's status; for a group message nothing is
        // done here.
        if (isPrivate) {
            mTextInviteMessage.setMessagePrivateStatus(1);
        }
    }

    @Override
    public void fillView(@NonNull MessageViewHolder textViewHolder, @Nullable List<ChatGroupMemberInfo> list) {
        GroupOperateMessage groupOperateMessage = getGroupOperateMessage();
        // Without a parsed operate message nothing is drawn and the holder is left unchanged.
        if (groupOperateMessage == null) {
            return;
        }
        CharSequence showContent = getShowContent(groupOperateMessage);
        mTextInviteMessage.setShowContent(showContent.toString());
        mTextInviteMessage.fillViewHolder(textViewHolder);
    }

    @Override
    public void getShowContent(@Nullable List<ChatGroupMemberInfo> list, @NonNull CommonTextGroupMessage.ICommonTextGroupContentListener listener)
    {
        GroupOperateMessage groupOperateMessage = getGroupOperateMessage();
        // Unlike the base default, the listener is not called at all when nothing was parsed.
        if (groupOperateMessage == null) {
            return;
        }
        listener.onGetContent(getShowContent(groupOperateMessage));
    }

    @Override
    public void onTransformData(@NonNull String transformData)
    {
        super.onTransformData(transformData);
        // This runs after super, so the delegate gets the newly parsed message, or the previous
        // one if parsing failed.
        mTextInviteMessage.setGroupOperateMessage(getGroupOperateMessage());
    }

    @Override
    public void setGroupChatMessageInfo(@Nullable GroupChatMessageInfo groupChatMessageInfo)
    {
        super.setGroupChatMessageInfo(groupChatMessageInfo);
        mTextInviteMessage.setGroupChatMessageInfo(groupChatMessageInfo);
    }

    @NonNull
    private CharSequence getShowContent(@NonNull GroupOperateMessage groupOperateMessage)
    {
        // A missing or empty passive user list gives "". Otherwise only the first user's nickname
        // goes into the template.
        if (groupOperateMessage.getPassiveUserList() == null || groupOperateMessage.getPassiveUserList().isEmpty()) {
            return "";
        }
        String nickName = groupOperateMessage.getPassiveUserList().get(0).getNickname();
        String content = ResourceUtil.getString(R.string.open_group_chat_apply_for);
        return StringFormatUtil.format(content, nickName);
    }
}
