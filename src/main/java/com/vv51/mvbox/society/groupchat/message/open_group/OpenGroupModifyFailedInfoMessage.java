/*
 * Builds the modify-failed notice for open groups, using the first value of the content's
 * not-passed pair and returning "" when there is no pair. Parsing and drawing come from
 * BaseOpenGroupInfoMessage.
 */
package com.vv51.mvbox.society.groupchat.message.open_group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

public class OpenGroupModifyFailedInfoMessage extends BaseOpenGroupInfoMessage
{

    @NonNull
    @Override
    public CharSequence getShowContent(@NonNull OpenGroupRichContent content, @Nullable List<ChatGroupMemberInfo> list)
    {
        Pair2<String, String> operator = content.getNotPassedMsg();
        if (operator != null) {
            // Only the pair's first value is used; the second is ignored.
            return ResourceUtil.getFormattedString(R.string.open_group_chat_modify_failed, operator.first());
        }
        return "";
    }
}
