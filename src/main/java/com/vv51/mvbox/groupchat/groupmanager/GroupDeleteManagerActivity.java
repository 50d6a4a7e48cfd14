/*
 * Lists a group's managers so all of them can have the manager role removed. The presenter is
 * passed this activity and hands itself back through setPresenter, which stores it and requests
 * the manager list. The loaded list goes through handleMemberList to onMemberListUpdated, which
 * builds a new adapter. The Delete button sends the user ids in members to setManager with 0. On
 * success it rewrites each member's role in ContactTable and returns the adapter count as
 * managerCount.
 */
package com.vv51.mvbox.groupchat.groupmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obleria.base.model.AuthInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.groupchat.BaseGroupActivity;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import memberlist.GroupMemberListHelper;
import memberlist.GroupMemberListView;

import groupmanage.GroupManagerPresenter;
import groupmanage.GroupManagerPresenterImpl;
import groupmanage.GroupManagerView;

import table.ContactTable;
import memberitem.MemberItem;
import memberitem.SpaceMemberItem;
import memberadapter.GroupMemberAdapter;

public class GroupDeleteManagerActivity extends BaseGroupActivity implements
        GroupManagerView, GroupMemberListView {
    private final Logger logger = Logger.createLogger(getClass());
    private View rootView;
    private GroupManagerPresenter presenter;
    private GroupMemberAdapter adapter;
    private RecyclerView recyclerView;
    private long groupId;

    private List<MemberItem> members;
    private List<Long> selectedUserIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // The right-hand Delete text starts grey and unclickable; only updateDeleteButtonState
        // turns it on.
        rootView = View.inflate(this, R.layout.activity_group_delete_manager, null);
        setContentView(rootView);
        setTitleText(getString(R.string.delete_group_manager));
        setRightText(getString(R.string.delete));
        rightText.setTextColor(getResources().getColor(R.color.gray_999));
        rightText.setClickable(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "groupID" extra leaves groupId at 0.
            groupId = bundle.getLong("groupID");
        }

        initRecyclerView();
        // The new presenter is not stored here; the presenter field is set only through
        // setPresenter. groupId has to be read first, because setPresenter uses it to request the
        // list.
        new GroupManagerPresenterImpl(this, this);
        bindDeleteClick();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.join_group_management_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        members = new ArrayList<>();
    }

    /**
     * The result carries managerCount, the adapter's item count. The extra is left out when no
     * list has loaded, because adapter is still null.
     */
    private void returnResult() {
        Intent intent = new Intent();
        if (adapter != null) {
            intent.putExtra("managerCount", adapter.getItemCount());
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onBack() {
        // The toolbar back and the system back both finish through returnResult, so the caller
        // always gets RESULT_OK.
        returnResult();
    }

    @Override
    public void onBackPressed() {
        returnResult();
    }

    private void onDeleteClick(View v) {
        // Nothing is sent while offline.
        if (!checkNetworkAvailable()) return;
        if (members != null && members.size() > 0) {
            selectedUserIds = new ArrayList<>();
            // Every entry in members is collected, not just ticked rows. The same list is kept in
            // selectedUserIds so the success callback knows which rows to update.
            for (MemberItem memberItem : members) {
                selectedUserIds.add(memberItem.getLoginUserID());
            }
            presenter.setManager(groupId, selectedUserIds, 0);
        }
    }

    private void bindDeleteClick() {
        rightText.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void onSetManagerSuccess(Rsp rsp) {
        ToastUtil2.showToast(ResourceUtil.getString(R.string.delete_room_record_success));

        // selectedUserIds was filled in onDeleteClick before setManager was called. Each of those
        // users gets the normal role in the local contact table, so local role data matches the
        // removal.
        for (long id : selectedUserIds) {
            ContactTable.getInstance().updateMemberField(groupId, id, "role", String.valueOf(GroupMemberRsp.ROLE_NORMAL));
        }
        Intent intent = new Intent();
        if (adapter != null) {
            intent.putExtra("managerCount", adapter.getItemCount());
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void refreshEmptyState() {
        GroupMemberListHelper.refreshEmptyState(this);
    }

    @Override
    public String[] getStatParams() {
        return GroupMemberListHelper.getStatParams(this);
    }

    @Override
    public long getGroupId() {
        return groupId;
    }

    @Override
    public void onListRefresh() {

    }

    @Override
    public void onGroupMemberListLoaded(GroupMemberListRsp groupMemberListRsp) {
        // A null or empty result is ignored, and the existing list stays on screen.
        if (groupMemberListRsp == null || groupMemberListRsp.result == null || groupMemberListRsp.result.size() <= 0) return;
        if (presenter != null) {
            presenter.handleMemberList(groupMemberListRsp.result);
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onMemberListUpdated(List<GroupMemberListRsp.GroupMemberListBean> beanList) {
        try {
            // Each server bean becomes a SpaceMemberItem holding display name, photo, user id,
            // role and auth badge data.
            List<MemberItem> memberItems = new ArrayList<>();
            for (GroupMemberListRsp.GroupMemberListBean memberItem : beanList) {
                SpaceUser spaceUser = new SpaceUser();
                spaceUser.setNickName(GroupMemberListRsp.getShowName(memberItem));
                spaceUser.setPhoto1(memberItem.getPhoto1());
                spaceUser.setLoginUserID(memberItem.getUserId());
                spaceUser.setRole(memberItem.getRole());
                AuthInfo authInfo = new AuthInfo();
                authInfo.setAuthType(memberItem.getAuthType());
                authInfo.setGradeUrl(memberItem.getGradeUrl());
                spaceUser.setAuthInfo(authInfo);
                MemberItem i = new SpaceMemberItem(spaceUser);
                memberItems.add(i);
            }

            // Each update builds a new adapter and replaces the old one, so managerCount always
            // reflects the latest list.
            adapter = new GroupMemberAdapter(this, this, memberItems);
            recyclerView.setAdapter(adapter);
            com.vv51.mvbox.freso.tools.RecyclerBinder.of(recyclerView).attach(adapter);
        } catch (Exception e) {
            logger.error(Logger.formatThrowable(e));
        }

    }

    @Override
    public String getEmptyHint() {
        return null;
    }

    @Override
    public void setPresenter(GroupManagerPresenter presenter) {
        this.presenter = presenter;
        // Handing over the presenter also starts loading the manager list for groupId.
        presenter.requestManagerList(groupId);
    }

    @Override
    public void updateDeleteButtonState() {
        // Delete is enabled only while members holds at least one entry; otherwise it goes back to
        // grey and unclickable.
        if (members == null || members.size() <= 0) {
            rightText.setTextColor(getResources().getColor(R.color.gray_999));
            rightText.setClickable(false);
            return;
        }
        rightText.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
        rightText.setClickable(true);
    }

    @Override
    public List<MemberItem> getMembers() {
        return members;
    }

    @Override
    public int getFromPage() {
        return 0;
    }

    @Override
    public String pageName() {
        return "groupdeletemanager";
    }
}
