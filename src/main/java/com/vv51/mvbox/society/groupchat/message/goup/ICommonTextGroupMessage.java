/*
 * Contract for text group message delegates used by CommonTextGroupMessage. A caller first passes
 * the raw payload to onTransformData, then asks for user ids, looks those users up, and calls
 * fillView or getShowContent with the result. The defaults send creation, text composition and
 * owner checks to CommonGroupMessageDefaults.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;

import java.util.List;

import viewholder.MessageViewHolder;

/**
 * 群组通用文本消息渲染.
 *
 */

public interface ICommonTextGroupMessage
{
    /**
     * Called before the other methods, which read the state it leaves behind.
     */
    void onTransformData(@NonNull String jsonData);

    /**
     * The member list may be null when the wrapper skips the lookup.
     */
    void fillView(@NonNull MessageViewHolder holder, @Nullable List<ChatGroupMemberInfo> memberInfoList);

    @NonNull
    List<Long> getUserIdList(); //获取消息中用户id列表, 用于获取用户信息, 进而生成提示语

    /**
     * Record of the message being shown; implementations may keep it or ignore it.
     */
    void setGroupChatMessageInfo(@Nullable GroupChatMessageInfo groupChatMessageInfo);

    default void afterCreateMessage(boolean isGet) {
        CommonGroupMessageDefaults.afterCreateMessage(this, isGet);
    }

    default void getShowContent(@Nullable List<ChatGroupMemberInfo> memberInfoList, @NonNull CommonTextGroupMessage.ICommonTextGroupContentListener listener) {
        CommonGroupMessageDefaults.getShowContent(this, memberInfoList, listener);
    }

    default boolean isOwner(@Nullable List<ChatGroupMemberInfo> memberInfo) {
        return CommonGroupMessageDefaults.isOwner(this, memberInfo);
    }
}
