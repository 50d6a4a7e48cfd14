/*
 * Shows followed live rooms as a horizontal list and acts as the LiveListView that a
 * LiveListPresenter feeds. setData installs the first page, and the presenter delivers later pages
 * through bindLiveData, choosing whether to clear or append. Each request for more passes the
 * current item count as the offset, together with roomNumber, which the latest response or setter
 * keeps up to date. More pages are requested when the scroll listener reports the end, and also
 * automatically after each page while fewer than 15 items are shown and hasMore is true.
 * setEnableLoadMore updates hasMore in both this view and the scroll listener.
 */
package com.vv51.mvbox.home.newattention.livelist;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.repository.entities.http.UserFollowLiveAndRoomInfo;
import com.vv51.mvbox.repository.entities.http.UserFollowLiveAndRoomRsp;
import com.vv51.mvbox.util.DensityUtil2;

import java.util.List;

import attentionlive.LiveListAdapter;
import attentionlive.LiveListPresenter;
import attentionlive.LiveListView;
import attentionliveitem.LiveRoomViewHolder;

public class AttentionLiveListView extends LinearLayout implements LiveListView {

    private RecyclerView recyclerView;
    private LiveListAdapter adapter;
    private int roomNumber;
    private LiveListPresenter presenter;
    private int itemSpacing;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;
    private boolean hasMore;

    public AttentionLiveListView(Context context) {
        super(context);
        init();
    }

    public AttentionLiveListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttentionLiveListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void initDimens() {
        itemSpacing = DensityUtil2.dp2px(getContext(), 7f);
    }

    private void initRecyclerView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_attention_live_list, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_attention_live);
    }

    private void initAdapterAndList() {
        adapter = new LiveListAdapter(getFragmentActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // On reaching the end, this asks for the next page starting at the current item count and
        // does not clear the list. Nothing is requested until setPresenter has been called.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 15) {
            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadLiveList(adapter.getItemCount(), false, roomNumber);
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = recyclerView.getChildAdapterPosition(view);
                // The first item is inset 5dp from the list's start, and every later item sits 7dp
                // after the previous one. No other offsets are applied.
                int left = position == 0 ? DensityUtil2.dp2px(getContext(), 5f) : itemSpacing;
                outRect.set(left, 0, 0, 0);
            }
        });
    }

    /**
     * This keeps filling a short list. For example, with 6 items and hasMore true, it requests
     * again at offset 6 until the count reaches 15 or the presenter turns hasMore off.
     */
    private boolean shouldLoadMore() {
        return presenter != null && hasMore && adapter.getItemCount() < 15;
    }

    private void init() {
        initRecyclerView();
        initDimens();
        initAdapterAndList();
    }

    @Override
    public BaseFragmentActivity getFragmentActivity() {
        // The cast requires the hosting context to be a BaseFragmentActivity. It is also used when
        // the adapter is created during init.
        return (BaseFragmentActivity) getContext();
    }

    @Override
    public void bindLiveData(UserFollowLiveAndRoomRsp.UserFollowLiveAndRoomBean response, boolean clearList) {
        if (response == null) {
            return;
        }
        // roomNumber is updated even when the response has no data, so the next request still uses
        // the latest value.
        roomNumber = response.getRoomNumber();
        if (response.getData() == null) {
            return;
        }

        List<UserFollowLiveAndRoomInfo> list = response.getData();

        // When clearList is true the page replaces the current items, and when it is false the
        // page is appended.
        adapter.appendData(list, clearList);

        if (shouldLoadMore()) {
            presenter.loadLiveList(adapter.getItemCount(), false, roomNumber);
        }
    }

    public void setData(List<UserFollowLiveAndRoomInfo> list, boolean hasMore, int roomNumber) {
        this.roomNumber = roomNumber;
        // setData always replaces the current items, unlike bindLiveData, which can append.
        adapter.appendData(list, true);
        loadMoreListener.setHasMore(hasMore);
        this.hasMore = hasMore;

        if (shouldLoadMore()) {
            presenter.loadLiveList(adapter.getItemCount(), false, this.roomNumber);
        }
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        hasMore = enable;
        loadMoreListener.setHasMore(enable);
        // onLoadComplete is called so the scroll listener can trigger another load once more items
        // are allowed.
        loadMoreListener.onLoadComplete();
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    @Override
    public void clearList() {
        adapter.clearData();
    }

    /**
     * Refreshes every view holder currently bound to an adapter position.
     */
    public void refreshVisibleHolders() {
        int count = adapter.getItemCount();
        for(int i = 0; i < count; i ++) {
            // findViewHolderForAdapterPosition returns null for positions that are not laid out,
            // so off-screen items are skipped. The cast assumes every holder in this list is a
            // LiveRoomViewHolder.
            LiveRoomViewHolder holder = (LiveRoomViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if(holder != null) {
                holder.refresh();
            }
        }
    }

    @Override
    public void setPresenter(LiveListPresenter presenter) {
        this.presenter = presenter;
    }
}
