/*
 * Displays the comment list of a work inside a RelativeLayout: a RecyclerView driven by an
 * AlbumListAdapter, and a FrameLayout container that holds the loading, empty or no-network page
 * over it. It implements WorkCommentHost, so a presenter drives it through calls such as
 * setCommentList, addComments, onCommentRemoved and onLoadFinished. It calls back to that
 * presenter to load the first page, the next page or a retry. Count changes go out through two
 * listeners: CommentCountListener for totals, and AdapterCountListener for the number of rows.
 * setCommentManager must be called before setCommentList or getCommentId, because both read the
 * manager without a null check.
 */
package com.vv51.mvbox.player.discoverplayer.comment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import commenthelper.ListCommentHelper;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.repository.entities.WorkCommentBean;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

public class WorkCommentLayout extends RelativeLayout implements WorkCommentHost {

    /**
     * Gets load requests: false from the load-more listener, true from the retry button.
     */
    private EventListener presenter;

    private RecyclerView recyclerView;

    /**
     * Created in initView, so it stays null in the layout editor, where initView returns early.
     */
    private AlbumListAdapter adapter;
    /**
     * Holds at most one status page at a time, because every path that adds to it removes the old
     * views first.
     */
    private FrameLayout container;
    // 无数据页面
    private EmptyLayout emptyLayout;

    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    private WorkCommentManager commentManager;

    CommentCountListener commentCountListener;

    private AdapterCountListener adapterCountListener;

    private ListCommentHelper helper;
    /**
     * Read from the wcl_from_type attribute, default 0; value 1 turns off overscroll and picks the
     * other empty-page style.
     */
    private int mode;

    View loadingView;
    /**
     * Captured in onFinishInflate, so it is only set for views inflated from XML.
     */
    private int defaultScrollY;

    /**
     * 评论框的高度
     */
    private int commentContainerHeight = -1;

    /**
     * Reports the adapter's current row count; the adapter must exist here, because it is read
     * without a null check.
     */
    private void notifyAdapterCount() {
        if (adapterCountListener != null) {
            adapterCountListener.onCountChanged(adapter.getItemCount());
        }
    }

    public int getDefaultScrollY() {
        return defaultScrollY;
    }

    public interface CommentCallback {
        void onCommentClick(WorkCommentBean comment);

        void onLikeClick(WorkCommentBean comment);

        void onMoreClick(WorkCommentBean comment, boolean isOwner, boolean showTop);

        void onFoldClick(WorkVerticalCommentLayout.BottomType type, WorkCommentBean comment);

        void onUnfoldClick(WorkVerticalCommentLayout.BottomType type, WorkCommentBean comment);

        void onReplyClick(WorkCommentBean comment, int replyPos, int replyOffset);

        void onInsertText(String name, WorkCommentBean comment);

        boolean isAllowedUser();

    }

    public interface CommentCountListener {

        void onCountChanged(long commentId, int deltaCount, boolean isNeedMergeCount);

    }

    public interface AdapterCountListener {
        void onCountChanged(int adapterCount);
    }

    public WorkCommentLayout(@NonNull Context context) {
        this(context, null);
    }

    public WorkCommentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readAttributes must run before initView, because initView reads mode.
     */
    public WorkCommentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        // The TypedArray is recycled in the finally block, so it goes back to the pool even if
        // reading the attribute throws.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.WorkCommentLayout);

