package com.vv51.mvbox.groupchat.groupchatmanagerment;

import com.vv51.mvbox.BaseFragmentActivity;

/** Gives the settings screen its presenter (through setPresenter). */
public class GroupChatManagementInjector {

    public GroupChatManagementInjector(BaseFragmentActivity activity, GroupChatManagementView view, long groupId) {
        view.setPresenter(new GroupChatPresenter(activity, view, groupId));
    }
}
