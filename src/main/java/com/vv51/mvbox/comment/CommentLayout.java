/*
 * Renders the comment list of a detail page and acts as the CommentView for a CommentPresenter.
 * The presenter pushes data in through showComments, showCommentsAt, updateCommentAt,
 * refreshComment and refreshPraise. The view calls back into the presenter on scroll-to-bottom and
 * on avatar or nickname taps. An inner CommentAdapter keeps its own copy of the list, and each row
 * holder forwards clicks to the presenter or to a CommentActionListener. Count changes go to an
 * optional CommentCountListener. An empty result swaps an EmptyLayout into a separate container.
 * setPresenter must be called before load-more or user taps reach anything, and onDestroy drops
 * the presenter again.
 */
package com.vv51.mvbox.comment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.module.AuthBadgeHelper;
import com.vv51.mvbox.repository.entities.BaseDynamicCommentBean;
import com.vv51.mvbox.repository.entities.DynamicCommentBean;
import com.vv51.mvbox.repository.entities.DynamicSubCommentBean;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ExpressionPreviewUtil;
import com.vv51.mvbox.util.LevelDrawables;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.vvlive.selfview.LinkMovement;
import span.CommentSpanBuilder;
import widget.PlayPermission;
import expression.ExpressionLoader;
import expression.ExpressionManager;
import reply.HandlerCallback;

/**
 * 动态详情评论
 */
public class CommentLayout extends RelativeLayout implements CommentView {

    private FrameLayout contentContainer;
    private EmptyLayout emptyLayout;
    private CommentAdapter adapter;
    private RecyclerView commentList;
    private CommentPresenter presenter;
    /**
     * Optional and package-private; set through setCommentCountChangeListener. While it is null,
     * every count reset or decrease is silently dropped.
     */
    CommentCountListener commentCountListener;
    /**
     * Kept so setHasMore can update its paging state after each load.
     */
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;
    private int commentContainerHeight = -1;
    /**
     * Never null: it starts at DEFAULT and the setter ignores null, so bind can call canDelete
     * without a check.
     */
    @NonNull
    private DeleteButtonChecker deleteChecker = DeleteButtonChecker.DEFAULT;

    public CommentLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so initViews runs exactly once whichever way the view is
     * created.
     */
    public CommentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Removes the empty-state view (if present) so the comment list is visible again.
     */
    private void clearContainer() {
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
    }

