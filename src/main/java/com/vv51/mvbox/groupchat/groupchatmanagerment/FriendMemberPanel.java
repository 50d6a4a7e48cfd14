package com.vv51.mvbox.groupchat.groupchatmanagerment;

/** The member panel of an open group. */
public class FriendMemberPanel extends MemberPanel {

    public FriendMemberPanel(GroupChatManagementActivity activity, long groupId) {
        super(activity, groupId);
    }
}
