/*
 * Shows the stored message content as is, rendered through ExpressionManager, after the base class
 * prepares the text view.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

public class TextGuanFangGroupKroomMessage extends TextGroupMessage {
    public TextGuanFangGroupKroomMessage() {

    }

    public void fillViewHolder(MessageViewHolder wholeTextViewHolder) {
        // No external JSON is parsed here; the text is whatever getMessageContent returns.
        ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).setText(wholeTextViewHolder.contentView, getMessageContent());
    }

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder wholeTextViewHolder) {
        super.fillWholeTextViewHolder(wholeTextViewHolder);
        fillViewHolder(wholeTextViewHolder);
    }

    public TextGuanFangGroupKroomMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }
}
