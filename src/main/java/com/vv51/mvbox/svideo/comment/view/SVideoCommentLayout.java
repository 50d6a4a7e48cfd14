/*
 * Shows the comment list of a short video, with a full-area container that overlays loading,
 * network-error and empty states on the list. It is the view side of a presenter held as
 * AlbumCompileView: scrolling near the end asks it for more comments, the retry button asks for a
 * fresh load, and the presenter pushes results back through showComments, onCommentAdded,
 * onCommentDeleted and onLoadMoreComplete. Each overlay state clears the container before adding
 * its own view, so at most one overlay is shown at a time. Comment count changes leave as signed
 * deltas through CommentCountListener. setCommentManager must be called before showComments or
 * getCommentId, which use the manager directly, and setPresenter before load-more or retry can
 * reach a presenter.
 */
package com.vv51.mvbox.svideo.comment.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.repository.entities.SVideoCommentBean;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

public class SVideoCommentLayout extends RelativeLayout implements AlbumCompilePresenter {

    private RecyclerView recyclerView;
    private AlbumListAdapter adapter;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;
    private EmptyLayout emptyLayout;
    /**
     * Inflated once and reused; the same instance moves in and out of the container.
     */
    View loadingView;
    private int containerHeight = -1;
    /**
     * Supplies the comment id and the shared data source, and is told when comments are shown.
     */
    private HomeHotTable commentManager;
    /**
     * Overlay host for loading, error and empty views, laid over the list.
     */
    private FrameLayout containerLayout;
    private AlbumCompileView presenter;
    /**
     * Optional; when null, count changes are simply not reported.
     */
    CommentCountListener commentCountListener;

    public SVideoCommentLayout(@NonNull Context context) {
        this(context, null);
    }

