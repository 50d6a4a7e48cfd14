/*
 * Shows a group's member list and acts as the view half of a presenter pair. onCreate reads the
 * group id, counts and flags from the intent extras, builds GroupMemberPresenterImpl, wires the
 * adapter and starts the presenter. Member lists come back through onMemberListLoaded, which
 * either refreshes the adapter in place or rebuilds it, depending on whether the set of user ids
 * changed, and then records the ids for the next comparison. Contacts chosen in the picker are
 * sent to presenter.kickoutMember; onGroupInfoUpdated then closes the picker, marks the group as
 * changed and tells the listener, so going back reports RESULT_OK.
 */
package com.vv51.mvbox.groupchat.groupmember;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.groupchat.BaseGroupActivity;
import com.vv51.mvbox.groupchat.groupchatmanagerment.GroupMemberAdapter;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.newselectcontacts.NewSelectContactsActivity;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import grouphelper.GroupActivityHelper;

import logging.Logger;

import org.greenrobot.eventbus.ThreadMode;

import groupmembers.GroupMemberListener;
import groupmembers.GroupMemberPresenter;
import groupmembers.GroupMemberPresenterImpl;
import groupmembers.GroupMemberView;

import qm.UserManager;

import events.ShowEvent;

@StatusBarStyle(isDark = true, paddingOffsetId = "fl_group_head_con", type = StatusBarType.PIC)
public class GroupMemberActivity extends BaseGroupActivity implements GroupMemberView, NewSelectContactsActivity.SelectCallback {
    private final Logger logger = Logger.create(getClass());
    private View contentView;
    private GroupMemberPresenter presenter;
    private RecyclerView recyclerView;
    private GroupMemberAdapter memberAdapter;
    private long groupId;
    private int memberCount;
    private boolean isManager;
    /**
     * Page that onResume fetches again each time; onGroupInfoUpdated resets it to 0.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    private boolean fromManagement;
    private boolean inviteToGroup;
    private boolean openGroup;
    /**
     * Decides the result code set in onBackPressed.
     */
    private boolean groupInfoChanged = false;
    /**
     * User ids of the last loaded list, kept for isSameMemberList to compare the next list
     * against.
     */
    private HashSet<String> memberUserIds = new HashSet<>();
    /**
     * Weak, so holding the picker here does not keep a finished picker alive; onGroupInfoUpdated
     * uses it to close the picker.
     */
    private WeakReference<NewSelectContactsActivity> contactsActivityRef;
    private GroupMemberListener listener;
    private int maxMemberCount;
    private int loadedMemberCount; //成员列表已经加载的成员数

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowEvent showEvent) {
        if (showEvent.eventType == 111) {
            if (loadedMemberCount != memberCount) {
                presenter.loadMembers(0, 500, memberCount);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the activity is being recreated, so it closes instead of
        // restoring; presenter stays null in that case.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        contentView = View.inflate(this, R.layout.activity_group_chat_member, null);
        setContentView(contentView);
        initData();
        // The new instance is not kept here, and presenter is assigned only in setPresenter, so
        // initMemberView and presenter.start() depend on this constructor having called
        // setPresenter.
        new GroupMemberPresenterImpl(this, this, groupId, isManager, memberCount);
        initMemberView();
        presenter.start();
        showLoading(true, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //调用当前的分页，用来重新拉取当前页的数据
        presenter.loadMembers(pageIndex, pageSize, memberCount);
    }

    /**
     * Must run after initData and after the presenter exists, because the adapter takes
     * maxMemberCount, groupId, isManager and presenter as they stand at this point.
     */
    private void initMemberView() {
        recyclerView = (RecyclerView) findViewById(R.id.preload_recycler_view);
        memberAdapter = new GroupMemberAdapter(recyclerView, this);
        memberAdapter.setPresenter(presenter);
        logger.info("initMemberView maxMemberCount = " + maxMemberCount);
        memberAdapter.setMaxMemberCount(maxMemberCount);
        memberAdapter.setHost(this);
        memberAdapter.setGroupId(groupId);
        memberAdapter.setManager(isManager);
    }

    @Override
    public void onCacheMembersLoaded(List<GroupMemberListRsp.GroupMemberListBean> members, int start, int total) {
        logger.info("getCacheDataAnsy updateAuthIcon = " + start + " end = " + total);
        memberAdapter.updateAuthIcon(members, start, total);
    }

    @Override
    public void setListener(GroupMemberListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true only when the call is not from a management action, the sizes match and every
     * new id was in the previous set. For example, previous {a,b,c} and new [c,a,b] gives true,
     * while [a,b,d] gives false. A list with duplicate ids stores fewer ids than it has rows, so
     * the same list never compares equal on the next call.
     */
    private boolean isSameMemberList(final GroupMemberListRsp rs, List<GroupMemberListRsp.GroupMemberListBean> members) {
        // 来自管理操作时不判断是否一样,直接更新列表数据
        if (fromManagement) {
            return false;
        }
        if (memberUserIds == null || memberUserIds.size() != rs.result.size()) {
            return false;
        }
        for (GroupMemberListRsp.GroupMemberListBean member : members) {
            if (!memberUserIds.contains(member.getUserId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Without extras, the fields keep their defaults and the title is not set. inviteToGroup
     * defaults to true and openGroup to false.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        logger.info("initData bundle = " + bundle);
        if (bundle != null) {
            groupId = bundle.getLong("groupId");
            memberCount = bundle.getInt("memberCount");
            setTitleText(StringFormatUtil.format(getResources().getString(R.string.group_member_title), memberCount));
            maxMemberCount = bundle.getInt("maxMemberCount");
            logger.info("initData maxMemberCount = " + maxMemberCount);
            isManager = bundle.getBoolean("isManager");
            inviteToGroup = bundle.getBoolean("inviteToGroup", true);
            openGroup = bundle.getBoolean("openGroup", false);
        }
    }

    @Override
    public void onSelected(NewSelectContactsActivity newSelectContactsActivity, List<SpaceUser> selectUserList) {
        if (!checkNetworkAvailable()) {
            return;
        }
        // Saved before the removal request so the picker can be finished once the group update
        // arrives.
        contactsActivityRef = new WeakReference<>(newSelectContactsActivity);
        if (selectUserList != null && selectUserList.size() > 0) {
            List<Long> userIds = new ArrayList<>();
            for (SpaceUser user : selectUserList) {
                try {
                    userIds.add(Long.parseLong(user.getUserID()));
                } catch (NumberFormatException e) {
                    // An id that does not parse as a long is logged and left out of the request.
                    logger.error(e);
                }
            }
            showLoading(true, 2);
            presenter.kickoutMember(groupId, userIds);
        }
    }

    @Override
    public void setFromManagement(boolean fromManagement) {
        this.fromManagement = fromManagement;
    }

    @Override
    public void onMemberListLoaded(GroupMemberListRsp rs) {
        // The loading indicator is hidden even when the response is empty.
        showLoading(false, 2);
        if (rs != null && rs.result != null && rs.result.size() > 0) {
            logger.info("rsp size = " + rs.result.size());
            List<GroupMemberListRsp.GroupMemberListBean> members = rs.result;
            // Compared before memberUserIds is overwritten below, so the check uses the previous
            // list.
            boolean isTheSameMemberList = isSameMemberList(rs, members);
            logger.info("isTheSameMemberList = " + isTheSameMemberList + " bFromManagement = " + fromManagement);
            if (isTheSameMemberList) {
                memberAdapter.refreshMembers(rs.result);
            } else {
                memberAdapter.clearMembers();
                if (rs != null && rs.result != null && rs.result.size() > 0) {
                    memberAdapter.addMembers(rs.result);
                    // Updated only when the list is rebuilt; the onEventMainThread check reads it.
                    loadedMemberCount = rs.result.size();
                }
                // Invites are enabled unless the group is open and inviting is off. For example,
                // openGroup=true with inviteToGroup=false gives false, and openGroup=false always
                // gives true.
                memberAdapter.setInviteEnabled(!openGroup || inviteToGroup);
            }
            memberUserIds.clear();
            for (GroupMemberListRsp.GroupMemberListBean member1 : members) {
                memberUserIds.add(member1.getUserId());
            }
            if (presenter != null) {
                presenter.updateMembers(rs.result);
            }
        }
        // Cleared on every call, including empty responses, so only the next load after a
        // management action skips the comparison.
        fromManagement = false;
    }

    @Override
    public void setPresenter(GroupMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMemberCountChanged(int count) {
        memberCount = count;
        if (!UserManager.getInstance().isRestricted()) {
            setTitleText(StringFormatUtil.format(getResources().getString(R.string.group_member_title), count));
        }
        if (memberAdapter != null){
            memberAdapter.setMemberCount(count);
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK only after onGroupInfoUpdated has run during this visit.
        setResult(groupInfoChanged ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        // presenter is null when onCreate finished early on a restored state.
        if (presenter != null) {
            presenter.destory();
        }
        super.onDestroy();
    }

    /**
     * Passes the group id and maxMemberCount to GroupSearchMemberActivity.
     */
    public void stepSearch(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("maxMemberCount", maxMemberCount);
        bundle.putLong("groupId",groupId);
        startActivityWithBundle(GroupSearchMemberActivity.class, bundle);
    }

    @Override
    public void onGroupInfoUpdated(GroupInfoRsp groupInfo) {
        // The picker may already have been collected or never opened, so both the reference and
        // its target are checked.
        if (contactsActivityRef != null) {
            NewSelectContactsActivity newSelectContactsActivity = contactsActivityRef.get();
            if (newSelectContactsActivity != null) {
                newSelectContactsActivity.finish();
            }
        }
        pageIndex = 0;
        showLoading(false, 2);
        groupInfoChanged = true;
        listener.onGroupChanged();
    }

    @Override
    public void onCancel() {
        GroupActivityHelper.onCancel(this);
    }

    @Override
    public String pageName() {
        return "groupmember";
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        GroupActivityHelper.handleActivityResult(this, requestCode, resultCode, data);
    }
}
