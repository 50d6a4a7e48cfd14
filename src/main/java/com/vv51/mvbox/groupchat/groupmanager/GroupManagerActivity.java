/*
 * Shows a group's managers and lets the user add more, then reports the final manager count to the
 * caller. onCreate reads the group id and limits from the launching intent, lets the presenter
 * register itself, and asks it for the manager list. The presenter answers through
 * onGroupMemberListLoaded and onMemberListUpdated, which refill the adapter and title. Contacts
 * picked in NewSelectContactsActivity come back through onSelected, are checked against the limit
 * and sent to the presenter. onSetManagerSuccess then records the new roles locally and reloads
 * the list. Leaving by either back path returns managerCount under the key "managerCount".
 */
package com.vv51.mvbox.groupchat.groupmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.groupchat.BaseGroupActivity;
import com.vv51.mvbox.groupchat.groupchatmanagerment.GroupMemberAdapter;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.newselectcontacts.NewSelectContactsActivity;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import activityresult.ActivityResultHelper;

import groupmanage.GroupManagerPresenter;
import groupmanage.GroupManagerPresenterImpl;
import groupmanage.GroupManagerView;

import table.ContactTable;

public class GroupManagerActivity extends BaseGroupActivity implements GroupManagerView, NewSelectContactsActivity.SelectCallback {

    private GroupManagerPresenter presenter;
    private View contentView;

    private TextView titleView;

    private GroupMemberAdapter memberAdapter;

    /**
     * Ids parsed in the last onSelected call; onSetManagerSuccess marks each of them as manager in
     * the local contact table.
     */
    private List<Long> selectedUserIds;
    /**
     * Held weakly so the selection screen can be closed after a successful set without this
     * activity keeping it alive.
     */
    private WeakReference<NewSelectContactsActivity> activityRef;

    private int managerCount = 0;
    private long groupId;
    private int maxManagerCount;

    /**
     * True for open groups; only then does the header show the open-manager-ability text.
     */
    private boolean isOpen;
    /**
     * Last loaded manager list, or null after a change until the next load; onResume refreshes
     * member info only when this is non-empty.
     */
    private List<GroupMemberListRsp.GroupMemberListBean> memberList;

    private TextView groupNameView;

    private final Logger log = Logger.create(getClass());

    /**
     * Shared by onBack and onBackPressed so every exit returns the current count;
     * GroupManagmentActivity reads the "managerCount" extra under request code 1003.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("managerCount", managerCount);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Needs presenter and groupId already set, so onCreate calls this after the presenter exists
     * and the extras are read.
     */
    private void initMemberList() {
        RecyclerView rv = findViewById(R.id.group_chat_member_rv);
        memberAdapter = new GroupMemberAdapter(rv, this);
        memberAdapter.setManagerMode(true);
        memberAdapter.setPresenter(presenter);
        memberAdapter.setShowAddItem(true);
        memberAdapter.setActivity(this);
        memberAdapter.setType(2);
        memberAdapter.setGroupId(groupId);
        memberAdapter.setMaxCount(maxManagerCount);
    }

    private void showOpenManagerAbility() {
        if (isOpen) {
            groupNameView.setText(R.string.open_group_manager_ability);
        }
    }

    @Override
    public void onSetManagerSuccess(Rsp rsp) {
        // Cleared so onResume skips refreshMemberInfo on a stale list until requestManagerList
        // delivers the new one.
        memberList = null;
        showLoading(false, 2);
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
        ToastUtil2.show(getString(R.string.set_succeed));
        // store the new role of every selected member locally
        for (long id : selectedUserIds) {
            ContactTable.getInstance().updateMemberField(groupId, id, "role",
                    "" + GroupMemberRsp.ROLE_MANAGER);
        }

        presenter.requestManagerList(groupId);
    }

    @Override
    public void onGroupMemberListLoaded(GroupMemberListRsp rsp) {
        if (presenter != null) {
            presenter.handleMemberList(rsp.result);
        }
    }

