/*
 * Builds the chat text shown when a change to a public group's info passes review fully or in
 * part. getShowContent asks the rich content for failed items. With none, showALlPassMsg picks a
 * host or member wording around every passed item. Otherwise showNeedPassNotAllPassMsg picks an
 * operator or member wording around the reviewed items that passed. Both helpers treat the first
 * member in the list as the operator, who is compared with the logged-in account or named by group
 * nickname.
 */
package com.vv51.mvbox.society.groupchat.message.open_group;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

/**
 * 公开群修改信息 审核通过/部分审核通过
 */
public class OpenGroupModifySuccessInfoMessage extends BaseOpenGroupInfoMessage {

    /**
     * Injected login service, read only to get the current account ID for the operator check.
     */
    @VVServiceProvider
    private LoginManager mLoginManager = VvServiceProviderFactory.get(LoginManager.class);

    /**
     * Returns the first member's group nickname. It returns an empty string when the list is null
     * or empty, when its first entry is null, or when the nickname is null, so the formatted text
     * never holds "null".
     */
    @NonNull
    private String getOperatorUserName(List<ChatGroupMemberInfo> chatGroupMemberInfos){
        if (chatGroupMemberInfos == null || chatGroupMemberInfos.isEmpty()){
            return "";
        }
        ChatGroupMemberInfo member = chatGroupMemberInfos.get(0);
        if (member == null){
            return "";
        }
        return (member.getGroupNickname() != null) ? member.getGroupNickname() : "";
    }

    /**
     * True only when the first member's user ID equals the logged-in account ID. TextUtils.equals
     * treats two nulls as equal, and one null against a value as unequal.
     */
    private boolean isOperator(@Nullable List<ChatGroupMemberInfo> chatGroupMemberInfos){
        if (chatGroupMemberInfos == null || chatGroupMemberInfos.isEmpty()){
            return false;
        }
        ChatGroupMemberInfo member = chatGroupMemberInfos.get(0);
        if (member == null){
            return false;
        }
        return TextUtils.equals(mLoginManager.getStringLoginAccountID(),member.getUserId());
    }

    private CharSequence showALlPassMsg(@NonNull OpenGroupRichContent openGroupRichContent,@Nullable List<ChatGroupMemberInfo> chatGroupMemberInfos){
        CharSequence content;
        String passedMsg = openGroupRichContent.getAllPassedMsg();
        // The host wording shows only the passed items, while other viewers also see the
        // operator's nickname. The passed items here come from getAllPassedMsg, so they include
        // category and address changes that need no review.
        if (isOwner(chatGroupMemberInfos)){
            content = ResourceUtil.getFormattedString(R.string.open_group_chat_modify_success_for_host,passedMsg);
        }else {
            String operatorName = getOperatorUserName(chatGroupMemberInfos);
            content = ResourceUtil.getFormattedString(R.string.open_group_chat_modify_success_for_member,operatorName,passedMsg);
        }
        return content;
    }

    private CharSequence showNeedPassNotAllPassMsg(@NonNull OpenGroupRichContent openGroupRichContent,@Nullable List<ChatGroupMemberInfo> chatGroupMemberInfos,
                                                   @NonNull Pair2<String,String> notPassedMsgs){
        CharSequence content;
        // Only reviewed fields that passed (name, photo, description) are listed; category and
        // address changes are left out of this text.
        String passedMsg = openGroupRichContent.getPassedMsg();
        // The operator sees both the passed items and the failed item names (the first of the
        // pair). Everyone else gets the same member wording as a full pass, so failed items are
        // not shown to them.
        if (isOperator(chatGroupMemberInfos)){
            content = ResourceUtil.getFormattedString(R.string.open_group_chat_upgrade_success_and_not_passed_for_op, passedMsg, notPassedMsgs.first());
        }else {
            String operatorName = getOperatorUserName(chatGroupMemberInfos);
            content = ResourceUtil.getFormattedString(R.string.open_group_chat_modify_success_for_member,operatorName,passedMsg);
        }
        return content;
    }


    @NonNull
    @Override
    public CharSequence getShowContent(@NonNull OpenGroupRichContent openGroupRichContent, @Nullable List<ChatGroupMemberInfo> chatGroupMemberInfos) {
        CharSequence content;
        Pair2<String,String> notPassedMsgs = openGroupRichContent.getNotPassedMsg();
        // getNotPassedMsg returns null only when none of name, photo or description has result 2.
        if (notPassedMsgs == null){
            // 这里均审核通过
            content = showALlPassMsg(openGroupRichContent,chatGroupMemberInfos);
        }else {
            // 这里就不区分是否原因不一样都用一个文案
            content = showNeedPassNotAllPassMsg(openGroupRichContent,chatGroupMemberInfos,notPassedMsgs);
        }
        return content;
    }
}
