package com.vv51.mvbox.society.groupchat.message.goup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;

import java.util.List;

/**
 * What a group notice (ICommonTextGroupMessage) does where it says nothing of its own: nothing
 * to set up once created, no summary text, and the notice is not one of the group owner's.
 */
public final class CommonGroupMessageDefaults {

    private CommonGroupMessageDefaults() {
    }

    public static void afterCreateMessage(@NonNull ICommonTextGroupMessage message, boolean isGet) {
    }

    public static void getShowContent(@NonNull ICommonTextGroupMessage message,
                                      @Nullable List<ChatGroupMemberInfo> memberInfoList,
                                      @NonNull CommonTextGroupMessage.ICommonTextGroupContentListener listener) {
        listener.onGetContent(null);
    }

    public static boolean isOwner(@NonNull ICommonTextGroupMessage message,
                                  @Nullable List<ChatGroupMemberInfo> memberInfoList) {
        return false;
    }
}
