/*
 * Builds the text shown when a re-review of a public group's info change fails. The failed item
 * names from OpenGroupRichContent are put into the recheck-failed string, and an empty string is
 * shown when no item failed.
 */
package com.vv51.mvbox.society.groupchat.message.open_group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

/**
 * 公开群重新审核修改信息 ---- 审核不通过
 */
public class OpenGroupReCheckFailedInfoMessage extends BaseOpenGroupInfoMessage {

    @NonNull
    @Override
    public CharSequence getShowContent(@NonNull OpenGroupRichContent openGroupRichContent, @Nullable List<ChatGroupMemberInfo> chatGroupMemberInfos) {
        Pair2<String,String> notPassedMsg = openGroupRichContent.getNotPassedMsg();
        if (notPassedMsg == null){
            return "";
        }
        // Only the failed item names (the first of the pair) are shown; the failure reasons in the
        // second element are not used here.
        return ResourceUtil.getFormattedString(R.string.open_group_chat_recheck_failed,notPassedMsg.first());
    }
}