        try {
            mode = attributes.getInt(R.styleable.WorkCommentLayout_wcl_from_type, 0);
        } finally {
            attributes.recycle();
        }
    }

    private void initView() {
        // Inflates with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_work_comment_list, this, true);
        // The layout preview stops here, so the recycler, adapter, listener, container and helper
        // stay null there.
        if (isInEditMode()) {
            return;
        }
        recyclerView = findViewById(R.id.rv_dynamic_detail_comment);
        if (mode == 1) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AlbumListAdapter();
        recyclerView.setAdapter(adapter);

        // Asks the presenter for the next page. Before setPresenter the request is dropped without
        // error.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(linearLayoutManager, 10) {
            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadComments(false);
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
        container = findViewById(R.id.fl_dynamic_detail_view_container);
        helper = new ListCommentHelper(this, recyclerView);
    }

    /**
     * Does nothing if either is null, so a manager set in the layout editor is only stored, not
     * bound.
     */
    private void bindCommentManager(WorkCommentManager manager) {
        if (adapter == null || manager == null) {
            return;
        }
        adapter.setManager(manager);
    }

    private void clearContainer() {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    /**
     * Runs only after inflation from XML, when the scroll position is still at its starting value.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        defaultScrollY = getScrollY();
    }

    /**
     * The callback goes straight to the adapter and is not kept here, so in the layout editor,
     * where there is no adapter, it is lost.
     */
    public void setCallback(CommentCallback callback) {
        if (adapter != null) {
            adapter.setCallback(callback);
        }
    }

    public void setCommentCountChangeListener(CommentCountListener listener) {
        commentCountListener = listener;
    }

    /**
     * The manager is both stored here, for getCommentId and setCommentList, and passed to the
     * adapter.
     */
    public void setCommentManager(WorkCommentManager manager) {
        this.commentManager = manager;
        bindCommentManager(manager);
    }

    /**
     * 评论成功,添加对应的评论到UI页面上
     */
    @Override
    public void addComments(@NonNull List<WorkCommentBean> commentList, boolean needScroll, int index, int delta) {
        clearContainer();
        if (commentCountListener != null) {
            // Sends 1 as the first argument and the inserted count as the delta, with no merge.
            commentCountListener.onCountChanged(1, delta, false);
        }
        adapter.setData(commentList);
        if (needScroll) {
            recyclerView.scrollToPosition(0);
            adapter.notifyItemInserted(index);
        } else {
            adapter.notifyItemAdded(index);
        }
        notifyAdapterCount();
    }

    @Override
    public void onCommentCountChanged(long commentId) {
        if (commentCountListener != null) {
            commentCountListener.onCountChanged(commentId, 0, true);
        }
        notifyAdapterCount();
    }

    @Override
    public void showNetworkError() {
        container.removeAllViews();
        View view = createNoNetView();
        if (view == null) {
            return;
        }
        if (view.getParent() == null) {
            container.addView(emptyLayout);
        }
    }

    @Override
    public void onLoadFinished(boolean success) {
        if (loadMoreListener != null) {
            loadMoreListener.setHasMore(success);
            loadMoreListener.onLoadComplete();
        }
        if (adapter != null) {
            if (success) {
                adapter.enableLoadMore();
            } else {
                adapter.disableLoadMore();
            }
        }
    }

    /**
     * 移除loading view
     */
    protected void removeLoadingView() {
        // Only removes the view if it is attached; the parent cast assumes it was added to a
        // FrameLayout, which is what showLoading does with container.
        if (loadingView != null && loadingView.getParent() != null) {
            FrameLayout parent = (FrameLayout) loadingView.getParent();
            parent.removeView(loadingView);
        }
    }

    /**
     * 显示正在加载中的界面
     */
    @Override
    public void showLoading() {
        // Clearing first makes the loading view the only child, whatever status page was shown
        // before.
        container.removeAllViews();
        View view = createLoadingView();
        if (view == null) {
            return;
        }
        if (view.getParent() == null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setVisibility(View.VISIBLE);
            container.addView(view);
        }
    }

    /**
     * 获取页面loading 的view
     */
    protected View createLoadingView() {
        // Inflated once with the application context and cached. attachToRoot is false, so the
        // view gets the container's layout params but is only added by showLoading.
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getContext().getApplicationContext())
                    .inflate(R.layout.work_comment_dialog_loading, container, false);
        }
        return loadingView;
    }

    public void setAdapterCountCallback(AdapterCountListener listener) {
        adapterCountListener = listener;
    }

    /**
     * Throws a NullPointerException if called before setCommentManager.
     */
    public long getCommentId() {
        return commentManager.getTargetCommentId();
    }

    @Override
    public void refreshComment(WorkCommentBean target) {
        if (adapter == null) {
            return;
        }
        if (target == null) {
            return;
        }

        List<WorkCommentBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            WorkCommentBean workCommentBean = data.get(i);
            if (target.getCommentID() == workCommentBean.getCommentID()) {
                if (target.getBottomType() == WorkVerticalCommentLayout.BottomType.UNFOLD_DEFAULT) {
                    recyclerView.scrollToPosition(i);
                }
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * 获取当前数据列表
     */
    public List<WorkCommentBean> getDataList() {
        // Returns null only when there is no adapter, which is the layout editor case.
        return adapter == null ? null : adapter.getData();
    }

    /**
     * 设置评论数据
     */
    @Override
    public void setCommentList(@Nullable List<WorkCommentBean> comments) {
        if (comments == null || comments.isEmpty()) {
            showEmptyPage();
            return;
        }
        clearContainer();
        removeLoadingView();
        removeEmptyView();
        adapter.setData(comments);
        adapter.notifyDataSetChanged();
        commentManager.resetTargetComment();
    }

    @Override
    public void onCommentRemoved(@NonNull List<WorkCommentBean> workCommentBeans, WorkCommentBean deletedComment, boolean isSubComment, int index) {
        adapter.setData(workCommentBeans);
        if (workCommentBeans.isEmpty()) {
            showEmptyPage();
            adapter.notifyDataSetChanged();
        } else {
            if (isSubComment) {
                adapter.notifyItemRemoved(index);
            } else {
                adapter.notifyItemChanged(index);
            }
        }
        updateCommentCount(deletedComment, isSubComment);
    }

    public void updateCommentCount(WorkCommentBean comment, boolean isSubComment) {
        if (commentCountListener == null) {
            return;
        }
        // Worked example: a sub comment with a comment count of 3 that is not second level gives
        // 3; if it is also second level, 3 more gives 6. The listener then gets -7.
        int deltaCount = isSubComment ? comment.getCommentCount() : 0;
        if (comment.isSecondLevelComment()) {
            deltaCount += comment.getCommentCount();
        }
        //-1 for delete single comment
        commentCountListener.onCountChanged(-(1 + deltaCount), 0, false);
        notifyAdapterCount();
    }

    /**
     * 显示空数据页面
     */
    private void showEmptyPage() {
        container.removeAllViews();
        if (emptyLayout == null) {
            emptyLayout = new EmptyLayout(getContext());
            emptyLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Mode 1 passes style 4 and every other mode passes style 2 to EmptyLayoutManager; the
        // text is the same in both cases.
        if (mode == 1) {
            EmptyLayoutManager.showNoDataPage(emptyLayout, true, 4, ResourceUtil.getString(R.string.work_comment_detail_empty));
        } else {
            EmptyLayoutManager.showNoDataPage(emptyLayout, true, 2, ResourceUtil.getString(R.string.work_comment_detail_empty));
        }
        container.removeAllViews();
        container.addView(emptyLayout);
    }

    /**
     * 无网络时的提示页面
     */
    protected View createNoNetView() {
        if (emptyLayout == null) {
            emptyLayout = new EmptyLayout(getContext());
            emptyLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Each call sets the retry action again, so a click always goes to onRetryClicked on this
        // instance.
        EmptyLayoutManager.showNoNetPage(emptyLayout, true, ResourceUtil.getString(R.string.http_network_failure_try_click), view -> onRetryClicked(view));
        return emptyLayout;
    }

    /**
     * 重试加载事件
     */
    private void onRetryClicked(View view) {
        // true asks for a fresh load, unlike the load-more path, which passes false; there is no
        // null check, so a presenter must be set before the retry page can be tapped.
        presenter.loadComments(true);
    }

    public void setReplyId(long commentID) {
        adapter.setReplyId(commentID);
    }

    @Override
    public void setPresenter(EventListener presenter) {
        this.presenter = presenter;
    }

    /**
     * 移除空数据布局
     */
    protected void removeEmptyView() {
        // Only removes the layout while it is attached; the parent cast assumes a FrameLayout,
        // which is what container is.
        if (emptyLayout != null && emptyLayout.getParent() != null) {
            FrameLayout parent = (FrameLayout) emptyLayout.getParent();
            parent.removeView(emptyLayout);
        }
    }

    public void scrollToPosition(int scrollToPosition) {
        // Positions at or past the row count are ignored: with 5 rows, 4 scrolls and 5 does
        // nothing.
        if (recyclerView == null || adapter.getItemCount() <= scrollToPosition) {
            return;
        }
        recyclerView.scrollToPosition(scrollToPosition);
    }

    @Override
    public void addComment(WorkCommentBean comment) {
        if (adapter != null) {
            // Sub comments use the same adapter insert, so the adapter decides where each kind of
            // comment goes.
            adapter.insertComment(comment);
        }
    }

    @Override
    public void addSubComment(WorkCommentBean subComment) {
        if (adapter != null) {
            adapter.insertComment(subComment);
        }
    }


    @Override
    public void updateComment(WorkCommentBean comment) {
        if (adapter != null) {
            adapter.updateComment(comment);
        }
    }

    /** Draws the rows again (the draft or a reply target changed). */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void clearComments() {
        if (adapter != null) {
            // Clears only the adapter; status pages in the container stay as they are.
            adapter.clear();
        }
    }

    public void onScrolled(int stateValue) {
        // Passes the scroll state on to the ListCommentHelper built in initView.
        helper.onScrolled(stateValue);
    }

    public void setCommentContainerHeight(int commentContainerHeight) {
        this.commentContainerHeight = commentContainerHeight;
    }

}
