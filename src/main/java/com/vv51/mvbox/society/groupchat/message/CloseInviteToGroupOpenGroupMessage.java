/*
 * Supplies a fixed, localized notice text (the invite-people-close string) for a group
 * operate-info message. The member list is ignored, and the text is handed to the listener at once
 * on the calling thread.
 */
package com.vv51.mvbox.society.groupchat.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.society.groupchat.message.goup.CommonTextGroupMessage;
import com.vv51.mvbox.society.groupchat.message.open_group.BaseOpenGroupOperateInfoMessage;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

public class CloseInviteToGroupOpenGroupMessage extends BaseOpenGroupOperateInfoMessage {
    @Override
    public void getShowContent(@Nullable List<ChatGroupMemberInfo> members, @NonNull CommonTextGroupMessage.ICommonTextGroupContentListener listener) {
        String result = ResourceUtil.getString(R.string.group_chat_managment_invite_people_close);
        listener.onGetContent(result);
    }
}
