/*
 * Lists a channel's administrators page by page and, for a super administrator, offers an add
 * entry and removal of other admins. onCreate reads an EditChannelMemberData from the "key_data"
 * extra, then sets up the list, the title bar and an AdminPresenter that loads members and answers
 * through the MemberListView callbacks. Each callback that reports a count goes through
 * updateAdminCount, which sets dataChanged when the count differs from the stored one. finish()
 * then returns the updated data to the caller, and AdminResultContract is the matching
 * launch/parse pair for callers.
 */
package com.vv51.mvbox.channel.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import account.UserAccountHelper;

@StatusBarStyle(isDark = true, needOffsetId = "cl_channel_member_list_title", type = StatusBarType.PIC)
public class ChannelAdministratorsActivity extends BaseFragmentActivity
        implements MemberListView,
        MemberListAdapter.MemberViewHolder.MemberActionListener,
        MemberListAdapter.MemberItem.MemberItemClickListener,
        AdminDialog.AdminDialogListener {

    private EditChannelMemberData editData;

    private AdminPresenter presenter;

    private MemberListAdapter adapter;

    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    /**
     * Becomes true once any callback reports an admin count that differs from the stored one;
     * finish() sends a result only in that case.
     */
    private boolean dataChanged;

    /**
     * Number of fixed entries at the head of the list: 1 when the add entry was inserted, 0
     * otherwise; reloads leave these positions alone.
     */
    private int addItemCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a recreated instance is closed instead of restored
        if (savedInstanceState != null) {
            finish();
            return;
        }

        editData = (EditChannelMemberData) getIntent().getSerializableExtra("key_data");
        setContentView(R.layout.activity_channel_administrators);

        RecyclerView rvMember = findViewById(R.id.rv_member);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMember.setLayoutManager(layoutManager);
        adapter = new MemberListAdapter();
        rvMember.setAdapter(adapter);
        rvMember.addItemDecoration(new MemberItemDecoration(adapter));
        // Scrolling near the end asks the presenter for the next page; setHasMore and
        // onLoadComplete in the callbacks below gate further requests.
        rvMember.addOnScrollListener(loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                presenter.loadMembers();
            }
        });

        adapter.setMemberListener(this);
        adapter.setItemClickListener(this);
        adapter.setRemovableChecker((userId, roleType) -> isRemovable(userId, roleType));

        ViewGroup titleBar = findViewById(R.id.cl_channel_member_list_title);
        ListTitleBar listTitleBar = new ListTitleBar(titleBar);
        listTitleBar.setTitle(ResourceUtil.getString(R.string.administrator));
        listTitleBar.setActivity(this);
        boolean isSuper = ChannelMember.isSuperAdmin(editData.getChannelAuth());
        // Only a super administrator gets the edit toggle, which switches the adapter between
        // normal and editing mode.
        listTitleBar.setEditable(isSuper);
        listTitleBar.setOnEditChangedListener(unhideList -> adapter.setEditing(unhideList));
        if (isSuper) {
            // leading "add administrator" entry, kept ahead of the loaded members
            List<AdminListItem> itemList = new ArrayList<>();
            itemList.add(new AddAdminItem(R.drawable.ui_home_largescreen_article_icon_addadministrator_nor, R.string.add_admin));
            addItemCount = itemList.size();
            adapter.addItems(itemList);
        }
        // INVISIBLE rather than GONE keeps the tip's layout space for users who are not super
        // administrators.
        findViewById(R.id.tv_add_admin_tips).setVisibility(isSuper ? View.VISIBLE : View.INVISIBLE);

        presenter = new AdminPresenter(this, editData.getChannelId());
        presenter.loadMembers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onRemoveRequested(ChannelMember member) {
        // The removal is submitted only when the adapter does not report this user id; otherwise
        // the request is dropped.
        if (adapter.containsMember(member.getUserId())) {
            return;
        }
        presenter.submit(member, editData.getAdministratorCount());
    }

    @Override
    public void onItemRecycled(MemberListAdapter.MemberViewHolder holder) {

    }

    @Override
    public void onAddItemClick(MemberListAdapter.MemberItem item) {
        // Opens the add-administrator dialog for this channel, with this activity as its listener.
        AdminDialog dialog = AdminDialog.newInstance(editData.getChannelId());
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    @Override
    public void onMembersLoaded(List<AdminListItem> itemList, boolean hasMore, int count) {
        // A first page or a reload replaces the range from addItemCount up to the current item
        // count, so for a super administrator the add entry at position 0 is kept.
        adapter.replaceItems(addItemCount, adapter.getItemCount(), itemList);
        loadMoreListener.setHasMore(hasMore);
        updateAdminCount(count);
    }

    @Override
    public void onMoreMembersLoaded(@NonNull List<AdminListItem> itemList, boolean hasMore, int count) {
        // Later pages are appended after the existing rows, and onLoadComplete lets the scroll
        // listener trigger the next page.
        adapter.addItems(itemList);
        loadMoreListener.setHasMore(hasMore);
        loadMoreListener.onLoadComplete();
        updateAdminCount(count);
    }

    @Override
    public void onMemberRemoved(ChannelMember member, int count) {
        adapter.removeMember(member);
        updateAdminCount(count);
    }

    @Override
    public void onMemberRemoveFailed(ChannelMember member, int count) {
        // After a failed removal, paging is switched off and the presenter is asked to reload, so
        // the list is rebuilt from fresh data instead of the possibly stale local rows.
        loadMoreListener.setHasMore(false);
        presenter.reload();
    }

    @Override
    public void onMemberItemClick(MemberListAdapter.MemberViewHolder holder) {
        ChannelMember member = holder.getMember();
        // The click is passed to the presenter together with the current admin count.
        presenter.handleMemberClick(member, editData.getAdministratorCount());
    }

    @Override
    public String pageName() {
        return "";
    }

    // neither the current user nor a super administrator can be removed
    private static boolean isRemovable(long userId, int roleType) {
        return userId != UserAccountHelper.getLoginAccountId() && !ChannelMember.isSuperAdmin(roleType);
    }

    /**
     * A count of -1 is ignored. Example: with 3 stored, a report of 4 stores 4 and sets
     * dataChanged; a later report of 4 changes nothing.
     */
    private void updateAdminCount(int count) {
        if (count != -1 && count != editData.getAdministratorCount()) {
            editData.setAdministratorCount(count);
            dataChanged = true;
        }
    }

    @Override
    public void finish() {
        // Without setResult the caller receives RESULT_CANCELED, which parseResult turns into
        // null.
        if (dataChanged) {
            Intent intent = new Intent();
            intent.putExtra("key_data", editData);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Launches this activity with the edit data and hands back the updated data, or null when the
     * activity finished without a change.
     */
    public static class AdminResultContract extends ActivityResultContract<EditChannelMemberData, EditChannelMemberData> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, EditChannelMemberData input) {
            Intent intent = new Intent(context, ChannelAdministratorsActivity.class);
            intent.putExtra("key_data", input);
            return intent;
        }

        @Override
        public EditChannelMemberData parseResult(int resultCode, @Nullable Intent intent) {
            if (resultCode == RESULT_OK && intent != null) {
                return (EditChannelMemberData) intent.getSerializableExtra("key_data");
            }
            return null;
        }
    }
}
