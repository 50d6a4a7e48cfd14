/*
 * Shows the replies under one work comment as a vertical list of rows, followed by an optional
 * footer that expands or collapses them. setData flattens the parent's getChild() and
 * getSubCommentList() into allComments, rebinds the existing child rows in place, fills any
 * missing rows from viewPool or by inflating, then appends the footer as the last child. Because
 * this view registers itself as its own hierarchy listener, every comment row removed from it is
 * handed back to viewPool for later reuse. Clicks, long clicks and footer taps are reported to the
 * CommentCallback passed to setData; updatePraise later refreshes the like state of one row in
 * place.
 */
package com.vv51.mvbox.player.discoverplayer.comment.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.WorkCommentBean;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ExpressionPreviewUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import display.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import logging.Logger;

import views.PlayPermission;
import pool.ViewPool;

import expression.ExpressionLoader;
import expression.ExpressionManager;

import comment.CommentSpanBuilder;

/**
 * 评论列表
 *
 */
public class WorkVerticalCommentLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {

    /**
     * Shared by every instance; used only to log the item view's top before a reply click is
     * reported.
     */
    private static final Logger LOG = Logger.create(WorkVerticalCommentLayout.class);

    /**
     * Rows in display order: the parent's getChild() entries first, then its getSubCommentList()
     * entries; child index i always shows allComments.get(i).
     */
    private final List<WorkCommentBean> allComments = new ArrayList<>();
    /**
     * Replaced on every setData call; each handler checks it for null, so clicks before the first
     * setData do nothing.
     */
    private WorkCommentLayout.CommentCallback callback;
    private int topPadding;
    private int bottomPadding;
    /**
     * Left and right margins of the short line drawn at the start of the footer; headRightMargin
     * is copied from the avatar's layout params each time a row is bound.
     */
    private int lineLeftMargin;
    private int textRightPadding;
    private int headRightMargin;
    private TextView bottomText;
    private TextView collapseMoreText;
    private LinearLayout bottomLayout;
    /**
     * The row whose comment ID equals this value gets the grey background instead of white.
     */
    private long selectedCommentId;
    private int lineSpacing;
    private LinearLayout.LayoutParams childLayoutParams;
    /**
     * Read by getChildLayoutParams to find the last index of getChild() when margins are set.
     */
    private WorkCommentBean currentComment;
    /**
     * Must be set with setItemView before any content click, because onContentClick reads its
     * position without a null check.
     */
    private View itemView;

    /**
     * Filled only by onChildViewRemoved, so it holds comment rows that were once children of this
     * layout.
     */
    private ViewPool<View> viewPool;

    /**
     * The value used is read from the parent comment through getBottomType(), after setData calls
     * initBottomType().
     */
    public enum BottomType {
        NONE, // 没有底部
        UNFOLD_DEFAULT, // 默认底部，展开评论
        UNFOLD_MORE, // 展开更多评论
        COLLAPSE // 底部收起评论
    }

    public WorkVerticalCommentLayout(Context context) {
        this(context, null);
    }

