/*
 * Shows a comment's replies as stacked rows, with an optional expand or collapse button after the
 * last row. setData keeps existing rows in order and rebinds them. It trims rows that are no
 * longer needed and fills gaps from a ViewPool or by inflating. Each row is bound with its text,
 * date, delete button and sticker image. Rows removed from the layout go back to the pool through
 * the hierarchy listener, which skips the expand button. Clicks, long presses and the expand
 * button all report to the CommentActionListener passed to setData.
 */
package com.vv51.mvbox.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.DynamicCommentBean;
import com.vv51.mvbox.repository.entities.DynamicSubCommentBean;
import com.vv51.mvbox.util.ExpressionPreviewUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import java.util.List;
import java.util.Locale;

import display.DensityUtils;
import com.vv51.mvbox.vvlive.selfview.LinkMovement;
import span.CommentSpanBuilder;
import pool.ViewPool;
import expression.ExpressionLoader;

/**
 * 子评论列表控件
 */
public class SubCommentLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {

    /**
     * Created on the first comment with more than three replies and reused after that; while
     * attached it is always the last child.
     */
    private TextView expandButton;

    /**
     * 0 means no button (three or fewer replies), 1 the collapsed button showing the total, 2 the
     * partly expanded button, 3 the collapse button shown when every reply is on screen.
     * onExpandClick passes this value to the listener.
     */
    private int expandState = 0;
    /**
     * Holds reply rows dropped from this layout so a later setData can rebind them instead of
     * inflating new ones.
     */
    private ViewPool<View> viewPool;
    /**
     * Template only; getItemLayoutParams copies it so that each row gets its own margin values.
     */
    private LinearLayout.LayoutParams subCommentParams;
    /**
     * 3 dp in pixels, used as the bottom margin between rows and as extra line spacing on the
     * expand button.
     */
    private int itemSpacing;
    private DynamicCommentBean commentBean;
    private CommentLayout.CommentActionListener listener;
    /**
     * Decides, from each reply author's id, whether the delete button shows; it starts as DEFAULT.
     */
    @NonNull
    private CommentLayout.DeleteButtonChecker deleteChecker = CommentLayout.DeleteButtonChecker.DEFAULT;

    public SubCommentLayout(Context context) {
        this(context, null);
    }

    public SubCommentLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubCommentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onChildViewAdded(View parent, View child) {

    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // The expand button is detached at the start of each setData and must stay out of the
        // pool, or obtain could return it as a reply row.
        if (child == expandButton) {
            return;
        }

        viewPool.recycle(child);
    }

    /**
     * A null argument is ignored, so the current checker stays in place.
     */
    public void setOnCheckNeedShowDeleteButtonListener(CommentLayout.DeleteButtonChecker deleteChecker) {
        if (deleteChecker != null) {
            this.deleteChecker = deleteChecker;
        }
    }

    /**
     * Needs a non-null bean whose getSubComments is non-null. The listener is stored before any
     * row is bound because the content spans and click handlers read it.
     */
    public void setData(DynamicCommentBean commentBean, CommentLayout.CommentActionListener listener) {
        this.commentBean = commentBean;
        this.listener = listener;

        List<DynamicSubCommentBean> subCommentBeans = commentBean.getSubComments();
        int subCommentsAmount = commentBean.getSubCommentsAmount();
        // Hidden only when there is no loaded reply and no reported total; an empty list with a
        // total above three still shows the expand button.
        if (subCommentBeans.isEmpty() && subCommentsAmount == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Detaching the button first makes getChildCount count reply rows only, and lets
        // updateExpandButton append it again after the last row.
        removeExpandButton();

        int childCount = getChildCount();
        int subCommentCount = subCommentBeans.size();

        // 如果现有的视图数量大于子评论列表的数量，则删除多余的子评论
        if (childCount > subCommentCount) {
            // These rows pass through onChildViewRemoved, so they end up in viewPool. Example: 5
            // rows and 2 replies removes indexes 2 to 4.
            removeViewsInLayout(subCommentCount, childCount - subCommentCount);
        }

        for (int i = 0; i < subCommentCount; i++) {
            View subCommentView = null;
            // Rows at existing indexes are rebound in place and keep the layout params they were
            // given when added.
            boolean hasView = i < childCount;
            if (hasView) {
                subCommentView = getChildAt(i);
            }

            DynamicSubCommentBean subCommentBean = subCommentBeans.get(i);

            // 如果视图为空，则从视图池中找一个视图
            if (subCommentView == null) {
                subCommentView = viewPool.obtain();

                // 仍然为空，则创建新View
                if (subCommentView == null) {
                    // createSubCommentView already binds the inflated row. Params are computed
                    // only when a row is added, so the margin depends on the reply count at that
                    // moment.
                    addViewInLayout(
                            createSubCommentView(subCommentBean),
                            i,
                            getItemLayoutParams(i),
                            true
                    );
                } else {
                    // 绑定视图
                    bindSubComment(subCommentView, subCommentBean);
                    // 添加新View
                    addViewInLayout(
                            subCommentView,
                            i,
                            getItemLayoutParams(i),
                            false
                    );
                }
            } else {
                // 绑定视图
                bindSubComment(subCommentView, subCommentBean);
            }
        }

        updateExpandButton(subCommentsAmount, subCommentBeans.size());

        // The in-layout add and remove calls above do not request layout themselves, so this
        // single request gets the changed rows measured.
        requestLayout();
    }

    /**
     * Sets expandState and, when there are more than three replies, sets the button's arrow and
     * text and appends it. Example with a total of 10: 3 shown gives state 1, 5 shown gives 2, and
     * 10 shown gives 3. A total of 3 gives state 0 and no button.
     */
    private void updateExpandButton(long totalCommentCount, int curCommentCount) {
        // 总评论数不超过3条，则不显示展开按钮
        if (totalCommentCount <= 3) {
            expandState = 0;
            return;
        }

        // 如果显示展开按钮的控件为null，则创建控件
        if (expandButton == null) {
            expandButton = new TextView(getContext());
            expandButton.setId(R.id.tv_dynamic_detail_comment_bottom);
            expandButton.setTextColor(ResourceUtil.getColor(R.color.color_5181b8));
            expandButton.setTextSize(14);
            int padding = DensityUtils.dpToPx(getContext(), 12f);
            expandButton.setPadding(padding, padding, padding, 0);
            expandButton.setLineSpacing(itemSpacing, 1.0f);
            expandButton.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 2.5f));
        }

