/*
 * Shows a group-rename notice whose text is already stored as the message content, so no text is
 * built here. Binding a holder first runs the inherited fill and then draws that stored text
 * through ExpressionManager.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.text.TextUtils;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

public class TextResetGroupNameMessage extends TextGroupMessage {
    public TextResetGroupNameMessage() {
    }

    public TextResetGroupNameMessage(GroupChatMessageInfo msg) {
        super(msg);
    }

    @Override
    public void afterCreateMessage(boolean generateMessageId) {
        super.afterCreateMessage(generateMessageId);
    }

    @Override
    public void fillWholeTextViewHolder(final MessageViewHolder viewHolder) {
        super.fillWholeTextViewHolder(viewHolder);
        fillViewHolder(viewHolder);
    }

    public void fillViewHolder(MessageViewHolder viewHolder) {
        String messageContent = getMessageContent();
        // Empty content skips the draw, so the view keeps what super.fillWholeTextViewHolder left
        // in it.
        if (!TextUtils.isEmpty(messageContent)) {
            ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).setText(viewHolder.contentView,  getMessageContent());
        }
    }

    /**
     * Data holder that pairs a user id with a name and a group nickname. It has only getters and
     * setters and no logic of its own.
     */
    public static class RichContent {
        private long userId;
        private String name;
        private String groupNickname;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGroupNickname() {
            return groupNickname;
        }

        public void setGroupNickname(String groupNickname) {
            this.groupNickname = groupNickname;
        }
    }
}