    public WorkVerticalCommentLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors pass through here, so init() runs once however the view is built.
     */
    public WorkVerticalCommentLayout(Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    /**
     * 移除子view，view加入池子中回收
     */
    @Override
    public void onChildViewRemoved(View parent, View child) {
        // The footer is kept in bottomLayout and added again by updateBottom, so pooling it would
        // let a footer be reused as a comment row.
        if (child == bottomLayout) return;
        viewPool.recycle(child);
    }

    private void init() {
        // In the layout editor nothing is set up, so no pool, listener or spacing values exist
        // there.
        if (isInEditMode()) return;
        this.lineSpacing = DensityUtils.dp2pxRound(getContext(), 3f);
        viewPool = new ViewPool<>();
        // Registers this view as its own listener so removed rows flow back into viewPool.
        setOnHierarchyChangeListener(this);
        topPadding = DensityUtils.dp2px(getContext(), 7.4f);
        lineLeftMargin = DensityUtils.dp2px(getContext(), 5f);
        textRightPadding = DensityUtils.dp2px(getContext(), 5f);
        bottomPadding = DensityUtils.dp2px(getContext(), 11f);
        setPadding(0, DensityUtils.dp2px(getContext(), 2f), 0, 0);
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    /**
     * Call order matters: the footer is removed before children are counted, rows are rebound or
     * added by index, and only then is the footer rebuilt and appended, so it always ends up last.
     */
    public void setData(WorkCommentBean workCommentBean, long commentId, WorkCommentLayout.CommentCallback callback) {
        currentComment = workCommentBean;
        this.callback = callback;
        selectedCommentId = commentId;
        WorkCommentBean parentComment = workCommentBean;
        parentComment.initBottomType();
        // A comment with no replies hides the whole layout and keeps the old rows and footer as
        // they were.
        if (parentComment.getCommentCount() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        allComments.clear();
        allComments.addAll(parentComment.getChild());
        allComments.addAll(parentComment.getSubCommentList());

        // Without this, the footer would be counted among the rows and could be rebound as a
        // comment row.
        removeBottomLayout();

        int osz = getChildCount();
        int nsz = allComments.size();
        // Extra rows are cut from the end; for example, with 5 old rows and 3 comments,
        // removeViewsInLayout(3, 2) drops rows 3 and 4, and they pass through onChildViewRemoved
        // into the pool.
        if (osz > nsz) {
            removeViewsInLayout(nsz, osz - nsz);
        }

        for (int i = 0; i < nsz; i++) {
            View view = i < osz ? getChildAt(i) : null;
            final WorkCommentBean workCommentBean1 = allComments.get(i);
            // Only indexes past the old child count reach this branch; earlier rows are simply
            // rebound.
            if (view == null) {
                // 优先从池中获取View
                View poolView = viewPool.obtain();
                if (poolView == null) {
                    // A freshly inflated row is added without requesting layout; the single
                    // requestLayout at the end of setData covers it and the pooled rows.
                    addViewInLayout(createSubCommentView(workCommentBean1), i, getChildLayoutParams(i), true);
                } else {
                    bindCommentView(poolView, workCommentBean1);
                    addViewInLayout(poolView, i, getChildLayoutParams(i), false);
                }
            } else {
                bindCommentView(view, workCommentBean1);
            }
        }
        updateBottom(parentComment);
        requestLayout();
    }

    private boolean isSelected(WorkCommentBean comment) {
        return comment != null && comment.getCommentID() == selectedCommentId;
    }

    /**
     * 二级评论布局
     *
     * @param workCommentBean 评论
     * @return 布局
     */
    private View createSubCommentView(WorkCommentBean workCommentBean) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_work_comment_sub_list, this, false);
        // Only the left padding is changed, to 5 dp; rows taken from the pool skip this step, and
        // since the pool only receives rows that were once children here, they already carry it.
        view.setPadding(DensityUtil.dip2px(getContext(), 5), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        bindCommentView(view, workCommentBean);
        return view;
    }

    /**
     * Rebinds every part of a row from one comment, so it works for new, pooled and reused rows
     * alike. The comment is stored as the row's tag, which updatePraise later uses to find the
     * row.
     */
    private void bindCommentView(View view, final WorkCommentBean workCommentBean) {
        final int color = ResourceUtil.getColor(isSelected(workCommentBean) ? R.color.color_e1e1e1 : R.color.white);
        view.setBackgroundColor(color);
        view.setTag(workCommentBean);
        View.OnClickListener listener = createItemClickListener(workCommentBean);
        ImageContentView imageContentView = (ImageContentView) view.findViewById(R.id.bsd_dynamic_comment_head);
        // Side effect used by createBottomLayout: the footer's line takes the avatar's right
        // margin, so at least one row must be bound before the footer is first created, or the
        // margin stays 0.
        headRightMargin = ((RelativeLayout.LayoutParams) imageContentView.getLayoutParams()).rightMargin;
        //加载头像
        ImageLoader2.loadImage(imageContentView, workCommentBean.getUserInfo().getPhoto1(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
        TextView textView_nickName = (TextView) view.findViewById(R.id.tv_dynamic_comment_nickname);
        ImageView vip = (ImageView) view.findViewById(R.id.iv_works_player_comment_item_normal_vip);
        imageContentView.setOnClickListener(listener);
        textView_nickName.setOnClickListener(listener);
        TextView praiseNum = (TextView) view.findViewById(R.id.tv_dynamic_comment_praise_num);
        LinearLayout praiseLl = (LinearLayout) view.findViewById(R.id.ll_dynamic_comment_praise);
        bindPraise(workCommentBean, praiseNum, (ImageView) view.findViewById(R.id.iv_dynamic_comment_praise));
        praiseLl.setOnClickListener(listener);
        WorkExpandableTextView contentTv = (WorkExpandableTextView) view.findViewById(R.id.ctv_svideo_comment_content);
        TextView date = (TextView) view.findViewById(R.id.tv_dynamic_comment_date);
        setNickname(textView_nickName, workCommentBean.getUserInfo().getNickName());
        AlbumListAdapter.bindVip(textView_nickName, vip, workCommentBean);
        date.setText(workCommentBean.getCreateTimeStr());
        ImageView authorLikeIcon = view.findViewById(R.id.iv_svideo_comment_auth_praised);
        authorLikeIcon.setVisibility(workCommentBean.isAuthorLike() ? View.VISIBLE : View.GONE);
        // A stored COLLAPSE type maps to state 0; any other type maps to 1.
        contentTv.setCurState(workCommentBean.getContentShowType() == WorkShowType.COLLAPSE ? 0 : 1);
        contentTv.setShowStick(workCommentBean.isStick());
        SpannableStringBuilder builder = CommentSpanBuilder.build(contentTv.getContext(), workCommentBean, R.string.vpian_comment_detail_user_reply, this.callback);
        // The reply text from CommentSpanBuilder gets the tail from AlbumListAdapter, and the
        // whole text is then passed through the expression converter.
        builder.append(AlbumListAdapter.buildContentTail(contentTv, workCommentBean));
        Spannable spannable = buildSpannable(contentTv, builder);
        contentTv.setContent(spannable);
        // The row itself and its text share one listener, so a tap on either reports the same
        // reply position.
        OnClickListener onContentClickListener = v -> WorkVerticalCommentLayout.this.onContentClick(view, workCommentBean, v);
        contentTv.setOnClickListener(onContentClickListener);
        view.setOnClickListener(onContentClickListener);
        contentTv.setOnLongClickListener(v -> WorkVerticalCommentLayout.this.onContentLongClick(workCommentBean, v));
        // Both directions toggle the bean's show type, so the expanded or collapsed state survives
        // when the row is rebound, for example after scrolling.
        contentTv.setExpandListener(new WorkExpandableTextView.ExpandListener() {
            @Override
            public void onExpand(WorkExpandableTextView view) {
                workCommentBean.toggleContentShowType();
            }

            @Override
            public void onShrink(WorkExpandableTextView view) {
                workCommentBean.toggleContentShowType();
            }
        });
        // An empty content string hides the text view; a row may then show only an expression
        // image.
        contentTv.setVisibility(!StringUtils.isEmpty(workCommentBean.getContent()) ? View.VISIBLE : View.GONE);
        ImageContentView expressionView = view.findViewById(R.id.bsd_expression);
        expressionView.setOnLongClickListener(v -> WorkVerticalCommentLayout.this.onExpressionLongClick(workCommentBean, v));
        bindExpression(workCommentBean, expressionView);
    }

    private void bindExpression(WorkCommentBean workCommentBean, ImageContentView expressionView) {
        // The click listener is set even when the image is hidden, so it is always tied to the
        // current comment.
        expressionView.setOnClickListener(v -> onExpressionClick(workCommentBean, v));
        if (hasExpression(workCommentBean)) {
            ExpressionLoader.load(
                    expressionView,
                    expressionView.getLayoutParams(),
                    new Pair2<>(workCommentBean.getExpressionWidth(), workCommentBean.getExpressionHeight()),
                    workCommentBean.getExpressionUrl());
        } else {
            expressionView.setVisibility(GONE);
        }
    }

    /**
     * An expression needs a URL and a nonzero width and height; a URL with a width of 0 counts as
     * no expression.
     */
    private boolean hasExpression(WorkCommentBean workCommentBean) {
        return !StringUtils.isEmpty(workCommentBean.getExpressionUrl())
                && workCommentBean.getExpressionWidth() != 0
                && workCommentBean.getExpressionHeight() != 0;
    }

    /**
     * A long press on the expression opens the same more menu as a long press on the text.
     */
    private boolean onExpressionLongClick(WorkCommentBean workCommentBean, View v) {
        notifyReply(workCommentBean);
        return true;
    }

    private void onExpressionClick(WorkCommentBean workCommentBean, View v) {
        previewExpression(workCommentBean);
    }

    protected void setNickname(TextView tv, String nickname) {
        // Expressions inside the nickname are drawn at the text size, for example 14 px for 14 px
        // text.
        ExpressionManager.getInstance(tv.getContext()).setText(tv, nickname, (int) tv.getTextSize(), tv.getTextSize());
    }

    private void previewExpression(WorkCommentBean workCommentBean) {
        // Repeated quick taps are dropped, so one preview opens per double tap.
        if (DensityUtil.isFastDoubleClick()) return;
        ExpressionPreviewUtil.preview(workCommentBean.getExpressionUrl());
    }

    /**
     * Handles the avatar, the nickname and the praise area by view ID; clicks from any other view
     * ID fall through and do nothing.
     */
    private void onCommentChildClick(WorkCommentBean comment, View v) {
        int vId = v.getId();
        if (vId == R.id.tv_dynamic_comment_nickname
                || vId == R.id.bsd_dynamic_comment_head) {
            if (callback != null) {
                // The user ID is sent as text so the callback can insert it into the input.
                callback.onInsertText(String.valueOf(comment.getUserID()), comment);
            }
        } else if (vId == R.id.ll_dynamic_comment_praise) {
            if (callback != null) {
                callback.onLikeClick(comment);
            }
        } else if (vId == R.id.tv_dynamic_comment_content
                ) {
            // tag 中的时间戳之后 300ms 内的点击忽略
            if (v.getTag() instanceof Long) {
                // Example: a tag of 10,000 and a click at 10,250 gives 250, which is under 300, so
                // the click is ignored.
                long tagTime = (long) v.getTag();
                if (System.currentTimeMillis() - tagTime < 300) return;
            }
            if (callback != null) {
                callback.onCommentClick(comment);
            }
        }
    }

    private boolean onContentLongClick(WorkCommentBean workCommentBean, View v) {
        notifyReply(workCommentBean);
        return true;
    }

    /**
     * Reports the comment with both flags false; both long-press handlers use this path.
     */
    private void notifyReply(WorkCommentBean workCommentBean) {
        if (callback != null) {
            WorkCommentBean comment = workCommentBean;
            callback.onMoreClick(comment, false, false);
        }
    }

    /**
     * Footer type decides everything here: NONE hides it, COLLAPSE with no sub-comments hides it,
     * and the rest show it with a matching label and arrow. The footer is created once and then
     * reused across setData calls.
     */
    private void updateBottom(WorkCommentBean workCommentBean) {
        BottomType bottomType = workCommentBean.getBottomType();
        if (bottomType == BottomType.NONE) {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(GONE);
            }
            return;
        }
        // 收起类型但没有二级评论时，隐藏底部
        if (bottomType == BottomType.COLLAPSE
                && workCommentBean.getSubCommentList().isEmpty()) {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(GONE);
            }
            return;
        }
        // The lookups run only on creation; bottomText and collapseMoreText stay valid because the
        // same footer instance is reused.
        if (bottomLayout == null) {
            bottomLayout = createBottomLayout(getContext());
            bottomText = bottomLayout.findViewById(R.id.tv_dynamic_detail_comment_bottom);
            collapseMoreText = bottomLayout.findViewById(R.id.tv_bottom_collapse_more);
        }
        bottomLayout.setVisibility(VISIBLE);
        bottomLayout.setPadding(0, topPadding, 0, bottomPadding);
        bottomText.setPadding(0, 0, textRightPadding, 0);
        if (bottomType == BottomType.UNFOLD_DEFAULT) {
            collapseMoreText.setVisibility(GONE);
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.ui_worksreview_icomment_icon_open_nor);
            // Compound drawables need bounds before setCompoundDrawables; here they are set to the
            // drawable's own minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            bottomText.setCompoundDrawables(null, null, drawable, null);
            // The label shows the count from getSubCommentBottomShowCount, formatted with a fixed
            // Chinese locale.
            bottomText.setText(StringFormatUtil.format(Locale.CHINA,
                    ResourceUtil.getString(R.string.svideo_comment_list_bottom_unfold_default),
                    workCommentBean.getSubCommentBottomShowCount()));
        } else if (bottomType == BottomType.COLLAPSE) {
            collapseMoreText.setVisibility(GONE);
            Drawable drawable6 = ResourceUtil.getDrawable(R.drawable.ui_worksreview_icomment_icon_stow_nor);
            drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
            bottomText.setCompoundDrawables(null, null, drawable6, null);
            bottomText.setText(R.string.svideo_comment_list_bottom_collapse);
        } else {
            collapseMoreText.setVisibility(VISIBLE);
            Drawable drawable7 = ResourceUtil.getDrawable(R.drawable.ui_worksreview_icomment_icon_open_nor);
            drawable7.setBounds(0, 0, drawable7.getMinimumWidth(), drawable7.getMinimumHeight());
            bottomText.setCompoundDrawables(null, null, drawable7, null);
            bottomText.setText(R.string.svideo_comment_list_bottom_unfold_more);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // removeBottomLayout took the footer out at the start of setData, so adding it here makes
        // it the last child without a duplicate parent.
        addView(bottomLayout, params);
        // The lambdas capture this call's type and comment, so each setData replaces them with
        // fresh values.
        bottomLayout.setOnClickListener(v -> onBottomClick(bottomType, workCommentBean, v));
        collapseMoreText.setOnClickListener(v -> onBottomCollapseClick(bottomType, workCommentBean, v));
    }

    /**
     * The parent check prevents removing a footer that was never added, for example after the NONE
     * or empty-COLLAPSE paths.
     */
    private void removeBottomLayout() {
        if (bottomLayout != null && bottomLayout.getParent() != null) {
            removeView(bottomLayout);
        }
    }

    /**
     * A tap anywhere on the footer row reports onFoldClick with the type it was built for.
     */
    private void onBottomClick(BottomType bottomType, WorkCommentBean workCommentBean, View v) {
        if (callback != null) {
            callback.onFoldClick(bottomType, workCommentBean);
        }
    }

    /**
     * Only the extra collapse text, shown for UNFOLD_MORE, reports onUnfoldClick.
     */
    private void onBottomCollapseClick(BottomType bottomType, WorkCommentBean workCommentBean, View v) {
        if (callback != null) {
            callback.onUnfoldClick(bottomType, workCommentBean);
        }
    }

    /**
     * Builds the footer in code: a 23 by 1 dp line, the main label, and a collapse label with a 22
     * dp left margin. The view IDs match the lookups in updateBottom.
     */
    private LinearLayout createBottomLayout(@NonNull Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setOrientation(HORIZONTAL);
        layout.setId(R.id.ll_dynamic_detail_comment_bottom);
        View lineView = new View(context);
        lineView.setBackgroundResource(R.drawable.work_vertical_comment_line_bg);

        LinearLayout.LayoutParams lineLayoutParams =
                new LinearLayout.LayoutParams(ResourceUtil.getDimensionPixelSize(R.dimen.dp_23), ResourceUtil.getDimensionPixelSize(R.dimen.dp_1));
        lineLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        lineLayoutParams.rightMargin = headRightMargin;
        lineLayoutParams.leftMargin = lineLeftMargin;

        layout.addView(lineView, lineLayoutParams);

        TextView bottomTextView = new TextView(context);
        bottomTextView.setGravity(Gravity.CENTER_VERTICAL);
        bottomTextView.setId(R.id.tv_dynamic_detail_comment_bottom);
        int color_666666 = R.color.color_666666;
        bottomTextView.setTextColor(ResourceUtil.getColor(color_666666));
        bottomTextView.setTypeface(Typeface.DEFAULT_BOLD);
        bottomTextView.setTextSize(13f);
        // lineSpacing is the same 3 dp value that separates the comment rows.
        bottomTextView.setLineSpacing(lineSpacing, 1);
        bottomTextView.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 4.0f));
        layout.addView(bottomTextView);

        TextView collapseMoreTextView = new TextView(context);
        collapseMoreTextView.setGravity(Gravity.CENTER_VERTICAL);
        collapseMoreTextView.setId(R.id.tv_bottom_collapse_more);
        collapseMoreTextView.setTextColor(ResourceUtil.getColor(color_666666));
        collapseMoreTextView.setTypeface(Typeface.DEFAULT_BOLD);
        collapseMoreTextView.setTextSize(13f);
        collapseMoreTextView.setLineSpacing(lineSpacing, 1);
        collapseMoreTextView.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 4.0f));
        Drawable drawableMore = ResourceUtil.getDrawable(R.drawable.ui_worksreview_icomment_icon_stow_nor);
        drawableMore.setBounds(0, 0, drawableMore.getMinimumWidth(), drawableMore.getMinimumHeight());
        collapseMoreTextView.setCompoundDrawables(null, null, drawableMore, null);
        collapseMoreTextView.setText(R.string.svideo_comment_list_bottom_collapse);
        LinearLayout.LayoutParams collapseMoreLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        collapseMoreLayoutParams.leftMargin = ResourceUtil.getDimensionPixelOffset(R.dimen.dp_22);
        layout.addView(collapseMoreTextView, collapseMoreLayoutParams);
        return layout;
    }

    /**
     * Works out where the tapped row sits inside the list item, so the callback can place its
     * reply popup.
     */
    private void onContentClick(View root, WorkCommentBean workCommentBean, View v) {
        // tag 中的时间戳之后 300ms 内的点击忽略
        if (v.getTag() instanceof Long) {
            long tagTime = (long) v.getTag();
            if (System.currentTimeMillis() - tagTime < 300) {
                return;
            }
        }
        // The row's own tag is the comment, so only views carrying a Long tag are filtered above.
        LOG.logFormat("mItemView.getTop(): %s", itemView.getTop());
        // Example: itemView top 100 and height 600 give 700; with this layout 300 high that is
        // 400, and a row at top 50 gives an anchor of 450.
        int top = itemView.getTop() + itemView.getHeight();
        int parentLayoutTop = top - getHeight() + root.getTop();
        notifyCommentPosition(workCommentBean, parentLayoutTop, getPopupOffset(root));
    }

    private void notifyCommentPosition(WorkCommentBean workCommentBean, int anchor, int offset) {
        if (callback != null) {
            callback.onReplyClick(workCommentBean, anchor, offset);
        }
    }

    /**
     * Space on screen below the view: for example, a 2000 px screen with the view at 1500 and 100
     * high gives 400.
     */
    private int getPopupOffset(View view) {
        Pair2<Integer, Integer> root = DensityUtil.getViewLocation(view);
        return ScreenUtils.getScreenHeight(getContext()) - root.getSecond() - view.getHeight();
    }

    /**
     * One listener per comment, shared by the avatar, the nickname and the praise area of a row.
     */
    private android.view.View.OnClickListener createItemClickListener(final WorkCommentBean workCommentBean) {
        return v -> onCommentChildClick(workCommentBean, v);
    }

    /**
     * Expression images are drawn at 1.2 times the text size, so 14 px text gives images of
     * int(16.8) = 16 px.
     */
    private Spannable buildSpannable(TextView view, CharSequence text) {
        return ExpressionManager.getInstance(null)
                .toSpannable(text, (int) (view.getTextSize() * 1.2f), view.getTextSize());
    }

    private LayoutParams getChildLayoutParams(int position) {
        // 每个子 view 使用新的 LayoutParams，按位置设置 bottomMargin
        childLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (currentComment != null) {
            // Position 0 keeps the new params' zero margin. The last index of
            // getChild() gets 0, and any other later position gets lineSpacing.
            if (position > 0) {
                childLayoutParams.bottomMargin = position == currentComment.getChild().size() - 1 ? 0 : lineSpacing;
            }
        }
        return childLayoutParams;
    }

    /**
     * A like count of 0 hides the number; the color and the icon always follow isLike().
     */
    private void bindPraise(WorkCommentBean workCommentBean, TextView praiseNum, ImageView work_item_work_comment_praise) {
        int likeCount = workCommentBean.getLikeCount();
        if (likeCount == 0) {
            praiseNum.setVisibility(View.GONE);
        } else {
            praiseNum.setVisibility(View.VISIBLE);
            praiseNum.setText(StringUtils.formatCount(likeCount));
        }
        praiseNum.setTextColor(ResourceUtil.getColor(workCommentBean.isLike() ?
                R.color.color_ffff4e46 : R.color.gray_999));
        DrawableUtils.setImage(getContext(), work_item_work_comment_praise, getPraiseIcon(workCommentBean.isLike()));
    }

    /**
     * Plays the like or unlike animation first, then rebinds the count and icon. When the callback
     * says the user is allowed, the author-like flag is set to match the new like state, and its
     * icon is shown or hidden to match.
     */
    void updatePraiseState(
            WorkCommentBean workCommentBean,
            TextView praiseTextView,
            ImageView iconView,
            ImageView authorPraiseIcon
    ) {
        if (workCommentBean.isLike()) {
            PlayPermission.playLike(iconView);
        } else {
            PlayPermission.playUnlike(iconView);
        }
        bindPraise(workCommentBean, praiseTextView, iconView);
        if (this.callback != null && this.callback.isAllowedUser()) {
            workCommentBean.setAuthorLike(workCommentBean.isLike());
            authorPraiseIcon.setVisibility(workCommentBean.isAuthorLike() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Finds the row by comment ID in its tag and updates only the first match; the footer has no
     * comment tag and is skipped.
     */
    public void updatePraise(WorkCommentBean workCommentBean) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof WorkCommentBean &&
                    workCommentBean.getCommentID() == ((WorkCommentBean) tag).getCommentID()) {
                TextView textView_praise_num = (TextView) child.findViewById(R.id.tv_dynamic_comment_praise_num);
                ImageView work_item_work_comment_praise = (ImageView) child.findViewById(R.id.iv_dynamic_comment_praise);
                ImageView authorPraiseIcon = child.findViewById(R.id.iv_svideo_comment_auth_praised);
                updatePraiseState(workCommentBean, textView_praise_num, work_item_work_comment_praise, authorPraiseIcon);
                break;
            }
        }
    }

    int getPraiseIcon(boolean like) {
        return like ? R.drawable.ui_video_icon_praise_sel_small : R.drawable.ui_video_icon_praise_nor_small;
    }

    /**
     * True only when this layout and its footer are both visible; a footer that was never created
     * counts as hidden.
     */
    public boolean isBottomVisible() {
        return getVisibility() == View.VISIBLE && bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE;
    }
}
