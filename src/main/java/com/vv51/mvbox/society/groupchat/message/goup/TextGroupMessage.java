/*
 * Base for group text messages. When it fills a message view, it turns off the default mode of a
 * GroupChatTextView. Subclasses call it first and then set their own text.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.widget.TextView;

import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.selfview.GroupChatTextView;
import com.vv51.mvbox.society.groupchat.message.TextMessage;

import viewholder.MessageViewHolder;

public class TextGroupMessage extends TextMessage {
    public TextGroupMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    public TextGroupMessage(){}

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder wholeTextViewHolder) {
        TextView contentView = wholeTextViewHolder.contentView;
        // Any other TextView type, or a null view, is left untouched.
        if (contentView != null && contentView instanceof GroupChatTextView) {
            ((GroupChatTextView) contentView).setUseDefault(false);
        }
    }
}
