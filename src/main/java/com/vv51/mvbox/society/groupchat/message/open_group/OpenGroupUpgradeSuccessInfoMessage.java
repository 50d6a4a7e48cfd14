/*
 * Builds the text shown when a group's upgrade to public passes review. The base class's isOwner
 * check on the member list picks the wording. Other viewers always get a fixed member text. The
 * owner gets a full-success text or, when some reviewed fields failed, a text listing the failed
 * item names and reasons.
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
 * 升级开放成功 审核通过
 */
public class OpenGroupUpgradeSuccessInfoMessage extends BaseOpenGroupInfoMessage {


    /**
     * Fills the format string with the failed item names first and the joined reasons second, both
     * taken from getNotPassedMsg's pair.
     */
    private String getFailedContentMsg(@NonNull Pair2<String, String> notPassedMsg) {
        return ResourceUtil.getFormattedString(R.string.open_group_chat_upgrade_success_and_not_passed, notPassedMsg.first(), notPassedMsg.second());
    }

    @NonNull
    @Override
    public CharSequence getShowContent(@NonNull OpenGroupRichContent openGroupRichContent, @Nullable List<ChatGroupMemberInfo> chatGroupMemberInfos) {
        CharSequence content;
        if(isOwner(chatGroupMemberInfos)){
            // Failure details are computed only in the owner branch.
            Pair2<String,String> notPassedMsg = openGroupRichContent.getNotPassedMsg();
            if (notPassedMsg == null){
                // 这里均审核通过
                content = ResourceUtil.getString(R.string.open_group_chat_upgrade_success_for_host);
            }else {
                content = getFailedContentMsg(notPassedMsg);
            }
        }else {
            content = ResourceUtil.getString(R.string.open_group_chat_upgrade_success_for_member);
        }
        return content;
    }
}
