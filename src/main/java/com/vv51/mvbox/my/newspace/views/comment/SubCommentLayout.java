/*
 * Renders the replies under one comment as rows in this LinearLayout, followed by an expand button
 * once the comment count goes past 3. bind reuses the rows already present and trims any extras.
 * It takes new rows from a ViewPool, and onChildViewRemoved refills the pool with every removed
 * child except the expand button. Each row sends its content, delete and expression taps to the
 * PlayControlCallback given to bind. The expand button reports its expandState together with the
 * comment. Taps reach the callback only after bind has set comment and operationCallback.
 */
package com.vv51.mvbox.my.newspace.views.comment;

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
import com.vv51.mvbox.repository.entities.http.VpFirstLevelCommentBean;
import com.vv51.mvbox.util.ExpressionPreviewUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.util.DensityUtil;
import comment.PlayControlCallback;
import com.vv51.mvbox.vvlive.selfview.LinkMovement;
import richtext.CommentTextBuilder;
import pool.ViewPool;
import expression.ExpressionLoader;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SubCommentLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {

    private int displayLimit = 1;
    private float textSize = 14;
    private int paddingDp = 12;
    private float drawablePaddingDp = 2.5f;
    /**
     * The minimum gap between accepted taps. Both reply taps and expression playback use it for
     * debouncing.
     */
    private int clickIntervalMs = 300;
    private VpFirstLevelCommentBean comment;
    private PlayControlCallback operationCallback;
    private float lineSpacingMultiplier = 1f;
    private float lineSpacingDp = 3;
    /**
     * lineSpacingDp converted to pixels in init. It is used as the bottom margin of rows and as
     * the expand button's extra line spacing.
     */
    private int lineSpacingPx;
    /**
     * Set by updateExpandButton: 0 for 3 comments or fewer, 1 when exactly 3 replies are shown, 2
     * while more remain, 3 when all are shown. onExpandClick passes it on unchanged.
     */
    private int expandState;
    private ViewPool<View> viewPool;
    /**
     * A template created lazily. createItemParams copies it for each added row.
     */
    private LinearLayout.LayoutParams childLayoutParams;
    /**
     * Created once and then re-added after the rows on each bind.
     */
    private TextView expandButton;
    /**
     * Never null, because the setter ignores null arguments.
     */
    @NonNull
    private VpianCommentView.DeleteChecker deleteChecker = VpianCommentView.DeleteChecker.DEFAULT_CHECKER;

    public SubCommentLayout(Context context) {
        this(context, null);
    }

    public SubCommentLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubCommentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The state is chosen from the displayed count and hasMore. Example: with commentCount 10 and
     * 3 displayed, the state is 1, with a down arrow and 10 formatted into expand_reply. With 5
     * displayed and hasMore false, the state is 3 with the pack-up text. With 5 displayed and
     * hasMore true, the state is 2 with expand_more.
     */
    private void updateExpandButton(long commentCount, int displayed, boolean hasMore) {
        // bind has already removed the button, so returning here leaves no button on screen.
        if (commentCount <= 3) {
            expandState = 0;
            return;
        }
        // The button is built on first need and then kept. Its text size and spacing match the
        // reply rows.
        if (expandButton == null) {
            expandButton = new TextView(getContext());
            expandButton.setId(R.id.tv_dynamic_detail_comment_bottom);
            expandButton.setTextColor(ResourceUtil.getColor(R.color.color_5181b8));
            expandButton.setTextSize(textSize);
            int padding = DensityUtil.dpToPx(getContext(), paddingDp);
            expandButton.setPadding(padding, padding, padding, 0);
            expandButton.setLineSpacing(lineSpacingPx, lineSpacingMultiplier);
            expandButton.setCompoundDrawablePadding(DensityUtil.dpToPx(getContext(), drawablePaddingDp));

        }

        Drawable drawable;
        if (displayed == 3) {
            expandState = 1;
            drawable = getResources().getDrawable(R.drawable.icon_dynamic_detail_comment_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            expandButton.setCompoundDrawables(null, null, drawable, null);
            expandButton.setText(StringFormatUtil.format(Locale.CHINA, getResources().getString(R.string.expand_reply), commentCount));
        } else {
            if (!hasMore) {
                expandState = 3;
                drawable = getResources().getDrawable(R.drawable.icon_dynamic_detail_comment_arrow_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                expandButton.setCompoundDrawables(null, null, drawable, null);
                expandButton.setText(getResources().getString(R.string.pack_up_reply));
            } else {
                expandState = 2;
                drawable = getResources().getDrawable(R.drawable.icon_dynamic_detail_comment_arrow_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                expandButton.setCompoundDrawables(null, null, drawable, null);
                expandButton.setText(getResources().getString(R.string.expand_more));
            }
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        // bind removes the button before calling this, so the button is never added to this parent
        // twice.
        addView(expandButton, params);
        // Setting the listener again replaces the previous one, so each bind leaves only one click
        // handler.
        expandButton.setOnClickListener(v -> {
            onExpandClick(v);
        });
    }


    private void onExpandClick(View v) {
        if (operationCallback != null) {
            operationCallback.onExpandReplies(expandState, comment);
        }
    }


    private void loadExpression(VpFirstLevelCommentBean comment, ImageContentView expressionView) {
        // hasExpression needs a non-empty URL and a nonzero width and height.
        if (hasExpression(comment)) {
            ExpressionLoader.load(expressionView, expressionView.getLayoutParams(),
                    new Pair2<>(comment.getExpressionWidth(),
                            comment.getExpressionHeight()), comment.getExpressionUrl());
        } else {
            expressionView.setVisibility(GONE);
        }
    }


    /**
     * Each row added here gets its own copy of childLayoutParams. For positions after 0, the last
     * reply gets a bottom margin of 0 and every other row gets lineSpacingPx.
     */
    private LayoutParams createItemParams(int position) {
        if (childLayoutParams == null) {
            childLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        // Copying the template means the per-row margins set below never change the shared
        // childLayoutParams.
        LayoutParams params = new LayoutParams(childLayoutParams);
        // Example with 4 replies: positions 1 and 2 get lineSpacingPx, position 3 gets 0, and
        // position 0 keeps the template's margins. Reused rows in bind keep the params they
        // already had.
        if (comment != null && position > 0) {
            params.bottomMargin = position == comment.getChild().size() - 1 ? 0 : lineSpacingPx;
        }

        return params;
    }


    private void init() {
        // Converted once, because the expand button and every new row's margin read this pixel
        // value.
        lineSpacingPx = DensityUtil.dipToPx(getContext(), lineSpacingDp);
        viewPool = new ViewPool<>();

        // Registering this class as the listener lets removed rows flow back into viewPool for
        // reuse.
        setOnHierarchyChangeListener(this);

    }


    private boolean hasExpression(VpFirstLevelCommentBean comment) {
        return !StringUtils.isEmpty(comment.getExpressionUrl()) && comment.getExpressionWidth() != 0 && comment.getExpressionHeight() != 0;
    }


    private void onContentClick(VpFirstLevelCommentBean comment, View v) {
        onReplyClick(v, comment);
    }


    private void onDeleteClick(VpFirstLevelCommentBean comment, View v) {
        if (operationCallback != null) {
            operationCallback.onDeleteComment(comment);
        }
    }


    private void onExpressionClick(VpFirstLevelCommentBean comment, View v) {
        playExpression(v, comment);
    }

    private View inflateComment(VpFirstLevelCommentBean comment) {
        // Inflated with attachToRoot false, so bind adds the row itself at a chosen index with its
        // own params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_vertical_comment, this, false);
        bindComment(view, comment);
        return view;
    }

    /**
     * Runs for freshly inflated, pooled and reused rows alike. Every listener and value is reset
     * here, so nothing from a previous reply carries over.
     */
    private void bindComment(View view, VpFirstLevelCommentBean comment) {
        TextView replyContent = (TextView) view.findViewById(R.id.tv_dynamic_vertical_comment_content);
        replyContent.setText(buildContent(replyContent, comment));
        // LinkMovement makes the spans built by CommentTextBuilder respond to taps.
        replyContent.setMovementMethod(new LinkMovement());
        replyContent.setOnClickListener(v -> {
            onContentClick(comment, v);
        });

        TextView date = (TextView) view.findViewById(R.id.tv_dynamic_vertical_comment_date);
        date.setText(comment.getCreateTimeByFormat());

        TextView delButton = (TextView) view.findViewById(R.id.tv_dynamic_detail_comment_item_del);
        // INVISIBLE instead of GONE keeps the button's space, so rows keep the same layout whether
        // or not deletion is allowed.
        delButton.setVisibility(deleteChecker.canDeleteComment(String.valueOf(comment.getUserID())) ? View.VISIBLE : View.INVISIBLE);
        delButton.setOnClickListener(v -> {
            onDeleteClick(comment, v);
        });

        ImageContentView expressionView = view.findViewById(R.id.bsd_expression);
        expressionView.setOnClickListener(v -> {
            onExpressionClick(comment, v);
        });
        loadExpression(comment, expressionView);
    }

    /**
     * Each click that plays stores its time as a Long in the view's tag; a click less than 300 ms
     * after it is dropped.
     */
    private void playExpression(View v, VpFirstLevelCommentBean comment) {
        if (v.getTag() instanceof Long) {
            long lastClickTime = (long) v.getTag();
            if (System.currentTimeMillis() - lastClickTime < clickIntervalMs) {
                return;
            }
        }
        v.setTag(System.currentTimeMillis());
        ExpressionPreviewUtil.play(comment.getExpressionUrl());
    }


    /**
     * Each content view stores its last accepted tap time in its tag. Example: taps at 0, 200 and
     * 400 ms. The tap at 200 is dropped and the tag keeps 0. The tap at 400 is accepted because
     * 400 − 0 ≥ 300.
     */
    private void onReplyClick(View v, VpFirstLevelCommentBean comment) {
        if (v.getTag() instanceof Long) {
            long lastClickTime = (long) v.getTag();
            if (System.currentTimeMillis() - lastClickTime < clickIntervalMs) {
                return;
            }
        }
        v.setTag(System.currentTimeMillis());
        if (operationCallback != null) {
            operationCallback.onReplyComment(comment);
        }
    }

    private void removeExpandButton() {
        // A parent check avoids removing a button that was never added or was already removed.
        if (expandButton != null && expandButton.getParent() != null) {
            removeView(expandButton);
        }
    }


    /**
     * When the parent comment ID differs from the original comment ID, the text comes from
     * buildReplyContent. Otherwise it comes from buildCommentContent. Both receive
     * operationCallback.
     */
    public SpannableStringBuilder buildContent(TextView textView, VpFirstLevelCommentBean rc) {
        if (rc.getParentCommentID() != rc.getOriginalCommentID()) {
            return CommentTextBuilder.buildReplyContent(textView, rc, operationCallback);
        } else {
            return CommentTextBuilder.buildCommentContent(textView, rc, operationCallback);
        }
    }


    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // The expand button stays out of the pool, so it is never handed out as a reply row.
        if (child == expandButton) {
            return;
        }
        viewPool.recycle(child);
    }

    /**
     * A null argument leaves the current checker in place.
     */
    public void setOnCheckNeedShowDeleteButtonListener(VpianCommentView.DeleteChecker deleteChecker) {
        if (deleteChecker != null) {
            this.deleteChecker = deleteChecker;
        }
    }

    /**
     * 绑定
     */
    public void bind(VpFirstLevelCommentBean comment, PlayControlCallback operationCallback) {
        this.comment = comment;
        this.operationCallback = operationCallback;
        List<VpFirstLevelCommentBean> replies = comment.getChild();
        // A missing child list is treated as empty, so the sizing and loop below work unchanged.
        if (replies == null) {
            replies = Collections.emptyList();
        }
        long commentCount = comment.getCommentCount();
        boolean hasMore = comment.isHasMore();
        // The view is hidden only when there are no replies and the count is also zero. A nonzero
        // count with no loaded replies still shows the expand button.
        if ((replies == null || replies.isEmpty()) && commentCount == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Removing the button first makes getChildCount below count only reply rows.
        removeExpandButton();
        int count = getChildCount();
        int newCount = replies.size();
        // Extra rows are cut from the end and go into the pool through onChildViewRemoved.
        // Example: 5 rows and 2 replies remove 3 views starting at index 2.
        if (count > newCount) {
            removeViewsInLayout(newCount, count - newCount);
        }

        for (int i = 0; i < newCount; ++i) {
            View view;
            if (i < count) {
                view = getChildAt(i);
            } else {
                view = null;
            }
            VpFirstLevelCommentBean reply = replies.get(i);
            if (null == view) {
                View v = viewPool.obtain();
                // When the pool is empty a new row is inflated. Otherwise a pooled row is rebound.
                // Either way the row goes in at index i with fresh params.
                if (v == null) {
                    addViewInLayout(inflateComment(reply), i, createItemParams(i), true);
                } else {
                    bindComment(v, reply);
                    addViewInLayout(v, i, createItemParams(i), false);
                }
            } else {
                bindComment(view, reply);
            }
        }

        updateExpandButton(commentCount, replies.size(), hasMore);

        // The in-layout add and remove calls above do not request a layout themselves, so a single
        // request is made here.
        requestLayout();
    }
}
