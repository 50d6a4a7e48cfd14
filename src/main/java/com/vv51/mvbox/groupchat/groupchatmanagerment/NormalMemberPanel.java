package com.vv51.mvbox.groupchat.groupchatmanagerment;

/** The member panel of a plain group chat. */
public class NormalMemberPanel extends MemberPanel {

    public NormalMemberPanel(GroupChatManagementActivity activity, long groupId) {
        super(activity, groupId);
    }
}
