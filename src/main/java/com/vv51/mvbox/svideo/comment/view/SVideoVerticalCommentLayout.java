/*
 * Shows a comment's replies as a vertical stack of row views, followed by an optional text row
 * that expands or collapses the list. bindComments copies the bean's child list and then its
 * sub-comment list into one list. It rebinds existing rows in place, trims surplus rows, and fills
 * gaps from a ViewPool before inflating new rows. Rows removed from the layout go back to the pool
 * through the hierarchy listener, so rows trimmed on one bind can be reused on a later one. Taps
 * on rows and on the bottom row are forwarded to the Callback2 given to bindComments.
 */
package com.vv51.mvbox.svideo.comment.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import commenttext.HandlerCallback;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SVideoCommentBean;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ExpressionPreviewUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import display.DensityUtils;
import views.PlayPermission;
import pool.ViewPool;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import expression.ExpressionLoader;
import expression.ExpressionManager;

public class SVideoVerticalCommentLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Last bound bean, kept so createChildLayoutParams can find where the direct-child part of the
     * list ends.
     */
    private SVideoCommentBean commentBean;
    private int spacing;
    private ViewPool<View> viewPool;
    /**
     * Working list rebuilt on every bind; its order is the order of the row views.
     */
    private final List<SVideoCommentBean> comments = new ArrayList<>();
    /**
     * Created on first need and reused across binds; onChildViewRemoved keeps it out of the pool.
     */
    private TextView bottomView;
    private SVideoCommentLayout.Callback2 listener;
    /**
     * Rows whose comment id equals this value get the grey highlight background.
     */
    private long currentCommentId;
    /**
     * Copied from the avatar's layout params on each row bind, then read by updateBottomView, so
     * the bottom row is padded only after rows are bound.
     */
    private int avatarRightMargin;
    private int indentStart;
    private int paddingTop;
    private int paddingBottom;


    public SVideoVerticalCommentLayout(Context context) {
        this(context, null);
    }

    public SVideoVerticalCommentLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVideoVerticalCommentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens();
    }

    private void initDimens() {
        // One value serves as the gap between rows and as the extra line spacing of the bottom
        // text.
        spacing = DensityUtils.dpToPxSize(getContext(), 3);
        viewPool = new ViewPool<>();
        // Registered before any child is added, so every row removed from this layout reaches the
        // pool.
        setOnHierarchyChangeListener(this);
        paddingTop = DensityUtils.dpToPx(getContext(), 5);
        paddingBottom = DensityUtils.dpToPx(getContext(), 8);
        indentStart = DensityUtils.dpToPx(getContext(), 23);
    }

    private boolean isCurrentComment(SVideoCommentBean bean){
        return bean != null && bean.getCommentID() == currentCommentId;
    }

    /**
     * Stores the bean, listener and highlight id first, because the row binding and click lambdas
     * read these fields.
     */
    public void bindComments(SVideoCommentBean bean, long currentCommentId, SVideoCommentLayout.Callback2 listener) {
        this.commentBean = bean;
        this.listener = listener;
        this.currentCommentId = currentCommentId;
        // Runs before updateBottomView reads getBottomType.
        bean.initBottomType();

        // With zero comments the layout is hidden and returns early, leaving the old rows attached
        // but unseen.
        if (bean.getCommentCount() == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        comments.clear();
        comments.addAll(bean.getChild());
        comments.addAll(bean.getSubCommentList());

        // Detaching the bottom row first makes getChildCount count only item rows, so child
        // indices match positions in comments.
        removeBottomView();
        int childCount = this.getChildCount();
        int commentSize = comments.size();
        // For example, 6 rows and 4 comments remove the rows at indices 4 and 5, and both go to
        // the pool.
        if (childCount > commentSize) {
            this.removeViewsInLayout(commentSize, childCount - commentSize);
        }

        for (int index = 0; index < comments.size(); ++index) {
            boolean bool = index < childCount;
            View child = null;
            if (bool) {
                child = this.getChildAt(index);
            }
            SVideoCommentBean data = comments.get(index);
            if (child == null) {
                View view = viewPool.obtain();
                if (view == null) {
                    // A newly inflated row is already bound by createItemView, and true skips a
                    // layout request per add; the single requestLayout at the end covers every
                    // change.
                    this.addViewInLayout(createItemView(data), index, createChildLayoutParams(index), true);
                } else {
                    bindItemView(view, data);
                    this.addViewInLayout(view, index, createChildLayoutParams(index), false);
                }
            } else {
                // Rows already attached keep their existing layout params; only rows added here
                // get fresh params from createChildLayoutParams.
                bindItemView(child, data);
            }
        }

        updateBottomView(bean);
        requestLayout();
    }

    private void updateBottomView(SVideoCommentBean data) {
        BottomType type = data.getBottomType();
        // The bottom row was already detached by removeBottomView, so NONE appends nothing.
        if (type == BottomType.NONE) {
            if (bottomView != null) {
                bottomView.setVisibility(View.GONE);
            }
            return;
        } else {
            if (bottomView == null) {
                bottomView = new TextView(getContext());
                bottomView.setGravity(Gravity.CENTER_VERTICAL);
                bottomView.setId(R.id.tv_dynamic_detail_comment_bottom);
                bottomView.setTextColor(ResourceUtil.getColor(R.color.color_5181b8));
                bottomView.setTextSize(13);
                bottomView.setLineSpacing(spacing, 1f);
                bottomView.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 2.5f));
            }
            // With sub-comments shown, the text is indented by indentStart plus the avatar margin
            // so it lines up with the reply rows.
            if (data.hasSubCommentShow()) {
                bottomView.setPadding(indentStart + avatarRightMargin, paddingTop, paddingTop, paddingBottom);
            } else {
                bottomView.setPadding(0, paddingTop, paddingTop, paddingBottom);
            }
            if (type == BottomType.UNFOLD_DEFAULT) {
                Drawable dropImg = getResources().getDrawable(R.drawable.ui_video_icon_open_comment_nor);
                // setCompoundDrawables draws a drawable only within the bounds it is given, so the
                // bounds are set to the drawable's minimum size.
                dropImg.setBounds(0, 0, dropImg.getMinimumWidth(), dropImg.getMinimumHeight());
                bottomView.setCompoundDrawables(null, null, dropImg, null);
                // UNFOLD_DEFAULT puts the bean's sub-comment show count into the format string;
                // UNFOLD_MORE falls to the last branch.
                bottomView.setText(StringFormatUtil.format(Locale.CHINA, ResourceUtil.getString(R.string.svideo_comment_list_bottom_unfold_default), data.getSubCommentBottomShowCount()));
            } else if (type == BottomType.COLLAPSE) {
                Drawable dropImg = getResources().getDrawable(R.drawable.ui_video_icon_close_comment_nor);
                dropImg.setBounds(0, 0, dropImg.getMinimumWidth(), dropImg.getMinimumHeight());
                bottomView.setCompoundDrawables(null, null, dropImg, null);
                bottomView.setText(R.string.svideo_comment_list_bottom_collapse);
            } else {
                Drawable dropImg = getResources().getDrawable(R.drawable.ui_video_icon_open_comment_nor);
                dropImg.setBounds(0, 0, dropImg.getMinimumWidth(), dropImg.getMinimumHeight());
                bottomView.setCompoundDrawables(null, null, dropImg, null);
                bottomView.setText(R.string.svideo_comment_list_bottom_unfold_more);
            }

            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // Appended after all item rows, so the bottom row is always the last child.
            this.addView(bottomView, params);
            // The listener is replaced on every bind, so it holds the current type and bean.
            bottomView.setOnClickListener(v -> onBottomClick(type, data, v));
        }
    }

    /**
     * Every visible part is rebound because the row may have last shown another comment, either in
     * place or from the pool.
     */
    private void bindItemView(View view, SVideoCommentBean data) {
        view.setBackgroundColor(ResourceUtil.getColor(isCurrentComment(data) ? R.color.color_e1e1e1 : R.color.white));
        // The bean tag is how refreshCommentPraise finds this row later.
        view.setTag(data);
        View.OnClickListener clickListener = createClickListener(data);

        BaseSimpleDrawee bsdHead = (BaseSimpleDrawee) view.findViewById(R.id.bsd_dynamic_comment_head);
        // Casts to RelativeLayout params, so the row layout must place the avatar inside a
        // RelativeLayout.
        avatarRightMargin = ((RelativeLayout.LayoutParams) bsdHead.getLayoutParams()).rightMargin;
        FrescoImageLoader.loadImage(bsdHead, data.getUserInfo().getPhoto1(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);

        TextView userName = (TextView) view.findViewById(R.id.tv_dynamic_comment_nickname);
        bsdHead.setOnClickListener(clickListener);
        userName.setOnClickListener(clickListener);


        TextView tvPraiseNum = (TextView) view.findViewById(R.id.tv_dynamic_comment_praise_num);
        LinearLayout llPraise = (LinearLayout) view.findViewById(R.id.ll_dynamic_comment_praise);
        ImageView ivPraise = (ImageView) view.findViewById(R.id.iv_dynamic_comment_praise);
        bindPraise(data, tvPraiseNum, ivPraise);
        llPraise.setOnClickListener(clickListener);

        SVideoCommentContentTextView tvComment = (SVideoCommentContentTextView) view.findViewById(R.id.ctv_svideo_comment_content);
        TextView tvCommentTime = (TextView) view.findViewById(R.id.tv_dynamic_comment_date);

        setNicknameText(userName, data.getUserInfo().getNickName());
        AlbumListAdapter.bindNicknameStyle(userName, data);
        tvCommentTime.setText(data.getCreateTimeStr());
        ImageView ivAuthorPraised = (ImageView) view.findViewById(R.id.iv_svideo_comment_auth_praised);
        ivAuthorPraised.setVisibility(data.isAuthorLike() ? View.VISIBLE : View.GONE);
        tvComment.setShowType(data.getContentShowType());
        tvComment.setText(HandlerCallback.buildContent(tvComment.getContext(), data, R.string.vpian_comment_detail_user_reply, listener), AlbumListAdapter.createContentOption(tvComment.getTextView(), data));
        // A long press calls onLikeClick, a plain click goes through notifyBottomClick to
        // onAvatarClick, and a span tap toggles the expand state.
        tvComment.setOnContentClickListener(new SVideoCommentContentTextView.ContentClickListener() {
            @Override
            public void onLongClick() {
                if (listener != null) {
                    listener.onLikeClick(data);
                }
            }

            @Override
            public void onClick2() {
                notifyBottomClick(data);
            }

            @Override
            public void onSpanClick() {
                // The show type is toggled on the bean as well as the view, so the expanded state
                // survives a rebind.
                data.toggleContentShowType();
                tvComment.changeShowType(data.getContentShowType());
            }
        });
        // A comment with empty text hides the text view, which leaves room for an expression-only
        // comment.
        tvComment.setVisibility(StringUtils.isEmpty(data.getContent()) ? GONE : VISIBLE);

        BaseSimpleDrawee ivExpression = (BaseSimpleDrawee) view.findViewById(R.id.bsd_expression);
        bindExpression(data, ivExpression);
    }

    private void notifyBottomClick(SVideoCommentBean data) {
        if (listener != null) {
            listener.onAvatarClick(data);
        }
    }

    /**
     * The click listener is set whether or not an expression exists.
     */
    private void bindExpression(SVideoCommentBean data, BaseSimpleDrawee ivExpression) {
        ivExpression.setOnClickListener(v -> onExpressionClick(data, v));
        if (hasExpression(data)) {
            // The loader gets the bean's width and height as a pair together with the view's
            // current layout params.
            ExpressionLoader.load(ivExpression, ivExpression.getLayoutParams(), new Pair2<>(data.getExpressionWidth(),
                    data.getExpressionHeight()), data.getExpressionUrl());
        } else {
            // Stopping animation, clearing the image and hiding the view keep a reused row from
            // showing the previous comment's expression.
            ivExpression.setAutoPlayAnimations(false);
            ivExpression.setEmptyImage();
            ivExpression.setVisibility(GONE);
        }
    }

    private void bindPraise(SVideoCommentBean data, TextView tvPraiseNum, ImageView ivPraise) {
        // The count goes through StringUtils.formatCount, and the color shows whether the viewer
        // has liked the comment.
        tvPraiseNum.setText(StringUtils.formatCount(data.getLikeCount()));
        tvPraiseNum.setTextColor(ResourceUtil.getColor(data.isLike() ? R.color.color_ffff4e46 : R.color.gray_999));
        DrawableUtils.loadDrawable(getContext(), ivPraise, getPraiseIcon(data.isLike()));
    }

    /**
     * Each call returns a new LayoutParams instance, so every row keeps its own margin. The bottom
     * margin is 0 at the last index of getChild() and spacing otherwise; index 0 gets 0. For
     * example, with 3 direct children, index 2 gets 0.
     */
    private LinearLayout.LayoutParams createChildLayoutParams(int i) {
        LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (commentBean != null && i > 0) {
            // With 3 direct children and 2 sub-comments, indices 1, 3 and 4 get spacing while
            // index 2 gets 0.
            childLayoutParams.bottomMargin = (i == commentBean.getChild().size() - 1) ? 0 : spacing;
        }
        return childLayoutParams;
    }

    private void removeBottomView() {
        // The parent check keeps removeView from running on a view that was never added or is
        // already detached.
        if (bottomView != null && bottomView.getParent() != null) {
            removeView(bottomView);
        }
    }

    public boolean hasBottomVisible() {
        // Returns false until the bottom row has been created once.
        return getVisibility() == VISIBLE && bottomView != null && bottomView.getVisibility() == VISIBLE;
    }

    private View.OnClickListener createClickListener(SVideoCommentBean data) {
        return v -> onItemClick(data, v);
    }

    /**
     * Routes by view id: the nickname or avatar calls onReplyClick with the user id as a string,
     * and the praise area calls onItemClick.
     */
    private void onItemClick(SVideoCommentBean data, View v) {
        if (v.getId() == R.id.tv_dynamic_comment_nickname || v.getId() == R.id.bsd_dynamic_comment_head) {
            if (listener != null) {
                listener.onReplyClick(String.valueOf(data.getUserID()), data);
            }
        } else if (v.getId() == R.id.ll_dynamic_comment_praise) {
            if (listener != null) {
                listener.onItemClick(data);
            }
        } else if (v.getId() == R.id.tv_dynamic_comment_content) {
            // skip clicks within 300 ms of the time stored in the view's tag
            if (v.getTag() instanceof Long) {
                long lastClickTime = (long) v.getTag();
                if (System.currentTimeMillis() - lastClickTime < 300) {
                    return;
                }
            }
            if (listener != null) {
                // A click on the content id calls onItemLongClick after the tag time check.
                listener.onItemLongClick(data);
            }
        }
    }

    /**
     * The clicked view is ignored; only the bean's expression URL matters.
     */
    private void onExpressionClick(SVideoCommentBean data, View v) {
        playExpression(data);
    }

    private void onBottomClick(BottomType type, SVideoCommentBean data, View v) {
        if (listener != null) {
            listener.onBottomClick(type, data);
        }
    }

    private View createItemView(SVideoCommentBean data) {
        // Inflated with attachToRoot false so bindComments chooses the index and params; the left
        // padding is then set to 5dp, keeping the other three sides.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_svideo_comment_sub_list, this, false);
        view.setPadding(DensityUtil.dip2px(getContext(), 5f), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        bindItemView(view, data);
        return view;
    }

    private void playExpression(SVideoCommentBean data) {
        // A fast repeat click is dropped so the preview does not open twice.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        ExpressionPreviewUtil.preview(data.getExpressionUrl());
    }

    protected void setNicknameText(TextView textView, String content) {
        // The text size is passed twice, once as an int and once as a float, for the expression
        // size and the text size.
        ExpressionManager.getInstance(textView.getContext()).setExpressionText(textView, content, (int) textView.getTextSize(), textView.getTextSize());
    }

    void updatePraise(SVideoCommentBean data, TextView tvPraiseNum, ImageView ivPraise, ImageView ivAuthorPraised) {
        // The like or unlike animation is played on the icon before bindPraise sets the new count,
        // color and icon.
        if (data.isLike()) {
            PlayPermission.playLike(ivPraise);
        } else {
            PlayPermission.playUnlike(ivPraise);
        }
        bindPraise(data, tvPraiseNum, ivPraise);

        // The author-liked flag follows the like state only when the listener reports that the
        // author can like.
        if (listener != null && listener.canAuthorLike()) {
            data.setAuthorLike(data.isLike());
            ivAuthorPraised.setVisibility(data.isAuthorLike() ? View.VISIBLE : View.GONE);
        }
    }

    int getPraiseIcon(boolean like) {
        return like ? R.drawable.ui_video_icon_praise_sel_small : R.drawable.ui_video_icon_praise_nor_small;
    }

    private boolean hasExpression(SVideoCommentBean data) {
        // An expression needs a URL and a non-zero width and height; if any of these is missing,
        // the row is treated as having no expression.
        return !StringUtils.isEmpty(data.getExpressionUrl()) && data.getExpressionWidth() != 0 && data.getExpressionHeight() != 0;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {

    }

    // removed item views go back to the pool; the bottom view is kept out of it
    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (child == bottomView) {
            return;
        }
        // Views removed by removeViewsInLayout also pass through here, which is how trimmed rows
        // reach the pool.
        viewPool.recycle(child);
    }

    public void refreshCommentPraise(SVideoCommentBean commentPraised) {
        // Scans the rows in order and stops at the first tag whose comment id matches; the bottom
        // row holds no bean tag, so the scan passes over it.
        for (int index = 0; index < this.getChildCount(); index++) {
            View child = getChildAt(index);
            Object object = child.getTag();
            if ((object instanceof SVideoCommentBean) && commentPraised.getCommentID() == ((SVideoCommentBean) object).getCommentID()) {
                TextView tvPraiseNum = (TextView) child.findViewById(R.id.tv_dynamic_comment_praise_num);
                ImageView ivPraise = (ImageView) child.findViewById(R.id.iv_dynamic_comment_praise);
                ImageView ivAuthorPraised = (ImageView) child.findViewById(R.id.iv_svideo_comment_auth_praised);
                // The passed bean is used rather than the tagged one, so the row shows the like
                // state of commentPraised.
                updatePraise(commentPraised, tvPraiseNum, ivPraise, ivAuthorPraised);
                break;
            }
        }
    }


    /**
     * Selects the bottom row: NONE shows none, UNFOLD_DEFAULT shows a count, UNFOLD_MORE shows the
     * plain unfold text, and COLLAPSE shows the collapse text with the close icon.
     */
    public enum BottomType {
        NONE,
        UNFOLD_DEFAULT,
        UNFOLD_MORE,
        COLLAPSE;
    }
}
