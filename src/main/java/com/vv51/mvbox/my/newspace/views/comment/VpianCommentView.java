/*
 * Hosts a RecyclerView of comments driven by a CommentPresenter. As a CommentView it lets the
 * presenter push page loads, single-item changes and reply changes into the CommentAdapter. A
 * scroll listener asks the presenter for more comments, and a loading layout stretched to fill the
 * view shows from construction until a load arrives. contentContainer switches in an empty-state
 * layout when the list is empty. An optional CommentCountChangeListener receives count changes and
 * finished loads, and active stays true until onDestroy.
 */
package com.vv51.mvbox.my.newspace.views.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.repository.entities.http.VpFirstLevelCommentBean;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.R;

import com.vv51.mvbox.comment.DeleteButtonPolicy;
import comment.PlayControlCallback;

import logging.Logger;

import java.util.List;

public class VpianCommentView extends RelativeLayout implements CommentView {

    private static Logger logger = Logger.forName(VpianCommentView.class.getCanonicalName());

    private CommentAdapter adapter;
    private FrameLayout contentContainer;

    private CommentPresenter presenter;
    private EmptyLayout emptyLayout;

    /**
     * Passed to the load-more scroll listener when it is created in initView.
     */
    private int pageSize = 10;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    /**
     * Package-private and possibly null, so every call site checks it first.
     */
    CommentCountChangeListener commentCountListener;

    private boolean active;

    public VpianCommentView(Context context) {
        this(context, null);
    }

    public VpianCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpianCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        active = true;
    }


    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }


    /**
     * The adapter is created in initView, so after construction the presenter is always passed on
     * to it as well.
     */
    @Override
    public void setPresenter(CommentPresenter presenter) {
        this.presenter = presenter;
        if (adapter != null) {
            adapter.setPresenter(presenter);
        }
    }


    private void clearContainer() {
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
    }


    private void hideLoading() {
        loadingLayout.setVisibility(GONE);
    }


    private void showLoading() {
        loadingLayout.setVisibility(VISIBLE);
    }


    private void expandLoadingLayout() {
        // Stretching the loading layout to match its parent makes it cover the whole view during
        // the first load.
        LayoutParams params = (LayoutParams) loadingLayout.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        loadingLayout.setLayoutParams(params);
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.vp_dialog_comment_layout, this, true);
        recyclerView = findViewById(R.id.rv_dynamic_detail_comment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        // The presenter is read when the listener fires, so one set after construction is still
        // used.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, pageSize) {
            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadMoreComments();
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
        contentContainer = findViewById(R.id.fl_dynamic_detail_view_container);
        loadingLayout = findViewById(R.id.ll_works_player_comment_list_inload);
        expandLoadingLayout();
        // Loading starts visible and is hidden by the first page load or by a reply change that
        // empties the list.
        showLoading();
    }


    private void showEmptyView() {
        // Inflated once and reused. Clearing contentContainer first keeps it from being added
        // twice.
        if (emptyLayout == null) {
            emptyLayout = (EmptyLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_detail_empty, contentContainer, false);
        }
        contentContainer.removeAllViews();
        contentContainer.addView(emptyLayout);
    }


    @Override
    public void addComment(VpFirstLevelCommentBean comment) {
        if (adapter != null) {
            adapter.addItem(comment);
        }
    }

    @Override
    public void updateComment(VpFirstLevelCommentBean comment) {
        if (adapter != null) {
            adapter.updateItem(comment);
        }
    }

    @Override
    public void removeComment(VpFirstLevelCommentBean comment) {
        if (adapter != null) {
            adapter.removeItem(comment);
        }
    }

    @Override
    public void onReplyChanged(@NonNull List<VpFirstLevelCommentBean> comments, VpFirstLevelCommentBean comment,
                               boolean deletion, int position) {
        // An emptied list shows the empty view, but the adapter is still updated and notified
        // below.
        if (comments.isEmpty()) {
            showEmptyView();
            hideLoading();
        }
        // The full list is replaced first, so the position-based notification below refers to the
        // new data.
        adapter.setData(comments);
        if (deletion) {
            adapter.notifyItemRemoved(position);
        } else {
            adapter.notifyItemChanged(position);
        }
        updateCommentCount(comment, deletion);
    }

    @Override
    public void onCommentsPageLoaded(@NonNull List<VpFirstLevelCommentBean> comments, boolean shouldScrollToBottom, int scrollToPosition) {
        clearContainer();
        hideLoading();
        adapter.setData(comments);
        // Despite the flag's name, this branch scrolls to position 0 and rebinds every item.
        if (shouldScrollToBottom) {
            recyclerView.smoothScrollToPosition(0);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.scrollToPosition(scrollToPosition);
            // Requires a comment at scrollToPosition with a non-null child list.
            VpFirstLevelCommentBean comment = comments.get(scrollToPosition);
            int index = comment.getChild().size() - 1;
            // Example: 4 children give index 3, so the fourth child is dropped and 3 remain.
            // SubCommentLayout then sees exactly 3 displayed, which gives expandState 1.
            if (index == 3) {
                comment.getChild().remove(index);
            }
            adapter.notifyItemChanged(scrollToPosition);
        }

        if (commentCountListener != null) {
            commentCountListener.onCommentsLoaded();
        }
    }

    @Override
    public void updateCommentCount(VpFirstLevelCommentBean comment, boolean deletion) {
        if (deletion) {
            if (commentCountListener != null) {
                commentCountListener.onCommentCountChanged(comment.getCommentCount() + 1);
            }
        } else {
            if (commentCountListener != null) {
                commentCountListener.onCommentCountChanged(1);
            }
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void refreshComment(VpFirstLevelCommentBean comment) {
        if (adapter != null) {
            adapter.updateItem(comment);
        }
    }

    @Override
    public void onFirstPageLoaded(@NonNull List<VpFirstLevelCommentBean> comments) {
        hideLoading();
        clearContainer();
        if (comments.size() == 0) {
            showEmptyView();
        } else {
            adapter.setData(comments);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until setPresenter has been called.
     */
    public void refresh() {
        if (presenter == null) {
            return;
        }
        presenter.refreshComments();
    }

    /**
     * Requires a presenter to have been set, because it is dereferenced without a null check.
     */
    public void onDestroy() {
        this.active = false;
        presenter.onDestroy();
    }

    public void setCommentCountChangeListener(CommentCountChangeListener listener) {
        commentCountListener = listener;
    }


    public interface CommentCountChangeListener {
        void onCommentCountChanged(long count);

        void onCommentsLoaded();
    }


    /**
     * Decides from a user ID string whether a comment's delete button is shown.
     */
    public interface DeleteChecker {
        /**
         * By default, permission is decided by DeleteButtonPolicy.canDelete for the user ID
         * string.
         */
        public static final DeleteChecker DEFAULT_CHECKER = DeleteButtonPolicy::canDelete;

        boolean canDeleteComment(String uid);
    }

    /**
     * Passes the checker to the adapter and ignores null.
     */
    public void setOnCheckNeedShowDeleteButtonListener(DeleteChecker deleteChecker) {
        if (deleteChecker != null && adapter != null) {
            adapter.setDeleteChecker(deleteChecker);
        }
    }

    /**
     * 子评论操作回调
     */
    public void setSubCommentOperationCallback(PlayControlCallback callback) {
        // The adapter is created in initView, so the callback normally reaches it.
        if (adapter == null) return;
        adapter.setOperationCallback(callback);
    }

}