    private void initViews() {
        // attachToRoot is true, so the layout's children become children of this RelativeLayout,
        // and the findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_dynamic_detail_comment, this, true);
        commentList = findViewById(R.id.rv_dynamic_detail_comment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        commentList.setLayoutManager(linearLayoutManager);
        adapter = new CommentAdapter();
        commentList.setAdapter(adapter);
        //滚动到底部加载更多
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(linearLayoutManager, 10) {
            @Override
            public void onLoadMore() {
                if (null != presenter) {
                    presenter.loadComments(false);
                }
            }
        };
        commentList.addOnScrollListener(loadMoreListener);

        contentContainer = findViewById(R.id.fl_dynamic_detail_view_container);
    }

    /**
     * The empty layout is inflated once, sized to fill the container and reused on later calls.
     */
    private void showEmptyView() {
        if (null == emptyLayout) {
            emptyLayout = (EmptyLayout) View.inflate(getContext(),
                    R.layout.item_dynamic_detail_empty, null);
            emptyLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        EmptyLayoutManager.showNoDataPage(emptyLayout, true,
                4, ResourceUtil.getString(R.string.dynamic_detail_empty));
        // Clearing first ensures the container holds only the empty layout. It also avoids adding
        // emptyLayout a second time while it still has this parent, which addView rejects.
        contentContainer.removeAllViews();
        contentContainer.addView(emptyLayout);
    }

    @Override
    public void setPresenter(CommentPresenter commentPresenter) {
        this.presenter = commentPresenter;
    }

    @Override
    public void decreaseCommentCount(int amount) {
        if (null != commentCountListener) {
            if (0 != amount) {
                commentCountListener.onCountDecreased(amount);
            }
        }
    }

    @Override
    public void updateCommentAt(List<DynamicCommentBean> newComments, BaseDynamicCommentBean comment,
                                boolean isMainComment, int position) {
        if (newComments.isEmpty()) { // 没有评论
            showEmptyView();
        }
        // The adapter's data must already match before notifyItemRemoved, or RecyclerView sees an
        // item count that disagrees with the notification.
        adapter.replaceComments(newComments);
        if (isMainComment) {
            adapter.notifyItemRemoved(position);
        } else {
            adapter.notifyItemChanged(position);
        }
        // Example: deleting a main comment with 2 sub-comments lowers the count by 3; deleting a
        // sub-comment lowers it by 1.
        updateCommentCount(comment, isMainComment);
    }

    @Override
    public void refreshComment(DynamicCommentBean comment) {
        if (adapter != null) {
            adapter.notifyCommentChanged(comment);
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        if (null != loadMoreListener) {
            loadMoreListener.setHasMore(hasMore);
            loadMoreListener.onLoadComplete();
        }
    }

    @Override
    public void updateCommentCount(BaseDynamicCommentBean comment, boolean isParent) {
        if (isParent) {
            if (null != commentCountListener) {
                commentCountListener.onCountDecreased(((DynamicCommentBean) comment).getSubCommentsAmount() + 1);
            }
        } else {
            if (null != commentCountListener) {
                commentCountListener.onCountDecreased(1);
            }
        }
    }

    @Override
    public void showCommentsAt(@NonNull List<DynamicCommentBean> comments, boolean isParent, int position) {
        clearContainer();
        if (null != commentCountListener) {
            commentCountListener.onCountReset();
        }
        adapter.replaceComments(comments);
        if (isParent) {
            commentList.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        } else {
            commentList.scrollToPosition(position);
            DynamicCommentBean parent = comments.get(position);
            // The parent's own sub-comment list is edited here, so the change is visible to
            // whoever else holds this bean.
            int lastIndex = parent.getSubComments().size() - 1;
            // Example: with 4 sub-comments lastIndex is 3, so the fourth is removed and 3 remain;
            // with 3 or fewer nothing is removed.
            if (lastIndex == 3) {
                parent.getSubComments().remove(lastIndex);
            }
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void refreshPraise(BaseDynamicCommentBean comment) {
        if (adapter != null) {
            adapter.refreshHeldPraise(comment);
        }
    }

    @Override
    public void showComments(@Nullable List<DynamicCommentBean> comments) {
        if (null == comments || comments.isEmpty()) {
            showEmptyView();
            return;
        }
        // Removes the empty view (if shown) before filling the list, so a non-empty result becomes
        // visible again.
        clearContainer();
        adapter.replaceComments(comments);
        adapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * After this, load-more and avatar or nickname taps reach no presenter; the adapter and
     * listeners stay attached.
     */
    public void onDestroy() {
        this.presenter = null;
    }

    public void scrollToTop() {
        if (null != commentList) {
            commentList.scrollToPosition(0);
        }
    }

    /**
     * The listener is held by the adapter and also passed to each row's SubCommentLayout and span
     * builders during bind.
     */
    public void setCallback(CommentActionListener callback) {
        if (null != adapter) {
            adapter.setActionListener(callback);
        }
    }

    public void setCommentContainerHeight(int commentContainerHeight) {
        this.commentContainerHeight = commentContainerHeight;
    }

    public void setCommentCountChangeListener(CommentCountListener commentCountListener) {
        this.commentCountListener = commentCountListener;
    }

    public void setOnCheckNeedShowDeleteButtonListener(DeleteButtonChecker deleteChecker) {
        if (deleteChecker != null) {
            this.deleteChecker = deleteChecker;
        }
    }

    public interface DeleteButtonChecker {
        /**
         * Delegates to DeleteButtonPolicy.canDelete with the comment author's user id.
         */
        DeleteButtonChecker DEFAULT = DeleteButtonPolicy::canDelete;
        /**
         * 检测是否需要显示评论指定id的删除按钮
         * @param userId 用户id
         * @return true = 显示；false = 隐藏
         */
        boolean canDelete(String userId);
    }

    public interface CommentCountListener {
        void onCountReset();
        void onCountIncreased(int num);
        void onCountDecreased(int num);
    }

    public interface CommentActionListener {
        void onDeleteClicked(BaseDynamicCommentBean comment);
        void onPraiseClicked(BaseDynamicCommentBean comment);
        void onContentClicked(DynamicCommentBean comment);
        void onTextAction(String text);
        void onSubCommentAction(DynamicSubCommentBean comment);
        void onCopyContent(String content);
        void onSubCommentClicked(int position, DynamicCommentBean comment);
    }

    /**
     * Holds its own list, filled only through replaceComments, so later changes to the caller's
     * list do not change item counts behind RecyclerView.
     */
    private class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

        @NonNull
        private List<DynamicCommentBean> comments= new ArrayList<>();
        private CommentActionListener actionListener;
        /**
         * Remembers the row whose praise was tapped. It is consumed at most once by
         * refreshHeldPraise and then cleared.
         */
        private CommentViewHolder pendingPraiseHolder;

        /**
         * The row is animated only when the held row still shows a comment with the same id. The
         * holder is cleared either way, so a later, unrelated refresh cannot animate a stale row.
         */
        void refreshHeldPraise(BaseDynamicCommentBean comment) {
            if (null == comment || null == pendingPraiseHolder) {
                return;
            }
            BaseDynamicCommentBean holdComment = pendingPraiseHolder.getComment();
            if (holdComment != null && holdComment.getCommentId() == comment.getCommentId()) {
                pendingPraiseHolder.updatePraiseState();
            }
            pendingPraiseHolder = null;
        }

        /**
         * Finds the first stored comment with the same id and rebinds it. The rebind reads the
         * adapter's stored bean, not the one passed in, which serves only for the lookup and the
         * sub-comment check.
         */
        void notifyCommentChanged(DynamicCommentBean comment) {
            if (comment == null) {
                return;
            }
            for (int i = 0; i < comments.size(); i++) {
                if (comment.getCommentId() == comments.get(i).getCommentId()) {
                    // When the passed comment has exactly 3 sub-comments, the list first scrolls
                    // to that row.
                    if (comment.getSubComments().size() == 3) {
                        commentList.scrollToPosition(i);
                    }
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        public void onBindViewHolder(CommentViewHolder holder, int position) {
            holder.bind(comments.get(position), position);
        }

        @Override
        public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dynamic_detail_comment, parent, false));
        }

        public void setActionListener(CommentActionListener actionListener) {
            this.actionListener = actionListener;
        }

        /**
         * Copies the references into the adapter's own list; null or an empty list leaves the
         * adapter empty.
         */
        public void replaceComments(List<DynamicCommentBean> comments) {
            this.comments.clear();
            if (null != comments && !comments.isEmpty()) {
                this.comments.addAll(comments);
            }
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }

        /**
         * Binds one comment row and routes its taps: avatar and nickname go to the presenter, and
         * content, praise, delete and expression taps go to the action listener or the expression
         * preview.
         */
        private class CommentViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

            ImageContentView avatar;
            TextView nickname;
            ImageView authIcon;
            ImageView vipIcon;
            TextView praiseCount;
            TextView contentView;
            TextView dateView;
            ImageView praiseIcon;
            TextView deleteView;
            LinearLayout praiseLayout;
            SubCommentLayout subCommentLayout;
            private ImageContentView expressionView;
            /**
             * Set on every bind, so clicks always act on the comment and position currently shown
             * in this recycled row.
             */
            private DynamicCommentBean comment;
            private int position;

            CommentViewHolder(View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.bsd_dynamic_comment_head);
                nickname = itemView.findViewById(R.id.tv_dynamic_comment_nickname);
                authIcon = itemView.findViewById(R.id.iv_han_card_sign);
                vipIcon = itemView.findViewById(R.id.sv_common_imagetext_vip);
                praiseCount = itemView.findViewById(R.id.tv_dynamic_comment_praise_num);
                praiseLayout = itemView.findViewById(R.id.ll_dynamic_comment_praise);
                praiseIcon = itemView.findViewById(R.id.iv_dynamic_comment_praise);
                contentView = itemView.findViewById(R.id.tv_dynamic_comment_content);
                dateView = itemView.findViewById(R.id.tv_dynamic_comment_date);
                deleteView = itemView.findViewById(R.id.tv_dynamic_comment_del);
                expressionView = itemView.findViewById(R.id.bsd_expression);

                // Starts with the not-praised icon until bind sets the real state.
                DrawableUtils.setImage(
                        getContext(),
                        praiseIcon,
                        R.drawable.icon_dynamic_detail_commnet_prasie_default);
                subCommentLayout = itemView.findViewById(R.id.dvc_dynamic_comment);
                itemView.setOnClickListener(this);
                avatar.setOnClickListener(this);
                nickname.setOnClickListener(this);
                contentView.setOnClickListener(this);
                // Both the text and the expression image copy the comment's text content on long
                // press, and return true so the press is consumed.
                contentView.setOnLongClickListener(this::onContentLongPressed);
                expressionView.setOnLongClickListener(this::onExpressionLongPressed);
                praiseLayout.setOnClickListener(this);
            }

            private void showExpression(DynamicCommentBean comment, ImageContentView textView) {
                // An expression is loaded only when its URL is non-empty and both width and height
                // are non-zero; otherwise the view is hidden.
                if (hasExpression(comment)) {
                    ExpressionLoader.load(
                            textView,
                            textView.getLayoutParams(),
                            new Pair2<>(comment.getExpressionWidth(), comment.getExpressionHeight()),
                            comment.getExpressionUrl());
                } else {
                    textView.setVisibility(GONE);
                }
            }

            private boolean hasExpression(DynamicCommentBean comment) {
                return !StringUtils.isEmpty(comment.getExpressionUrl())
                        && comment.getExpressionWidth() != 0
                        && comment.getExpressionHeight() != 0;
            }

            private boolean onContentLongPressed(View v) {
                copyContent();
                return true;
            }

            private boolean onExpressionLongPressed(View v) {
                copyContent();
                return true;
            }

            private void copyContent() {
                if (null != actionListener) {
                    actionListener.onCopyContent(comment.getContent());
                }
            }

            public void bind(DynamicCommentBean comment, int position) {
                this.position = position;
                this.comment = comment;

                ImageLoader2.load(avatar, comment.getPhoto(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
                nickname.setText(comment.getNickName());
                if (comment.getRealAuthInfo() != null) {
                    AuthBadgeHelper.showAuthInfo(authIcon.getContext(), authIcon, comment.getRealAuthInfo());
                } else {
                    authIcon.setVisibility(GONE);
                }
                // The context is cast to Activity here, so this layout must live in an Activity
                // context.
                PlayPermission.setNickName(nickname, comment.getNickName(), DensityUtils.dp2px(((Activity) getContext()), 0.5f));
                LevelDrawables.showVip(vipIcon, vipIcon.getContext(), 0, comment.getVip(), nickname, getContext().getResources().getColorStateList(R.color.theme_text_color_gray));
                praiseCount.setText(StringUtils.formatNumber(comment.getPraiseNum()));
                // Chooses the icon from isPraise() without animation; updatePraiseState is the
                // animated path, and it reads getIsPraised() instead.
                if (comment.isPraise()) {
                    DrawableUtils.setImage(
                            getContext(),
                            praiseIcon,
                            R.drawable.icon_dynamic_detail_commnet_prasied);
                } else {
                    DrawableUtils.setImage(
                            getContext(),
                            praiseIcon,
                            R.drawable.icon_dynamic_detail_commnet_prasie_default);
                }
                if (StringUtils.isEmpty(comment.getContent())) {
                    contentView.setVisibility(GONE);
                } else {
                    contentView.setVisibility(VISIBLE);
                    // Gift and praise replies contain clickable spans that need
                    // LinkMovement. Plain text resets it to null, so a recycled row
                    // keeps no link handling.
                    if (HandlerCallback.isGiftReply(comment.getReplyType())) {
                        contentView.setText(CommentSpanBuilder.build(contentView, comment, R.string.vpian_comment_detail_user_reply_gift, actionListener));
                        contentView.setMovementMethod(new LinkMovement());
                    } else if(HandlerCallback.isPraiseReply(comment.getReplyType())) {
                        contentView.setText(CommentSpanBuilder.build(contentView, comment, R.string.vpian_comment_detail_user_reply_praise, actionListener));
                        contentView.setMovementMethod(new LinkMovement());
                    } else {
                        contentView.setText(ExpressionManager.getInstance(itemView.getContext()).parse(comment.getContent(), (int)contentView.getTextSize()));
                        contentView.setMovementMethod(null);
                    }
                }
                dateView.setText(comment.getCreateTimeStr());
                dateView.setVisibility(VISIBLE);
                // The sub-comment block gets the same delete checker and action listener as the
                // main row, so both follow one delete rule.
                subCommentLayout.setOnCheckNeedShowDeleteButtonListener(deleteChecker);
                subCommentLayout.setData(comment, actionListener);

                // Delete is offered only when the checker accepts the comment author's user id.
                deleteView.setVisibility(deleteChecker.canDelete(comment.getUserId()) ? VISIBLE : GONE);
                deleteView.setOnClickListener(this);
                expressionView.setOnClickListener(this);
                showExpression(comment, expressionView);
            }

            void updatePraiseState() {
                // A praised value of 1 plays the praise animation and sets the filled icon; any
                // other value plays the unpraise animation. The count text is refreshed from the
                // same bean afterwards.
                if (comment.getIsPraised() == 1) { // 已赞
                    PlayPermission.animatePraise(praiseIcon);
                    praiseIcon.setImageResource(
                            R.drawable.icon_dynamic_detail_commnet_prasied);
                } else {
                    PlayPermission.animateUnpraise(praiseIcon);
                    praiseIcon.setImageResource(
                            R.drawable.icon_dynamic_detail_commnet_prasie_default);
                }
                praiseCount.setText(StringUtils.formatNumber(comment.getPraiseNum()));
            }

            DynamicCommentBean getComment() {
                return comment;
            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.bsd_dynamic_comment_head
                        || id == R.id.tv_dynamic_comment_nickname) {
                    if (null != presenter) {
                        presenter.onUserClicked(v, position, comment.getUserId());
                    }
                } else if (id == R.id.tv_dynamic_comment_content) {
                    // A Long tag on the content view is read as a millisecond time. A tap within
                    // 300 ms of it is ignored; for example a tag of 1000 and a current time of
                    // 1250 gives 250, so the tap is dropped.
                    Object tag = v.getTag();
                    if (tag instanceof Long) {
                        long last = (Long) tag;
                        if (System.currentTimeMillis() - last < 300L) {
                            return;
                        }
                    }
                    if (null != actionListener) {
                        actionListener.onContentClicked(comment);
                    }
                } else if (id == R.id.ll_dynamic_comment_praise) {
                    // The row is stored before forwarding, so the refreshPraise call that follows
                    // can animate exactly this row.
                    pendingPraiseHolder = this;
                    if (null != actionListener) {
                        actionListener.onPraiseClicked(comment);
                    }
                } else if (id == R.id.tv_dynamic_comment_del) {
                    if (null != actionListener) {
                        actionListener.onDeleteClicked(comment);
                    }
                } else if (id == R.id.bsd_expression) {
                    // Opens a preview for the comment's expression URL.
                    ExpressionPreviewUtil.preview(comment.getExpressionUrl());
                }
            }
        }
    }
}
