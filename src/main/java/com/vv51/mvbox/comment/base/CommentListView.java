/*
 * A RecyclerView comment list that shows the loading panel at creation and switches between the
 * list and an empty page on each updateList. It asks a LoadMoreListener for more items whenever
 * the scroll listener calls onLoadMore. The empty page is a text or picture variant built once, so
 * picEmptyView and emptyViewText apply only if they are set before the list is first found empty.
 */
package com.vv51.mvbox.comment.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.player.discoverplayer.commentlist.CommentListPageView;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

import logging.Logger;

/**
 * 评论列表
 */
public class CommentListView extends BaseCommentListContentView {

    private Logger logger = Logger.getLogger(CommentListPageView.class);

    private String emptyViewText;
    /**
     * Shared by both variants: whichever is created first is returned from then on.
     */
    private EmptyLayout emptyView;
    private boolean picEmptyView;
    private int emptyViewImageResId;
    private int pageSize = 10;
    /**
     * Assigned in initExtra during the parent constructor. It has no initializer, so the value
     * survives; adding an initializer would overwrite it once the super call returns.
     */
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;
    /**
     * Read each time onLoadMore fires, so it may be set after construction; while it is null the
     * callback is skipped.
     */
    private LoadMoreListener listener;
    public RecyclerView.Adapter adapter;

    public CommentListView(@NonNull Context context) {
        super(context);
    }

    public CommentListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the caller-set emptyViewText, which must be set before the first empty update because
     * the view is built only once.
     */
    private View createPicEmptyView() {
        if (emptyView == null) {
            emptyView = (EmptyLayout) View.inflate(getContext(), R.layout.item_dynamic_detail_empty, null);
            EmptyLayoutManager.showNoDataPage(emptyView, true, 4, emptyViewText);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(layoutParams);
        }
        return emptyView;
    }

    private View createTextEmptyView() {
        if (emptyView == null) {
            emptyView = (EmptyLayout) View.inflate(getContext(), R.layout.item_dynamic_detail_empty, null);
            // This variant ignores emptyViewText and always uses the default string resource.
            String defaultText = ResourceUtil.getString(R.string.works_player_comment_comment_list_default_text);
            EmptyLayoutManager.showNoDataPage(emptyView, true, 4, defaultText);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(layoutParams);
        }
        return emptyView;
    }

    @Override
    protected View createEmptyView() {
        if (picEmptyView) {
            return createPicEmptyView();
        } else {
            return createTextEmptyView();
        }
    }

    @Override
    protected void initExtra() {
        // The loading panel stays visible until the first updateList hides it.
        showLoadingView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.getInstance());
        listView.setLayoutManager(layoutManager);
        // 此方法在父类构造中调用，字段初始值尚未生效，因此直接传入数值
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                if (listener != null) {
                    listener.onLoadMore2();
                }
                // logger is read when the callback runs, by which time field initialization has
                // set it.
                logger.info("onLoadMore");
            }
        };
        listView.addOnScrollListener(loadMoreListener);
    }

    /**
     * 刷新列表
     * @param scrollToTop    是否滚动到首项
     */
    public void updateList(List beans, boolean scrollToTop) {
        // Without an adapter the list is not refreshed, but the empty or list state still updates;
        // beans is used only to decide emptiness, so null or size 0 shows the empty page.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (scrollToTop) {
                listView.scrollToPosition(0);
            }
        }

        if (beans != null && beans.size() > 0) {
            hideDefaultView();
        } else {
            showDefaultView();
        }

        // Loading is hidden on every call, whether or not any data arrived.
        hideLoadingView();
    }

    /**
     * 设置适配器
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public void setEmptyViewImageResourceId(int emptyViewImageResId) {
        this.emptyViewImageResId = emptyViewImageResId;
    }

    public void setEmptyViewTextContent(String emptyViewText) {
        this.emptyViewText = emptyViewText;
    }

    public void setListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * 设置是否为图片空白页面
     * @param picEmptyView   标记
     */
    public void setPicEmptyView(boolean picEmptyView) {
        // Takes effect only if set before the first empty updateList, because the empty view is
        // cached after that.
        this.picEmptyView = picEmptyView;
    }

    /**
     * 加载更多
     */
    public interface LoadMoreListener {

        void onLoadMore2();

    }
}
