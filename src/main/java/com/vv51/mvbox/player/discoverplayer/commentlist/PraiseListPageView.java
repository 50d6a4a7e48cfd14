/*
 * Lists praise items for a work. It is built like the comment page but uses a PraiseCommentAdapter
 * on this view's own context. When the scroll listener fires, it calls loadMorePraises on the
 * presenter. setPraises replaces the data, can jump to the first row, switches between the list
 * and the praise empty text, and hides the loading view. finishLoadMore reports completion to the
 * scroll listener.
 */
package com.vv51.mvbox.player.discoverplayer.commentlist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.player.discoverplayer.commentlist.adapter.PraiseCommentAdapter;
import com.vv51.mvbox.repository.entities.WorksPraiseBean;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

public class PraiseListPageView extends BaseCommentListPageView<WorksPraiseBean> {

    private PraiseCommentAdapter adapter;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;
    private List<WorksPraiseBean> praises;

    public PraiseListPageView(@NonNull Context context) {
        super(context);
    }

    public PraiseListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initData() {
        showLoading();

        // getContext() already returns the constructor's context here, because the FrameLayout
        // constructor has finished before initData runs.
        adapter = new PraiseCommentAdapter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                // Skipped while no presenter has been set.
                if (presenter != null) {
                    presenter.loadMorePraises();
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    @Override
    protected String getEmptyText() {
        return ResourceUtil.getString(R.string.works_player_comment_like_list_default_text);
    }

    public void finishLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadComplete();
        }
    }

    public void setPraises(List<WorksPraiseBean> praises, boolean isTop) {
        // adapter is null only if initData has not run. The empty-state and loading updates below
        // still happen in that case.
        if (adapter != null) {
            this.praises = praises;
            adapter.setData(praises);
            adapter.notifyDataSetChanged();

            if (isTop) {
                scrollToPosition(0);
            }
        }

        // A null or zero-size list shows the empty page, and any non-empty list hides it.
        if (praises != null && praises.size() > 0) {
            hideEmptyView();
        } else {
            showEmptyPage();
        }

        // Hides the loading view on both branches.
        hideLoading();
    }
}