    public SVideoCommentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVideoCommentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_svideo_comment_list, this, true);
        recyclerView = findViewById(R.id.rv_dynamic_detail_comment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AlbumListAdapter();
        recyclerView.setAdapter(adapter);
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager,
                10) {
            @Override
            public void onLoadMore() {
                // Load-more scrolls are ignored once onDestroy has cleared the presenter.
                if (presenter != null) {
                    presenter.loadComments(false);
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
        containerLayout = findViewById(R.id.fl_dynamic_detail_view_container);
    }

    @Override
    public void setPresenter(AlbumCompileView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNetError() {
        containerLayout.removeAllViews();
        View view = getNetErrorView();
        // getNetErrorView returns the error layout, reconfigured on each call; it is added only if
        // it is not already attached somewhere.
        if (null != view && view.getParent() == null) {
            containerLayout.addView(emptyLayout);
        }
    }

    private void onRetryClick(View view) {
        // true asks the presenter for a fresh load, while load-more scrolling passes false.
        presenter.loadComments(true);
    }

    @Override
    public void showLoading() {
        containerLayout.removeAllViews();
        View loadingView = getLoadingView();
        // Skipped when the loading view already has a parent, so it is never added twice.
        if (null != loadingView && loadingView.getParent() == null) {
            loadingView.setBackgroundColor(Color.TRANSPARENT);
            loadingView.setVisibility(View.VISIBLE);
            containerLayout.addView(loadingView);
        }
    }

    protected View getLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getContext().getApplicationContext())
                    .inflate(R.layout.svideo_comment_dialog_loading, containerLayout, false);
        }
        return loadingView;
    }

    protected View getNetErrorView() {
        // Created once and shared with the empty-data page; each call reconfigures it as the
        // no-network page with a retry action.
        if (emptyLayout == null) {
            emptyLayout = new EmptyLayout(getContext());
            emptyLayout.setLayoutParams(new FrameLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // 显示错误页面，并点击设置可重新请求
        EmptyLayoutManager.showNoNetPage(emptyLayout, true,
                ResourceUtil.getString(R.string.http_network_failure_try_click),
                this::onRetryClick);

        return emptyLayout;
    }

    protected void removeLoadingView() {
        // The parent is cast to FrameLayout because these overlay views are only ever added to the
        // container.
        if (loadingView != null && loadingView.getParent() != null) {
            ((FrameLayout) loadingView.getParent()).removeView(loadingView);
        }
    }

    protected void removeEmptyView() {
        if (emptyLayout != null && emptyLayout.getParent() != null) {
            ((FrameLayout) emptyLayout.getParent()).removeView(emptyLayout);
        }
    }

    @Override
    public void onCommentCountChanged(int countDelta) {
        if (commentCountListener != null) {
            commentCountListener.onCountChanged(countDelta);
        }
    }

    @Override
    public void showComments(@Nullable List<SVideoCommentBean> dataList) {
        // A non-empty list clears every overlay, replaces the adapter data and redraws all rows;
        // null or empty shows the empty page instead.
        if (dataList != null && !dataList.isEmpty()) {
            clearContainer();
            removeLoadingView();
            removeEmptyView();
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
            commentManager.onCommentsShown();
        } else {
            showEmptyPage();
        }
    }

    private void clearContainer() {
        if (containerLayout.getChildCount() > 0) {
            containerLayout.removeAllViews();
        }
    }

    /**
     * Reuses the same EmptyLayout as the network-error page, reconfigured here as the no-data
     * page.
     */
    private void showEmptyPage() {
        containerLayout.removeAllViews();
        if (null == emptyLayout) {
            emptyLayout = new EmptyLayout(getContext());
            emptyLayout.setLayoutParams(new FrameLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        EmptyLayoutManager.showNoDataPage(
                emptyLayout, true, 4,
                ResourceUtil.getString(R.string.dynamic_detail_empty)
        );
        containerLayout.removeAllViews();
        containerLayout.addView(emptyLayout);
    }

    public void setCommentManager(HomeHotTable commentManager) {
        this.commentManager = commentManager;
        bindCommentManager(commentManager);
    }

    /**
     * Links the adapter's source with the manager's source; nothing happens until both exist.
     */
    private void bindCommentManager(HomeHotTable commentManager) {
        if (adapter == null || commentManager == null) {
            return;
        }
        AlbumListAdapter.bindSource(AlbumListAdapter.getSource(), commentManager.getSource());
    }

    @Override
    public void updateComment(SVideoCommentBean commentBean) {
        if (adapter != null) {
            adapter.updateComment(commentBean);
        }
    }

    @Override
    public void refreshComment(SVideoCommentBean commentBean) {
        if (adapter == null) {
            return;
        }
        // Scans for the first row with the same comment id; if none matches, nothing is redrawn.
        if (commentBean == null) {
            return;
        }
        List<SVideoCommentBean> commentBeans = adapter.getDataList();
        for (int i = 0; i < commentBeans.size(); i++) {
            if (commentBean.getCommentID() == commentBeans.get(i).getCommentID()) {
                // Only the UNFOLD_DEFAULT bottom type scrolls the list to that row before
                // redrawing it.
                if (commentBean.getBottomType() == SVideoVerticalCommentLayout.BottomType.UNFOLD_DEFAULT) {
                    recyclerView.scrollToPosition(i);
                }
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onCommentAdded(@NonNull List<SVideoCommentBean> dataList, boolean isFirstLevel, int position) {
        // Any overlay such as the empty page is removed first so the new comment is visible.
        clearContainer();
        if (commentCountListener != null) {
            // Each added comment counts as +1, whether first level or reply.
            commentCountListener.onCountChanged(1);
        }
        adapter.setDataList(dataList);
        // A new first-level comment goes to the top, so the list is scrolled to 0 and row 0 is
        // announced as inserted; a reply is passed to the adapter by position.
        if (isFirstLevel) {
            recyclerView.scrollToPosition(0);
            adapter.notifyItemInserted(0);
        } else {
            adapter.notifyReplyInserted(position);
        }
    }

    @Override
    public void onCommentDeleted(@NonNull List<SVideoCommentBean> dataList, SVideoCommentBean comment,
                                 boolean isFirstLevel, int position) {
        // The new list is set before any notify call so the adapter reports the updated size.
        adapter.setDataList(dataList);
        if (dataList.isEmpty()) {
            showEmptyPage();
            adapter.notifyDataSetChanged();
        } else {
            // A first-level deletion removes the row at position; otherwise the row at position is
            // redrawn instead of removed.
            if (isFirstLevel) {
                adapter.notifyItemRemoved(position);
            } else {
                adapter.notifyItemChanged(position);
            }
        }
        updateCommentCount(comment, isFirstLevel);
    }

    /**
     * The delta is the deleted comment plus its counted replies. Example: a first-level comment
     * with commentCount 3 gives 3 + 1 = 4 and reports -4. A reply that is not first level but is a
     * second-level comment with commentCount 2 gives -3.
     */
    public void updateCommentCount(SVideoCommentBean comment, boolean isFirstLevel) {
        if (commentCountListener == null) {
            return;
        }
        int countDelta = 0;
        if (isFirstLevel) {
            countDelta += comment.getCommentCount();
        }

        if (comment.isSecondLevelComment()) {
            countDelta += comment.getCommentCount();
        }
        // 删除自身
        countDelta += 1;
        commentCountListener.onCountChanged(-countDelta);
    }

    @Override
    public long getCommentId() {
        // Fails if setCommentManager has not been called.
        return commentManager.getCommentId();
    }

    public void setReplyId(long replyId) {
        adapter.setReplyId(replyId);
    }

    public void setCallback(Callback2 callback) {
        if (adapter != null) {
            adapter.setCallback(callback);
        }
    }

    @Override
    public void onLoadMoreComplete(boolean hasMore) {
        // The scroll listener is told first whether more pages exist, then the footer switches
        // between load-more and no-more.
        if (loadMoreListener != null) {
            loadMoreListener.setHasMore(hasMore);
            loadMoreListener.onLoadComplete();
        }
        if (adapter != null) {
            if (hasMore) {
                adapter.showLoadMoreFooter();
            } else {
                adapter.showNoMoreFooter();
            }
        }
    }

    public void onDestroy() {
        // Drops the presenter reference so later load-more scrolls no longer reach it.
        presenter = null;
    }

    public void setCommentCountChangeListener(CommentCountListener commentCountListener) {
        this.commentCountListener = commentCountListener;
    }

    public void scrollToPosition(int position) {
        // Positions at or beyond the item count are ignored.
        if (recyclerView != null && adapter.getItemCount() > position) {
            recyclerView.scrollToPosition(position);
        }
    }

    public List<SVideoCommentBean> getDataList() {
        // Returns null only if the adapter does not exist.
        return adapter == null ? null : adapter.getDataList();
    }

    public void setCommentContainerHeight(int height) {
        containerHeight = height;
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    public interface CommentCountListener {
        void onCountChanged(int delta);
    }

    public interface Callback2 {

        void onAvatarClick(SVideoCommentBean commentBean);

        void onItemClick(SVideoCommentBean commentBean);

        void onItemLongClick(SVideoCommentBean commentBean);

        void onBottomClick(SVideoVerticalCommentLayout.BottomType bottomType,
                           SVideoCommentBean commentBean);

        void onLikeClick(SVideoCommentBean commentBean);

        void onReplyClick(String nickName, SVideoCommentBean commentBean);

        boolean isCommentEnabled();

        boolean canAuthorLike();
    }
}
