/*
 * Builds the text shown when upgrading a group to a public group is rejected. Only the failure
 * reasons from OpenGroupRichContent are put into the upgrade-failed string.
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
 * 升级开放群 不通过
 */
public class OpenGroupUpgradeFailedInfoMessage extends BaseOpenGroupInfoMessage {


    @NonNull
    @Override
    public CharSequence getShowContent(@NonNull OpenGroupRichContent openGroupRichContent, @Nullable List<ChatGroupMemberInfo> chatGroupMemberInfos) {
        String reason;
        Pair2<String,String> notPassedMsg = openGroupRichContent.getNotPassedMsg();
        // The reason falls back to "" when the pair is null (no reviewed field failed) and also
        // when its second element is null, so the format argument is never null.
        if (notPassedMsg != null){
            reason = notPassedMsg.second();
        }else {
            reason = null;
        }
        if (reason == null){
            reason = "";
        }
        return ResourceUtil.getFormattedString(R.string.open_group_chat_upgrade_failed,reason);
    }
}
