/*
 * Fallback for group messages of an unsupported kind. After the base class prepares the view, the
 * text is replaced with a fixed "not supported" string resource.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;

import viewholder.MessageViewHolder;

public class TextGroupDefaultMessage extends TextGroupMessage {
    public TextGroupDefaultMessage() {

    }

    public void fillViewHolder(MessageViewHolder wholeTextViewHolder){
        wholeTextViewHolder.contentView.setText(R.string.group_not_support_message);
    }

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder wholeTextViewHolder) {
        super.fillWholeTextViewHolder(wholeTextViewHolder);
        // Runs after super, so the fixed string is set once the text view's default mode has been
        // switched off.
        fillViewHolder(wholeTextViewHolder);
    }

    public TextGroupDefaultMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }


}
