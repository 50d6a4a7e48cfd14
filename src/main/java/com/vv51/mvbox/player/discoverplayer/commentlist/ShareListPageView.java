package com.vv51.mvbox.player.discoverplayer.commentlist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.player.discoverplayer.commentlist.adapter.ShareCommentAdapter;
import com.vv51.mvbox.repository.entities.WorksShareListBean;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

/**
 * Lists share items for a work, set up in initData like the other pages with a
 * ShareCommentAdapter, a linear layout manager and a load-more listener that calls loadMoreShares
 * on the presenter. setShares refreshes the adapter, optionally returns to the top, toggles the
 * share empty text by list size, and hides the loading view. finishLoadMore reports completion to
 * the scroll listener.
 */
public class ShareListPageView extends BaseCommentListPageView<WorksShareListBean> {

    private ShareCommentAdapter adapter;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;
    private List<WorksShareListBean> shares;

    public ShareListPageView(@NonNull Context context) {
        super(context);
    }

    public ShareListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initData() {
        // The loading view stays visible until the first setShares call hides it.
        showLoading();

        adapter = new ShareCommentAdapter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                // A scroll to the end does nothing until setPresenter has supplied a presenter.
                if (presenter != null) {
                    presenter.loadMoreShares();
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    @Override
    protected String getEmptyText() {
        return ResourceUtil.getString(R.string.works_player_comment_share_list_default_text);
    }

    public void finishLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadComplete();
        }
    }

    /**
     * When isTop is true, this jumps to position 0 after the full refresh; when false, scrolling
     * is left alone.
     */
    public void setShares(List<WorksShareListBean> shares, boolean isTop) {
        if (adapter != null) {
            this.shares = shares;
            adapter.setData(shares);
            adapter.notifyDataSetChanged();

            if (isTop) {
                scrollToPosition(0);
            }
        }

        // For example, three shares hide the empty page, while null or an empty list shows it.
        if (shares != null && shares.size() > 0) {
            hideEmptyView();
        } else {
            showEmptyPage();
        }

        hideLoading();
    }
}
