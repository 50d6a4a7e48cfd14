/*
 * Supplies the display text for the event that switches on inviting into an open group: it ignores
 * the member list and hands one fixed localized string to the listener. MessageFactory wraps it in
 * a CommonTextGroupMessage for type 163.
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

public class OpenInviteToGroupOpenGroupMessage extends BaseOpenGroupOperateInfoMessage {

    @Override
    public void getShowContent(@Nullable List<ChatGroupMemberInfo> chatGroupMemberInfos, @NonNull CommonTextGroupMessage.ICommonTextGroupContentListener listener) {
        // The listener is called once, within this call.
        listener.onGetContent(ResourceUtil.getString(R.string.group_chat_managment_invite_people_open));
    }
}