    @Override
    public void onSelected(NewSelectContactsActivity activity, List<SpaceUser> spaceUsers) {
        // Rejects a selection that would pass the cap. For example, with 3 managers, a maximum of
        // 5 and 3 picked, 3 + 3 = 6 > 5 shows the limit toast and nothing is sent.
        if (managerCount + spaceUsers.size() > maxManagerCount) {
            ToastUtil2.show(StringFormatUtil.format(getString(R.string.group_manager_exceed_limit),
                    maxManagerCount));
            return;
        }
        if (!canSubmit()) {
            return;
        }

        activityRef = new WeakReference<>(activity);

        if (spaceUsers.size() > 0) {
            selectedUserIds = new ArrayList<>();
            for (SpaceUser spaceUser : spaceUsers) {
                try {
                    // An id that is not a number is logged and skipped, so the request can carry
                    // fewer ids than were picked.
                    selectedUserIds.add(Long.valueOf(Long.parseLong(spaceUser.getUserID())));
                } catch (NumberFormatException ne) {
                    log.error(ne);
                }
            }
            showLoading(true, 2);
            presenter.setManager(groupId, selectedUserIds, 1);
        }
    }

    @Override
    protected void onBack() {
        returnResult();
    }

    @Override
    public void onBackPressed() {
        returnResult();
    }

    @Override
    public void setPresenter(GroupManagerPresenter groupManagerPresenter) {
        this.presenter = groupManagerPresenter;
    }

    @Override
    public void onMemberListUpdated(List<GroupMemberListRsp.GroupMemberListBean> result) {
        log.info("updateAuthIcon result = " + result);
        showLoading(false, 2);

        // Empties the adapter before adding, so each load replaces the list rather than appending
        // to it.
        if (memberAdapter.getDataCount() > 0) {
            memberAdapter.clearData();
        }

        if (result != null && result.size() > 0) {
            // The list size becomes the authoritative count; a null or empty result resets it to
            // 0.
            managerCount = result.size();
            memberList = result;
            memberAdapter.addData(result);
        } else {
            managerCount = 0;
        }

        memberAdapter.setManagerCount(managerCount);
        titleView.setText(StringFormatUtil.format(getString(R.string.group_manager_title), Integer.valueOf(managerCount), Integer.valueOf(maxManagerCount)));
        memberAdapter.refresh();
    }

    @Override
    public long getGroupId() {
        return groupId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An activity that the system recreates from saved state is closed instead of being
        // restored with empty fields.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        contentView = View.inflate(this, R.layout.activity_group_manager, null);
        setContentView(contentView);

        titleView = findViewById(R.id.tv_title);
        groupNameView = findViewById(R.id.tv_group_name_content);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            maxManagerCount = bundle.getInt("maxManagementCount");
            managerCount = bundle.getInt("managerCount");
            groupId = bundle.getLong("groupId");
            isOpen = bundle.getBoolean("data_key_is_open");
            setTitleText(StringFormatUtil.format(getString(R.string.group_manager_title), managerCount,
                    maxManagerCount));
        }

        // the presenter registers itself through setPresenter
        new GroupManagerPresenterImpl(this, this);
        presenter.start();
        showLoading(true, 2);

        presenter.requestManagerList(groupId);

        showOpenManagerAbility();

        initMemberList();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the count from the result of the screen launched with request code 1003, or 0 if
        // missing, and reloads the list to match.
        if (requestCode == 1003 && data != null) {
            memberList = null;
            managerCount = data.getIntExtra("managerCount", 0);
            titleView.setText(StringFormatUtil.format(getString(R.string.group_manager_title), managerCount, maxManagerCount));
            presenter.requestManagerList(groupId);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destory();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (memberList != null && memberList.size() > 0 && presenter != null) {
            presenter.refreshMemberInfo(memberList);
        }
    }

    @Override
    public String pageName() {
        return "groupmanager";
    }

    @Override
    public void launchResultHelper() {
        ActivityResultHelper.launch(this);
    }

    @Override
    public void onResult(int i, int i1, Intent intent) {
        ActivityResultHelper.handleResult(this, i, i1, intent);
    }
}
