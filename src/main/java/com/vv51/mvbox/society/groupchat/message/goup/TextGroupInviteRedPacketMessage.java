/*
 * Renders a red-packet invitation notice whose external JSON carries a format string and a list of
 * user ids. parseContent keeps the parsed RichContent. fillViewHolder tags the text view with this
 * message and asks UserManager for the group members with those ids. When the callback fires, the
 * members' nicknames become the format arguments. The result is set through ExpressionManager only
 * if the view's tag still points at this message.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.alibaba.fastjson.JSON;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.vvbase.IUnProguard;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

import qm.UserManager;
import qm.ChatGroupMembersCallback;

public class TextGroupInviteRedPacketMessage extends TextGroupMessage {
    private static Logger sLog = Logger.getLogger(TextGroupInviteRedPacketMessage.class);

    private RichContent richContent;

    /**
     * Receives the formatted text once the member lookup has finished.
     */
    public interface IOnGetShowContent{
        void onGetContent(String showContent);
    }

    /**
     * Keeps the order of the member list returned by the lookup, so the nth name fills the nth
     * argument of the format string.
     */
    private static Object[] getNickNames(List<ChatGroupMemberInfo> members) {
        List<String> nickNames = new ArrayList<>();
        for (ChatGroupMemberInfo groupMemberInfo : members) {
            nickNames.add(groupMemberInfo.getNickname());
        }
        return nickNames.toArray(new String[nickNames.size()]);
    }

    /**
     * Does nothing when richContent is null. The callback is also skipped when the lookup returns
     * a null list or no listener was given.
     */
    public static void getShowContent(long groupId, RichContent richContent, IOnGetShowContent onGetShowContent){
        if (richContent != null) {
            UserManager.getInstance().getChatGroupMembers(groupId, richContent.getUserIdList(), new ChatGroupMembersCallback() {
                @Override
                public void finish(List<ChatGroupMemberInfo> members) {
                    if (members != null && onGetShowContent != null) {
                        onGetShowContent.onGetContent(StringFormatUtil.format(richContent.getShowMessage(), getNickNames(members)));
                    }
                }
            });
        }
    }

    /**
     * The first successful parse is kept. A failure is logged and leaves the field null, so the
     * next call tries again.
     */
    private boolean parseContent() {
        if (richContent != null) return true;
        try {
            richContent = JSON.parseObject(getMessageExternalContent(), RichContent.class);
            return true;
        } catch (Exception e) {
            sLog.error(e);
            return false;
        }
    }

    /**
     * The text is set inside the callback, so the view holder captured here is updated when the
     * member lookup finishes, provided it is still bound to this message.
     */
    public void fillViewHolder(MessageViewHolder wholeTextViewHolder){
        // The tag records which message currently owns this recycled view, so a late callback from
        // an earlier bind can tell it has been replaced.
        wholeTextViewHolder.contentView.setTag(this);
        if (parseContent()) {
            getShowContent(getMessageGroupId(), richContent, new IOnGetShowContent() {
                @Override
                public void onGetContent(String showContent) {
                    // A different tag means the holder was rebound to another message before the
                    // lookup returned, and writing now would show this text on that message.
                    if (wholeTextViewHolder.contentView.getTag() != TextGroupInviteRedPacketMessage.this) {
                        return;
                    }
                    ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).setText(wholeTextViewHolder.contentView, showContent);
                }
            });
        }
    }

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder wholeTextViewHolder) {
        super.fillWholeTextViewHolder(wholeTextViewHolder);
        fillViewHolder(wholeTextViewHolder);
    }

    public static class RichContent implements IUnProguard{
        private String showMessage;
        private List<Long> userIdList;

        public String getShowMessage() {
            return showMessage;
        }

        public List<Long> getUserIdList() {
            return userIdList;
        }

        public void setShowMessage(String showMessage) {
            this.showMessage = showMessage;
        }

        public void setUserIdList(List<Long> userIdList) {
            this.userIdList = userIdList;
        }
    }
}
