/*
 * Shows the list of shares of a work as a page built on BaseCommentListPageView, with its own text
 * for an empty list. The initData hook first puts up the loading state. It then creates a
 * ShareCommentAdapter bound to this view and gives the RecyclerView a linear layout manager.
 * Finally it attaches a load-more scroll listener built on that same layout manager. Unlike the
 * like page, it leaves the recycler's layout params as they are. A PlayControlCallback can be
 * stored through setCallback.
 */
package com.vv51.mvbox.player.discoverplayer.comment.detail.share;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import callback.PlayControlCallback;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.player.discoverplayer.commentlist.BaseCommentListPageView;
import com.vv51.mvbox.player.discoverplayer.commentlist.adapter.ShareCommentAdapter;
import com.vv51.mvbox.repository.entities.WorksShareListBean;
import com.vv51.mvbox.util.ResourceUtil;

public class ShareListPageView2 extends BaseCommentListPageView<WorksShareListBean> {


    /**
     * 内容
     */
    private ShareCommentAdapter adapter;

    /**
     * 列表加载更多
     */
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;



    @Override
    protected void initData() {
        // The loading state goes up before the adapter and layout manager are attached, so the
        // page reads as loading from the moment initData runs.
        showLoading();
        adapter = new ShareCommentAdapter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The load-more listener shares the layout manager set on the list just above, so it sees
        // the same row positions as the RecyclerView.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                ShareListPresenter currentPresenter = presenter;
            }
        };
        // The listener is added, not set, so any scroll listeners already on the recycler keep
        // running.
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    public ShareListPresenter getPresenter2() {
        return presenter;
    }

    public void setPresenter2(ShareListPresenter presenter) {
    }

    public ShareListPageView2(@NonNull Context context) {
        super(context);
    }

    /**
     * 控制管理器
     */
    private ShareListPresenter presenter;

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
        // The text comes from string resources, so it follows the app's current language.
        return ResourceUtil.getString(R.string.works_player_comment_share_list_default_text);
    }


    /**
     * Passes the XML attributes straight to the base page, so inflating this view from a layout
     * file goes through the base constructor.
     */
    public ShareListPageView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareListPageView2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
