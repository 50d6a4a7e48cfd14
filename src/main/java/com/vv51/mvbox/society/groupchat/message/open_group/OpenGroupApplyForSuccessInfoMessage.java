/*
 * Builds the join-success notice for open groups. It uses a self-join string when the first
 * passive user is the logged-in user, and otherwise a template filled with that user's nickname. A
 * missing operate message or an empty passive user list gives "". Drawing goes through the base
 * fillView, which calls getShowContent synchronously.
 */
package com.vv51.mvbox.society.groupchat.message.open_group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.society.groupchat.message.goup.CommonTextGroupMessage;
import com.vv51.mvbox.society.groupchat.message.goup.GroupOperateMessage;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.HttpResponseChecker;

import java.util.List;

public class OpenGroupApplyForSuccessInfoMessage extends BaseOpenGroupOperateInfoMessage
{

    @Override
    public void getShowContent(@Nullable List<ChatGroupMemberInfo> list, @NonNull CommonTextGroupMessage.ICommonTextGroupContentListener listener)
    {
        listener.onGetContent(getShowContent());
    }

    private CharSequence getShowContent()
    {
        GroupOperateMessage groupOperateMessage = getGroupOperateMessage();
        if (groupOperateMessage == null) {
            return "";
        }
        if (groupOperateMessage.getPassiveUserList() == null || groupOperateMessage.getPassiveUserList().isEmpty()) {
            return "";
        }
        // The numeric user id is compared as text, ignoring case. A null login id never matches,
        // so that case takes the other-user branch.
        if (String.valueOf(groupOperateMessage.getPassiveUserList().get(0).getUserId()).equalsIgnoreCase(HttpResponseChecker.getLoginUserId())) {
            // 自己操作加群
            return ResourceUtil.getString(R.string.open_group_chat_apply_for_success_self);
        }
        // 他人操作加群
        String nickName = groupOperateMessage.getPassiveUserList().get(0).getNickname();
        return StringFormatUtil.format(ResourceUtil.getString(R.string.open_group_chat_apply_for_success_other), nickName);
    }
}