        // The check for exactly three runs first, so a total of 4 with 3 shown is state 1, not 2.
        if (curCommentCount == 3) {
            expandState = 1;
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dynamic_detail_comment_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            expandButton.setCompoundDrawables(null, null, drawable, null);
            // Text built from a format string filled with the total, paired with a down arrow.
            expandButton.setText(StringFormatUtil.format(Locale.CHINA, "\u5171%d\u6761\u8bc4\u8bba\uff0c\u5c55\u5f00", totalCommentCount));
        } else if (curCommentCount == totalCommentCount) {
            expandState = 3;
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dynamic_detail_comment_arrow_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            expandButton.setCompoundDrawables(null, null, drawable, null);
            expandButton.setText("\u6536\u8d77\u56de\u590d");
        } else {
            expandState = 2;
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dynamic_detail_comment_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            expandButton.setCompoundDrawables(null, null, drawable, null);
            expandButton.setText("\u5c55\u5f00\u66f4\u591a");
        }

        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The button was detached at the start of setData, so this append places it after the last
        // reply row.
        addView(expandButton, layoutParams);

        expandButton.setOnClickListener(this::onExpandClick);
    }

    /**
     * Example with four replies: index 0 keeps the template's zero margin, indexes 1 and 2 get
     * itemSpacing, and index 3 is last and gets 0. Without a commentBean every row keeps a zero
     * margin.
     */
    private LinearLayout.LayoutParams getItemLayoutParams(int index) {
        if (subCommentParams == null) {
            subCommentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        LinearLayout.LayoutParams params = new LayoutParams(subCommentParams);
        if (commentBean != null && index > 0) {
            params.bottomMargin = index == commentBean.getSubComments().size() - 1 ? 0 : itemSpacing;
        }

        return params;
    }

    private void initView() {
        itemSpacing = DensityUtils.dpToPxSize(getContext(), 3.0f);
        viewPool = new ViewPool<>();

        // Registering itself sends each removed child to onChildViewRemoved, which puts it in the
        // pool.
        setOnHierarchyChangeListener(this);
    }

    /**
     * Fills one row, whether new or reused. Every listener is replaced, so a recycled row reports
     * the reply it now shows rather than the one it showed before.
     */
    private void bindSubComment(View root, DynamicSubCommentBean subCommentData) {
        TextView tvContent = root.findViewById(R.id.tv_dynamic_vertical_comment_content);
        tvContent.setText(buildContentSpannable(tvContent, subCommentData));
        tvContent.setMovementMethod(new LinkMovement());
        tvContent.setOnClickListener(v -> onContentClick(subCommentData, v));
        tvContent.setOnLongClickListener(v -> onContentLongClick(subCommentData, v));

        TextView tvCreateTime = root.findViewById(R.id.tv_dynamic_vertical_comment_date);
        tvCreateTime.setText(subCommentData.getCreateTimeStr());

        TextView tvDelete = root.findViewById(R.id.tv_dynamic_detail_comment_item_del);
        // INVISIBLE instead of GONE keeps the delete button's space in the row whether or not it
        // shows.
        tvDelete.setVisibility(deleteChecker.canDelete(subCommentData.getUserId()) ? VISIBLE : INVISIBLE);
        tvDelete.setOnClickListener(v -> onDeleteClick(subCommentData, v));

        ImageContentView expressionView = root.findViewById(R.id.bsd_expression);
        expressionView.setOnClickListener(v -> onExpressionClick(subCommentData, v));
        expressionView.setOnLongClickListener(v -> onExpressionLongClick(subCommentData, v));

        bindExpression(subCommentData, expressionView);
    }

    private void bindExpression(DynamicSubCommentBean subCommentBean, ImageContentView expressionView) {
        // Hides the view only when there is no sticker; otherwise the stored width and height go
        // to ExpressionLoader together with the view's current params.
        if (hasExpression(subCommentBean)) {
            Pair2<Integer, Integer> widthHeight = new Pair2<>(subCommentBean.getExpressionWidth(), subCommentBean.getExpressionHeight());
            ExpressionLoader.load(expressionView, expressionView.getLayoutParams(), widthHeight, subCommentBean.getExpressionUrl());
        } else {
            expressionView.setVisibility(GONE);
        }
    }

    /**
     * 创建子评论View
     */
    private View createSubCommentView(DynamicSubCommentBean subCommentBean) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_vertical_comment, this, false);
        bindSubComment(root, subCommentBean);
        return root;
    }

    /**
     * Replies to another reply get the reply span and plain replies get the comment span; both
     * builders receive the stored listener.
     */
    public SpannableStringBuilder buildContentSpannable(TextView contentView, DynamicSubCommentBean subCommentBean) {
        if (subCommentBean.isCommentReply()) {
            return CommentSpanBuilder.buildReplySpan(contentView, subCommentBean, listener);
        } else {
            return CommentSpanBuilder.buildCommentSpan(contentView, subCommentBean, listener);
        }
    }

    /**
     * 是否携带贴图
     * @return true-携带
     */
    private boolean hasExpression(DynamicSubCommentBean subCommentBean) {
        // A sticker counts only when its URL is non-empty and both sizes are non-zero; a zero
        // width or height makes bindExpression hide the view.
        return !StringUtils.isEmpty(subCommentBean.getExpressionUrl())
                && subCommentBean.getExpressionWidth() != 0
                && subCommentBean.getExpressionHeight() != 0;
    }

    /**
     * 处理展开按钮点击事件
     */
    private void onExpandClick(View v) {
        // expandState tells the listener which form of the button was clicked.
        if (listener != null) {
            listener.onSubCommentClicked(expandState, commentBean);
        }
    }

    /**
     * 处理内容点击事件
     */
    private void onContentClick(DynamicSubCommentBean subCommentBean, View v) {
        onReplyClick(subCommentBean, v);
    }

    /**
     * 处理内容长按事件
     */
    private boolean onContentLongClick(DynamicSubCommentBean subCommentBean, View v) {
        onContentCopy(subCommentBean);
        // Returning true consumes the long press, so it does not also fire the click that opens a
        // reply.
        return true;
    }

    /**
     * 处理删除按钮点击事件
     */
    private void onDeleteClick(DynamicSubCommentBean subCommentBean, View v) {
        if (listener != null) {
            listener.onDeleteClicked(subCommentBean);
        }
    }

    /**
     * 当表情点击事件
     */
    private void onExpressionClick(DynamicSubCommentBean subCommentBean, View v) {
        previewExpression(subCommentBean, v);
    }

    /**
     * 当表情长按事件
     */
    private boolean onExpressionLongClick(DynamicSubCommentBean subCommentBean, View v) {
        onContentCopy(subCommentBean);
        return true;
    }

    /**
     * 预览贴图
     */
    private void previewExpression(DynamicSubCommentBean subCommentBean, View v) {
        // Each click that previews stores its time as a Long tag. A click within 300 ms of it is
        // dropped.
        if (v.getTag() instanceof Long) {
            long tapTimestamp = (long) v.getTag();
            if (System.currentTimeMillis() - tapTimestamp < 300L) {
                return;
            }
        }
        v.setTag(System.currentTimeMillis());

        ExpressionPreviewUtil.preview(subCommentBean.getExpressionUrl());
    }

    /**
     * 处理回复按钮点击事件
     */
    private void onReplyClick(DynamicSubCommentBean subCommentBean, View v) {
        // Same 300 ms rule as previewExpression, using the content view's own tag. Example: with a
        // tag of 1000, a click at 1200 is dropped and the tag stays 1000; a click at 1350 passes
        // and stores 1350.
        if (v.getTag() instanceof Long) {
            long tapTimestamp = (long) v.getTag();
            if (System.currentTimeMillis() - tapTimestamp < 300L) {
                return;
            }
        }
        v.setTag(System.currentTimeMillis());

        if (listener != null) {
            listener.onSubCommentAction(subCommentBean);
        }
    }

    /**
     * 处理复制评论事件
     */
    private void onContentCopy(DynamicSubCommentBean subCommentBean) {
        if (listener != null) {
            listener.onCopyContent(subCommentBean.getContent());
        }
    }

    /**
     * 移除展开按钮
     */
    private void removeExpandButton() {
        // The parent check makes this do nothing when the button was never added or is already
        // detached, for example after an earlier call with three or fewer replies.
        if (expandButton != null && expandButton.getParent() != null) {
            removeView(expandButton);
        }
    }
}
