/*
 * Shows a fixed welcome tip for a face-to-face group, read from a string resource with nothing
 * taken from the message payload.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import viewholder.MessageViewHolder;

public class TextFaceToFaceGroupWelcome extends TextGroupMessage {

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder holder) {
        super.fillWholeTextViewHolder(holder);
        fillViewHolder(holder);
    }

    private void fillViewHolder(MessageViewHolder holder) {
        String realContent = ResourceUtil.getString(R.string.face_to_face_welcome_show_tip);
        holder.contentView.setText(realContent);
    }
}
