/*
 * Keeps its own copy of a member list and draws it as one TextView per member into the bound view,
 * rebuilding every child each time. The data comes from the activity's member list through
 * updateMembers, or from a list passed to showMembers. refresh and updateNickname redraw from the
 * stored copy. Until bindView gets a ViewGroup, lists are still stored but nothing is drawn.
 */
package com.vv51.mvbox.groupchat.groupchatmanagerment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp.GroupMemberListBean;

import java.util.ArrayList;
import java.util.List;

/** The members shown at the top of the group settings: their names, in the panel's view. */
public abstract class MemberPanel {

    protected final GroupChatManagementActivity activity;
    protected final long groupId;
    protected View view;
    protected final List<GroupMemberListBean> members = new ArrayList<>();

    protected MemberPanel(GroupChatManagementActivity activity, long groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    public void bindView(View view) {
        this.view = view;
    }

    /** The members of the screen's member list, shown again. */
    public void updateMembers(boolean needAnim, boolean isManager, boolean canInvite) {
        // The three flags are not read. A null response or result leaves the panel unchanged.
        GroupMemberListRsp rsp = activity.getMemberListRsp();
        if (rsp != null && rsp.result != null) {
            showMembers(rsp.result);
        }
    }

    public void updateGroupInfo(GroupInfoRsp groupInfoRsp) {
    }

    public void updateMemberCount(GroupInfoRsp.GroupInfoBean groupInfo) {
    }

    public void refresh() {
        showMembers(new ArrayList<>(members));
    }

    public void updateNickname(int index, String nickname) {
        // An out-of-range index is ignored and nothing is redrawn.
        if (index >= 0 && index < members.size()) {
            members.get(index).setGroupNickname(nickname);
            refresh();
        }
    }

    public void showMembers(List<GroupMemberListBean> list) {
        // When handed the stored list itself, it must not clear first: clearing would empty the
        // source, and the panel would show nothing.
        if (list != members) {
            members.clear();
            members.addAll(list);
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        group.removeAllViews();
        for (GroupMemberListBean member : members) {
            TextView name = new TextView(activity);
            name.setText(GroupMemberListRsp.getShowName(member));
            group.addView(name);
        }
    }
}
