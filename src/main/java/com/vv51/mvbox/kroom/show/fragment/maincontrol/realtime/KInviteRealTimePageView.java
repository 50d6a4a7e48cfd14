/*
 * Shows a scrollable list of room users for the invite-to-mic dialog, with a placeholder text in
 * place of the list when it is empty. A PlayControlCallback renders the rows and gets the same
 * presenter as the scroll listener, which asks that presenter for the next page only while the use
 * type is 2. Callers replace the whole list with setUsers or updateUsers, add pages with
 * appendUsers, and report the end of a page load through finishLoadMore. The use type picks both
 * whether paging happens and which placeholder text appears, so it should be set before the list
 * is first filled.
 */
package com.vv51.mvbox.kroom.show.fragment.maincontrol.realtime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.show.fragment.maincontrol.linkmic.invitelinkmiclist.InviteMicPresenter;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

public class KInviteRealTimePageView extends FrameLayout {

    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    /**
     * The list last handed to the adapter. appendUsers adds to it in place and then only notifies
     * the adapter, so appended rows appear only if the adapter shows this same list object.
     */
    private List<KRoomUser> users;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;
    private PlayControlCallback adapter;
    /**
     * 2 means the online list, which pages and gets the online placeholder text. Any other value
     * gets the recent-list text and no paging.
     */
    private int useType;

    private InviteMicPresenter presenter;

    public KInviteRealTimePageView(Context context) {
        super(context);
        init(context, null);
    }

    public KInviteRealTimePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public KInviteRealTimePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View root = LayoutInflater.from(context).inflate(R.layout.k_dialog_invite_real_time_page, this);
        recyclerView = root.findViewById(R.id.rv_works_player_comment_lists);
        emptyLayout = root.findViewById(R.id.ll_k_invit_link_mic_auth_list_def);
        emptyText = root.findViewById(R.id.tv_k_invit_link_mic_auth_list_def);

        // users is still null at this point, because the real list only arrives later through
        // setUsers or updateUsers.
        adapter = new PlayControlCallback(getContext(), users);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        RecyclerBinder.with(recyclerView).bind(adapter);

        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                // Scrolling to the end before setPresenter has run loads nothing.
                if (presenter == null) {
                    return;
                }
                // only the online list (use type 2) pages further
                if (useType == 2) {
                    presenter.loadMoreOnline();
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    public void hideEmptyView() {
        emptyLayout.setVisibility(GONE);
    }

    public void finishLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadComplete();

        }
    }

    public void reshowEmptyView() {
        showEmptyView();
    }

    /**
     * Replaces the whole list and resets paging from it. A non-empty first page turns further
     * loading on and hides the placeholder. A null or empty list turns loading off and shows the
     * placeholder.
     */
    public void setUsers(List<KRoomUser> users) {
        if (adapter != null) {
            this.users = users;
            adapter.setUsers(users);
            adapter.notifyDataSetChanged();
        }
        if (users != null && !users.isEmpty()) {
            hideEmptyView();
            if (loadMoreListener != null) {
                loadMoreListener.setHasMore(true);
            }
        } else {
            showEmptyView();
            if (loadMoreListener != null) {
                loadMoreListener.setHasMore(false);

            }
        }
    }

    public InviteMicPresenter getPresenter() {
        return presenter;
    }

    /**
     * Adds one more page to the current list. A null page changes nothing.
     */
    public void appendUsers(List<KRoomUser> users) {
        if (users != null) {
            this.users.addAll(users);
            adapter.notifyDataSetChanged();
        }
        // A page shorter than 30 rows is taken as the last one. For example, 12 users turn paging
        // off, while a full page of 30 leaves it on for another load.
        if (users != null && users.size() < 30) {
            if (loadMoreListener != null) {
                loadMoreListener.setHasMore(false);
            }
        }
    }

    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes the placeholder visible and sets its text from useType: 2 gives the online-empty
     * string, and every other value gives the recent-empty string.
     */
    public void showEmptyView() {
        emptyLayout.setVisibility(VISIBLE);
        String emptyContent;
        switch (useType) {
            case 2:
                emptyContent = ResourceUtil.getString(R.string.k_real_time_invite_online_empty);
                break;
            default:
                emptyContent = ResourceUtil.getString(R.string.k_real_time_invite_recent_empty);
                break;
        }
        emptyText.setText(emptyContent);
    }

    /**
     * Does the same as setUsers but leaves the listener's has-more flag untouched. Rows and the
     * placeholder refresh without resetting paging.
     */
    public void updateUsers(List<KRoomUser> users) {
        if (adapter != null) {
            this.users = users;
            adapter.setUsers(users);
            adapter.notifyDataSetChanged();
        }
        if (users != null && !users.isEmpty()) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
    }

    public void setPresenter(InviteMicPresenter presenter) {
        this.presenter = presenter;
        // The adapter must already exist here, and init always creates it. The adapter and the
        // load-more callback share this presenter.
        adapter.setPresenter(presenter);
    }

    public void setUseType(int targetType) {
        this.useType = targetType;
    }
}
