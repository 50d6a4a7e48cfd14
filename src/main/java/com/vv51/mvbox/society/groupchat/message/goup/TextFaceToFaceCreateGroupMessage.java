/*
 * Shows the tip for a group created face to face, filling the template with the group name held by
 * FriendGroupManager, or "" when that name is empty. getMessageGroupId is only logged; the name
 * comes from the manager, not from this message.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

import viewholder.MessageViewHolder;

import friendgroup.FriendGroupManager;

public class TextFaceToFaceCreateGroupMessage extends TextGroupMessage {
    private Logger mLog = Logger.getLogger(TextFaceToFaceCreateGroupMessage.class);

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder holder) {
        super.fillWholeTextViewHolder(holder);
        fillViewHolder(holder);
    }

    private void fillViewHolder(MessageViewHolder holder) {
        mLog.info("groupId " + getMessageGroupId());
        String groupName = !StringUtils.isEmpty(FriendGroupManager.getInstance().getGroupName()) ? FriendGroupManager.getInstance().getGroupName() : "";
        String realContent = StringFormatUtil.format(ResourceUtil.getString(R.string.face_to_face_create_group_show_tip), groupName);
        holder.contentView.setText(realContent);

    }
}
