/*
 * Lists a channel's subscribers page by page and lets the user invite new ones or remove ordinary
 * members. The EditChannelMemberData under "key_data" supplies the channel id and the subscriber
 * count shown in the title. AccompanyPresenter loads, refreshes, invites and removes members, then
 * calls back into this activity, which updates MemberListAdapter and the scroll listener's paging
 * flags. Every count reported back goes through updateSubscriberCount, which marks the data as
 * changed, and finish returns the data only in that case; SubscribersContract wraps the launch and
 * the result.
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

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.newselectcontacts.NewSelectContactsActivity;
import com.vv51.mvbox.newselectcontacts.SelectContactsLauncher;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.List;

import account.UserAccountHelper;
import result.ResultHelper;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, needOffsetId = "cl_channel_member_list_title")
public class ChannelSubscribersActivity extends BaseFragmentActivity implements ReportCallback, NewSelectContactsActivity.SelectCallback, MemberListAdapter.MemberViewHolder.MemberActionListener {
    private EditChannelMemberData memberData;
    private ListTitleBar header;
    private RecyclerView memberList;
    private MemberListAdapter adapter;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;
    private AccompanyPresenter subscribersPresenter;
    /**
     * True once a reported subscriber count has differed from the stored one; finish returns
     * memberData only when this is set.
     */
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of restoring, since memberData is only read from the
        // launch intent.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        this.memberData = (EditChannelMemberData) getIntent().getSerializableExtra("key_data");
        setContentView(R.layout.activity_channel_subscribers);

        ViewGroup headHost = (ViewGroup) findViewById(R.id.cl_channel_member_list_title);
        header = new ListTitleBar(headHost);
        header.setTitle(StringFormatUtil.format("members", memberData.getSubscriberCount()));
        header.setListener(this);
        // The header's more toggle shows or hides the adapter's load-more row.
        header.setOnMoreToggle(this::setMoreEnabled);

        View section = findViewById(R.id.layout_channel_action);
        ActionButton actionButton = new ActionButton(section);
        actionButton.setBackgroundRes(R.drawable.shape_round_12_white);
        actionButton.setIconAndText(
                R.drawable.ui_home_largescreen_article_icon_addadministrator_nor,
                R.string.add_subscriber
        );
        actionButton.setOnClickListener(this::onAddSubscriber);

        memberList = findViewById(R.id.rv_member);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        memberList.setLayoutManager(layoutManager);
        adapter = new MemberListAdapter();
        memberList.setAdapter(adapter);
        memberList.addItemDecoration(new MemberItemDecoration(adapter));
        // With no item animator, appended, replaced and removed rows change without animation.
        memberList.setItemAnimator(null);
        // Scrolling near the end asks the presenter for the next page; the listener reads the
        // presenter field, which is created further down in onCreate.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                subscribersPresenter.loadMore();
            }
        };
        memberList.addOnScrollListener(loadMoreListener);
        adapter.setActionListener(this);
        // Each row's remove option depends on isRemovable for that member.
        adapter.setRemovableChecker(ChannelSubscribersActivity::isRemovable);

        subscribersPresenter = new AccompanyPresenter(this, memberData.getChannelId());
        // The first page is requested directly; later pages come from the scroll listener.
        subscribersPresenter.loadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribersPresenter != null) {
            subscribersPresenter.release();
        }
    }

    private void setMoreEnabled(boolean enabled) {
        adapter.setLoadMoreVisible(enabled);
    }

    private void onAddSubscriber(View view) {
        // The contacts picker receives the adapter's selected users and reports the user's choice
        // back to onSelected.
        SelectContactsLauncher.open(this, adapter.getSelectedUsers(), this);
    }

    /**
     * A member can be removed only if they are not the logged-in user and ChannelMember reports
     * neither owner nor admin for their auth value.
     */
    private static boolean isRemovable(long userId, int userAuth) {
        return userId != UserAccountHelper.getLoginAccountId()
                && !ChannelMember.isOwner(userAuth)
                && !ChannelMember.isAdmin(userAuth);
    }

    @Override
    public void onMembersLoaded(@NonNull List<AdminListItem> items, boolean hasMore, int count) {
        adapter.appendMembers(items);
        loadMoreListener.setHasMore(hasMore);
        // onLoadComplete ends the current load so that the scroll listener can trigger the next
        // page.
        loadMoreListener.onLoadComplete();
        updateSubscriberCount(count);
    }

    @Override
    public void onMemberRemoved(ChannelMember item) {
        adapter.removeMember(item);
        // The count is decremented locally, e.g. a stored 20 becomes 19, which marks the data
        // changed and refreshes the title.
        updateSubscriberCount(memberData.getSubscriberCount() - 1);
    }

    @Override
    public void onLoadFailed() {
        // After a failed load no more pages are requested, and the presenter is told that paging
        // has stopped.
        loadMoreListener.setHasMore(false);
        subscribersPresenter.onNoMore();
    }

    @Override
    public void onSelected(NewSelectContactsActivity activity, List<SpaceUser> subscribers) {
        // The picker is closed before the invite is sent.
        activity.finish();
        subscribersPresenter.inviteMembers(subscribers);
    }

    @Override
    public void onMembersRefreshed(List<AdminListItem> items, boolean hasMore, int count) {
        // Every current row, from position 0 to the item count, is replaced by the refreshed list.
        adapter.replaceMembers(0, adapter.getItemCount(), items);
        loadMoreListener.setHasMore(hasMore);
        updateSubscriberCount(count);
    }

    @Override
    public void onMemberClicked(MemberListAdapter.MemberViewHolder holder) {

    }

    @Override
    public void onRemoveClicked(MemberListAdapter.MemberViewHolder holder) {
        ChannelMember item = holder.getMember();
        // The removal result comes back through onMemberRemoved.
        subscribersPresenter.removeMember(item);
    }

    @Override
    public void onReportClicked() {
        ResultHelper.finishWith(this);
    }

    @Override
    public String pageName() {
        return "";
    }

    @Override
    public void finish() {
        // When nothing changed no result is set, so SubscribersContract.parseResult returns null.
        if (changed) {
            Intent intent = new Intent();
            intent.putExtra("key_data", memberData);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void deliverActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results for this page are routed through ResultHelper.deliver.
        ResultHelper.deliver(this, requestCode, resultCode, data);
    }

    private void updateSubscriberCount(int count) {
        // A count of -1 is ignored, as is a count equal to the stored one. E.g. with 20 stored, a
        // reported 19 is stored, sets changed and rewrites the title.
        if (count == -1 || count == memberData.getSubscriberCount()) {
            return;
        }
        memberData.setSubscriberCount(count);
        changed = true;
        header.setTitle(StringFormatUtil.format("members", memberData.getSubscriberCount()));
    }

    public static class SubscribersContract extends ActivityResultContract<EditChannelMemberData, EditChannelMemberData> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, EditChannelMemberData input) {
            Intent intent = new Intent(context, ChannelSubscribersActivity.class);
            intent.putExtra("key_data", input);
            return intent;
        }

        @Override
        public EditChannelMemberData parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == RESULT_OK && intent != null
                    ? (EditChannelMemberData) intent.getSerializableExtra("key_data")
                    : null;
        }
    }
}
