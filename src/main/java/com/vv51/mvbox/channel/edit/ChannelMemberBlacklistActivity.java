/*
 * Shows a paged list of a channel's blacklisted members and reports changes back to the screen
 * that opened it. BlacklistActivityContract starts it with an EditChannelMemberData under the
 * key_data extra and reads the same object back. onCreate builds the list, title bar and add
 * button, then asks MemberBlacklistPresenter for the first page. Further pages load as the list
 * scrolls, and the presenter calls back into onMembersLoaded, showEmptyState and onMemberRemoved.
 * Each removal lowers the subscriber count in the member data and sets dataChanged, and finish
 * returns that data as an OK result only when dataChanged is set.
 */
package com.vv51.mvbox.channel.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import account.UserAccountHelper;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.List;

@StatusBarStyle(type = StatusBarType.PIC,
    isDark = true,
    needOffsetId = {
        "cl_channel_member_list_title"
    })
public class ChannelMemberBlacklistActivity extends BaseFragmentActivity
    implements MemberBlacklistView, AdminDialog.AdminDialogListener, MemberAdapter.MemberListener,
    MemberAdapter.MemberViewHolder.MemberActionListener, AdminDialog.DialogCallback {

    private MemberAdapter adapter;
    private View emptyGroup;
    private ListTitleBar titleBar;
    private EditChannelMemberData memberData;

    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;
    private MemberBlacklistPresenter presenter;
    private boolean dataChanged;

    // Pairs the launch intent with the result parsing for this screen; both sides use the same
    // key_data extra.
    static class BlacklistActivityContract extends ActivityResultContract<EditChannelMemberData, EditChannelMemberData> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, EditChannelMemberData data) {
            Intent intent = new Intent(context, ChannelMemberBlacklistActivity.class);
            intent.putExtra("key_data", data);
            return intent;
        }

        @Override
        public EditChannelMemberData parseResult(int resultCode, @Nullable Intent intent) {
            // Anything other than an OK result with an intent yields null, which the caller treats
            // as nothing to apply. Since finish sets a result only after a change, leaving without
            // changes also yields null.
            if (resultCode != RESULT_OK || intent == null) {
                return null;
            }
            return (EditChannelMemberData) intent.getSerializableExtra("key_data");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of rebuilding, so state is only ever taken from the
        // launch intent.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // Kept for the whole session: onMemberRemoved edits its count, and finish returns this
        // same object.
        memberData = (EditChannelMemberData) getIntent().getSerializableExtra("key_data");

        setContentView(R.layout.activity_channel_member_blacklist);
        emptyGroup = findViewById(R.id.group_whether_member_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_member);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MemberAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new MemberItemDecoration(adapter));

        // Each scroll-triggered load asks the presenter for the next page. onMembersLoaded later
        // reports whether more pages exist and ends the loading state.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);

        adapter.setMemberListener(this);
        adapter.setActionListener(this);
        // Every item is treated as clickable, whatever its account id or level.
        adapter.setClickableChecker(ChannelMemberBlacklistActivity::isItemClickable);
        titleBar = new ListTitleBar(findViewById(R.id.cl_channel_member_list_title));
        titleBar.setTitle(ResourceUtil.getString(R.string.blacklist_users));
        titleBar.setActivity(this);
        // The title bar's edit-mode toggle is mirrored into the adapter.
        titleBar.setOnEditModeChangeListener(show -> adapter.setEditMode(show));

        View actionView = findViewById(R.id.layout_channel_action);
        ActionButton actionMatrix = new ActionButton(actionView);
        actionMatrix.setBackgroundRes(R.drawable.shape_round_12_white);
        actionMatrix.setText(R.string.add_blacklist);
        actionMatrix.setOnClickListener(this::onAddBlacklistClick);

        // This first loadMore call fetches the first page; later calls come from the scroll
        // listener.
        presenter = new MemberBlacklistPresenter(this, memberData.getChannelId());
        presenter.loadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreate finished early for a restored instance.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    private void onAddBlacklistClick(View view) {
        // Opens the dialog for adding members to the blacklist, with this activity as both its
        // listener and its callback.
        AdminDialog dialog = AdminDialog.newInstance(memberData.getChannelId());
        dialog.setListener(this);
        dialog.setCallback(this);
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    private static boolean isItemClickable(long accountId, int level) {
        return true;
    }

    // A long press on an owner or administrator shows a notice, worded differently when that
    // member is the logged-in user, and returns true to consume the press. Long presses on other
    // members return false, so default handling applies.
    @Override
    public boolean onMemberLongClick(ChannelMember member) {
        int level = member.getAuth();
        if (!ChannelMember.isOwner(level) && !ChannelMember.isAdmin(level)) {
            return false;
        }

        final String message;
        long loginAccountId = UserAccountHelper.getLoginAccountId();
        if (loginAccountId == member.getUserId()) {
            message = ResourceUtil.getString(R.string.channel_blacklist_filer_self_tips);
        } else {
            message = ResourceUtil.getString(R.string.channel_blacklist_filer_admin_tips);
        }
        // The dialog's only active action is the cancel button, relabelled as OK, which dismisses
        // it; confirm does nothing.
        NormalDialogFragment dialog = NormalDialogFragment.newInstanceWithWhite(message, "", 2, 3);
        dialog.setCancelButtonText(ResourceUtil.getString(R.string.simple_ok));
        dialog.setCancelTextColor(R.color.blue_007aff);
        dialog.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
            @Override
            public void onCancel(NormalDialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void onHint(NormalDialogFragment dialog) {
                NormalDialogFragment.OnButtonClickListener.super.onHint(dialog);
            }

            @Override
            public void onConfirm(NormalDialogFragment dialog) {
            }
        });
        dialog.show(getSupportFragmentManager(), "channel_blacklist_filer_alert");
        return true;
    }

    @Override
    public void onRemoveFromBlacklist(ChannelMember member) {
        presenter.removeFromBlacklist(member);
    }

    @Override
    public void onMembersLoaded(@NonNull List<AdminListItem> items, boolean hasMore) {
        // Items are appended, so pages accumulate in load order. hasMore is set before
        // onLoadComplete so the listener knows whether another load may be triggered.
        adapter.addItems(items);
        loadMoreListener.setHasMore(hasMore);
        loadMoreListener.onLoadComplete();
    }

    @Override
    public void onItemViewed(MemberAdapter.MemberViewHolder holder) {
    }

    @Override
    public void onMemberAction(MemberAdapter.MemberViewHolder holder) {
        // The tapped holder's member goes to the presenter's handleMemberAction.
        ChannelMember member = holder.getMember();
        presenter.handleMemberAction(member);
    }

    @Override
    public void onMemberSelected(ChannelMember member) {
        adapter.selectMember(member);
    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        emptyGroup.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        // Edit mode is offered only while the list has members.
        titleBar.setEditEnabled(!isEmpty);
    }

    @Override
    public void onMemberRemoved(ChannelMember member) {
        adapter.removeMember(member);
        // Example: a subscriber count of 50 becomes 49 after one removal. The edit screen copies
        // both counts from this object when it receives the result.
        memberData.setSubscriberCount(memberData.getSubscriberCount() - 1);
        dataChanged = true;
    }

    @Override
    public void finish() {
        // The result must be set before super.finish so it reaches the caller. Without a change no
        // result is set, and the contract yields null.
        if (dataChanged) {
            Intent data = new Intent();
            data.putExtra("key_data", memberData);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public String pageName() {
        return "";
    }
}
