/*
 * Shows the list of shares of a work as a page built on BaseCommentListPageView, with an
 * empty-list text for pages that have no likes. The initData hook first puts up the loading state
 * and then wires the RecyclerView. It builds a PraiseCommentAdapter bound to this view, gives the
 * list a linear layout manager and a small top margin, and attaches a load-more scroll listener
 * built on that same layout manager. A PlayControlCallback can be stored through setCallback.
 */
package com.vv51.mvbox.player.discoverplayer.comment.detail.praise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import callback.PlayControlCallback;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.player.discoverplayer.commentlist.BaseCommentListPageView;
import com.vv51.mvbox.player.discoverplayer.commentlist.adapter.PraiseCommentAdapter;
import com.vv51.mvbox.repository.entities.WorksPraiseBean;
import com.vv51.mvbox.util.ResourceUtil;

public class PraiseListPageView2 extends BaseCommentListPageView<WorksPraiseBean> {


    /**
     * 内容
     */
    private PraiseCommentAdapter adapter;

    /**
     * 列表加载更多
     */
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    @Override
    protected void initData() {
        // The loading state goes up before the list is wired, so the page reads as loading from
        // the moment initData runs.
        showLoading();
        adapter = new PraiseCommentAdapter(getContext(), this);
        // The cast assumes the recycler's parent in the base layout is a FrameLayout; any other
        // kind of layout params would throw a ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.topMargin = ResourceUtil.getDimen(R.dimen.dp_5);
        // The params are set back on the view because changing the margin alone does not request a
        // new layout.
        recyclerView.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The listener is built on the same LinearLayoutManager that was given to the
        // RecyclerView, so both work from the same row positions.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                PraiseListPresenter currentPresenter = presenter;
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    public PraiseListPresenter getPresenter2() {
        return presenter;
    }

    public void setPresenter2(PraiseListPresenter presenter) {
    }

    public PraiseListPageView2(@NonNull Context context) {
        super(context);
    }

    /**
     * 控制管理器
     */
    private PraiseListPresenter presenter;

    /**
     * 操作回调
     */
    private PlayControlCallback<Integer> callback;

    /**
     * Keeps a single callback for this page; each call replaces the one stored before.
     */
    public void setCallback(PlayControlCallback<Integer> callback) {
        this.callback = callback;
    }

    /**
     * 获取空列表时的提示信息
     */
    @Override
    protected String getEmptyText() {
        return ResourceUtil.getString(R.string.works_player_comment_like_list_default_text);
    }


    /**
     * Passes the XML attributes straight to the base page, so inflating this view from a layout
     * file goes through the base constructor.
     */
    public PraiseListPageView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseListPageView2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
