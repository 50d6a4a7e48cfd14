/*
 * Supplies the group-disband notice to the listener synchronously and ignores the member list. The
 * shown content is therefore the same localized string in every case and needs no member lookup.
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

public class GroupDisbandMessage extends BaseOpenGroupOperateInfoMessage {
    @Override
    public void getShowContent(@Nullable List<ChatGroupMemberInfo> members, @NonNull CommonTextGroupMessage.ICommonTextGroupContentListener listener) {
        listener.onGetContent(ResourceUtil.getString(R.string.group_chat_disband_message));
    }
}
