/*
 * Shows a work's comments. initData runs from the base constructor: it shows the loading view,
 * then attaches a CommentListAdapter built on the MainActivity instance, a vertical linear layout
 * manager and a load-more scroll listener that asks the presenter for more comments. Lists arrive
 * through setComments, which replaces the adapter data, optionally scrolls to the top, chooses
 * between the list and the empty page, and clears the loading view. finishLoadMore reports
 * completion to the scroll listener.
 */
package com.vv51.mvbox.player.discoverplayer.commentlist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.player.discoverplayer.commentlist.adapter.CommentListAdapter;
import com.vv51.mvbox.repository.entities.WorksCommentBean;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

import logging.Logger;

public class CommentListPageView extends BaseCommentListPageView<WorksCommentBean> {

    /**
     * Initialized only after the base constructor has already called initData, so it is used only
     * from later callbacks such as onLoadMore.
     */
    private Logger logger = Logger.create(CommentListPageView.class);

    private CommentListAdapter adapter;
    private List<WorksCommentBean> comments;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    public CommentListPageView(@NonNull Context context) {
        super(context);
    }

    public CommentListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initData() {
        showLoading();

        adapter = new CommentListAdapter(MainActivity.getInstance(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.getInstance());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                logger.log("onLoadMore");

                // The presenter is set after construction, so a scroll that reaches the end before
                // setPresenter requests nothing.
                if (presenter != null) {
                    presenter.loadMoreComments();
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    @Override
    protected String getEmptyText() {
        return ResourceUtil.getString(R.string.works_player_comment_comment_list_default_text);
    }

    public void finishLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadComplete();
        }
    }

    public void setComments(List<WorksCommentBean> comments, boolean isTop) {
        if (adapter != null) {
            this.comments = comments;
            adapter.setData(comments);
            // A full refresh, since the whole list is replaced rather than appended to.
            adapter.notifyDataSetChanged();

            if (isTop) {
                scrollToPosition(0);
            }
        }

        // Decided from the argument, not from the adapter. A list of three comments shows the
        // list, while null or an empty list shows the empty page with the comment text.
        if (comments != null && comments.size() > 0) {
            hideEmptyView();
        } else {
            showEmptyPage();
        }

        // Runs on every path, so the loading view shown in initData is gone after the first
        // delivery.
        hideLoading();
    }
}
