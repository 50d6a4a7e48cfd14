/*
 * Shows an album's like, comment, collect and share buttons with their counts, and forwards clicks
 * to one listener. The acov_show_type attribute picks the layout (2 is horizontal), and
 * setContentType uses it to pick the icon set and idle text colour. bind then paints counts and
 * selected states from a WorkCollectionListBean and keeps that bean for later refreshes. EventBus
 * events update the comment count and replay the collect state with an animation. The view stays
 * registered until the owner calls unregisterEventBus.
 */
package com.vv51.mvbox.productionalbum.detail.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import jq.CollectStateEvent;
import jq.CommentCountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class AlbumCenterOperationView extends ConstraintLayout {

    /**
     * Display type: 2 gives filled icons, 1 gives dark icons and shows the divider, and any other
     * value gives white icons. Every drawable and idle colour below is chosen from it.
     */
    private int contentType;

    private LargeTouchImageView thumbsUpView;
    private LargeTouchImageView commentView;
    private LargeTouchImageView collectView;
    private LargeTouchImageView shareView;
    private TextView thumbsUpText;
    private TextView commentText;
    private TextView collectText;
    private TextView shareText;
    /**
     * Last bean passed to bind. The event handlers and refreshPraiseState read it, and it stays
     * null until bind is called.
     */
    private WorkCollectionListBean bean;
    private View dividerView;
    private Status status;

    public AlbumCenterOperationView(Context context) {
        this(context, null);
    }

    public AlbumCenterOperationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumCenterOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        // Registered before any bean is bound; a CollectStateEvent arriving before bind()
        // is ignored.
        EventBus.getDefault().register(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AlbumCenterOperationView);
        // Defaults to 0, the white-icon style, when the attribute is absent.
        int showType = ta.getInt(R.styleable.AlbumCenterOperationView_acov_show_type, 0);
        View view;
        if (showType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.view_album_detail_operation_horizontal, this, true);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.view_album_detail_operation, this, true);
        }

        thumbsUpView = view.findViewById(R.id.iv_album_thumbs_up);
        commentView = view.findViewById(R.id.iv_album_comment);
        collectView = view.findViewById(R.id.iv_album_collect);
        shareView = view.findViewById(R.id.iv_album_share);
        thumbsUpText = view.findViewById(R.id.tv_album_operation_thumbs_up);
        commentText = view.findViewById(R.id.tv_album_operation_comment);
        collectText = view.findViewById(R.id.tv_album_operation_collect);
        shareText = view.findViewById(R.id.tv_album_operation_share);
        dividerView = view.findViewById(R.id.view_divider_line);

        // Runs only after every child view has been looked up, because setContentType writes to
        // all of them. The styled attributes are recycled afterwards.
        setContentType(showType);
        ta.recycle();
    }

    /**
     * Paints every count and state from the bean in one pass. Share is enabled only when
     * getZpCount is above zero. A later setContentType call resets icons and colours to the
     * unselected look until the next bind.
     */
    public void bind(WorkCollectionListBean collectionListBean) {
        bean = collectionListBean;
        updatePraiseText(collectionListBean);
        updateCollectText(collectionListBean);
        updateCommentText(collectionListBean.getCommentTimes());
        updateCollectState(collectionListBean);
        updatePraiseState(collectionListBean);
        updateShareState(collectionListBean.getZpCount() > 0);
    }

    /**
     * The owner must call this when the view is discarded, because registration happens during
     * construction and nothing here unregisters on detach.
     */
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public TextView getShare() {
        return shareText;
    }

    private void updateCollectState(WorkCollectionListBean info) {
        updateCollectText(info);
        // The icon counts as collected only for state 1, while the count text turns red for any
        // non-zero state.
        boolean collected = info.getCollectdState() == 1;

        collectView.setImageDrawable(ResourceUtil.getDrawable(getCollectDrawableId(collected)));

    }

    private void updatePraiseState(WorkCollectionListBean info) {
        updatePraiseText(info);

        int state = info.getPraisedState();
        // States 1 and 2 both show the praised icon, while the text colour reacts to any non-zero
        // state.
        boolean isPraised = state == 1 || state == 2;
        thumbsUpView.setImageDrawable(ResourceUtil.getDrawable(getPraiseDrawableId(isPraised)));

    }

    /**
     * Re-renders from the bound bean's current fields, so the bean must already hold the new
     * collect state when this runs.
     */
    private void animateCollectState(WorkCollectionListBean info) {
        updateCollectState(info);
        animateCollect();
    }

    private void updatePraiseViews(WorkCollectionListBean info) {
        updatePraiseState(info);
        animatePraise();
    }

    // 收藏数量和样式更新
    private void updateCollectText(WorkCollectionListBean info) {
        int colorResId = getTextColorId(info.getCollectdState() != 0);
        collectText.setTextColor(ResourceUtil.getColor(colorResId));
        // Zero or negative counts show "0"; positive ones go through StringUtils.formatCount.
        String collectStr = info.getCollectTimes() > 0? StringUtils.formatCount(info.getCollectTimes()) : "0";
        collectText.setText(collectStr);
    }

    private void animateCollect() {
        // State 0 only grows the count text from nothing; any other state plays the overshoot
        // bounce.
        if (bean.getCollectdState() == 0) {
            scaleInView(collectText);
        } else {
            bounceView(collectText);
        }
    }

    // 点赞数量和样式更新
    private void updatePraiseText(WorkCollectionListBean info) {
        int colorResId = getTextColorId(info.getPraisedState() != 0);
        thumbsUpText.setTextColor(ResourceUtil.getColor(colorResId));
        // With no likes, the localized label replaces the number, so likes never show "0".
        String praisedStr = info.getPraiseTimes() > 0? StringUtils.formatCount(info.getPraiseTimes()) : ResourceUtil.getString(R.string.i18n_Like);
        thumbsUpText.setText(praisedStr);
    }

    private void animatePraise() {
        if (bean.getPraisedState() == 0) {
            scaleInView(thumbsUpText);
        } else {
            bounceView(thumbsUpText);
        }
    }

    // 更新评论数
    private void updateCommentText(int commentTimes) {
        String commentStr = commentTimes > 0? StringUtils.formatCount(commentTimes) : "0";
        commentText.setText(commentStr);
    }

    /**
     * The horizontal type (2) is skipped entirely, so its share controls keep what setContentType
     * gave them.
     */
    private void updateShareState(boolean isShow) {
        if (contentType != 2) {
            shareText.setEnabled(isShow);
            shareView.setEnabled(isShow);
            // For types 0 and 1 alike, a zero count switches to the disabled white share icon.
            shareView.setImageDrawable(ResourceUtil.getDrawable(isShow ? getShareDrawableId() : R.drawable.ui_home_icon_collectiondetails_share_white_dis));
        }
    }

    private void scaleInView(View view) {
        // Both axes scale from 0 to 1 together over 400 ms. The animator set starts immediately
        // and is not kept.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        scaleX.setDuration(400);
        scaleY.setDuration(400);

        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.start();
    }

    private void bounceView(View view) {
        // Runs through 0, 1.25, 0.8 and 1 in the same 400 ms: it overshoots by a quarter, dips to
        // 80 % and settles.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1.25f, 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0, 1.25f, 0.8f, 1f);
        scaleX.setDuration(400);
        scaleY.setDuration(400);

        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCountEvent event) {
        if (event == null) {
            return;
        }
        // Only the text changes; the bean's comment total stays as it was, so a later bind shows
        // the bean's value again.
        updateCommentText(event.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectStateEvent event) {
        // Failed results and events that arrive before bind are dropped. Nothing from the event
        // beyond its success flag is used.
        if (event == null || !event.isSuccess() || bean == null) {
            return;
        }
        animateCollectState(bean);
    }

    @ColorRes
    private int getTextColorId(boolean isChosen) {
        // Selected text is red for every type. Otherwise the colour follows the type: grey for 2,
        // dark for 1, white for the rest. The starting value is overwritten on every path.
        int colorResId = R.color.color_222222;
        if (isChosen) {
            colorResId = R.color.color_ff4e46;
        } else if (contentType == 2) {
            colorResId = R.color.color_666666;
        } else if (contentType == 1) {
            colorResId = R.color.color_222222;
        } else {
            colorResId = R.color.color_ffffff;
        }

        return colorResId;
    }

    /**
     * Re-reads the bound bean's praise fields and animates. bind must have run first, because bean
     * is dereferenced without a check.
     */
    public void refreshPraiseState() {
        updatePraiseViews(bean);
    }

    @DrawableRes
    private int getPraiseDrawableId(boolean isSelected) {
        if (contentType == 2) {
            return isSelected ? R.drawable.icon_album_praised_fill : R.drawable.icon_album_praise_fill;
        } else if (contentType == 1) {
            return isSelected ? R.drawable.icon_item_common_praised : R.drawable.icon_album_thumbsup_black;
        } else {
            return isSelected ? R.drawable.icon_item_common_praised : R.drawable.ui_home_icon_collectiondetails_thumbsup_white_nor;
        }
    }

    @DrawableRes
    private int getCollectDrawableId(boolean isCollected) {
        // All three types map to the same pair of heart drawables.
        if (contentType == 2) {
            return isCollected ? R.drawable.ui_player_song_aixin_pre_small : R.drawable.ui_player_song_aixin_nor_small;
        } else if (contentType == 1) {
            return isCollected ? R.drawable.ui_player_song_aixin_pre_small : R.drawable.ui_player_song_aixin_nor_small;
        } else {
            return isCollected ? R.drawable.ui_player_song_aixin_pre_small : R.drawable.ui_player_song_aixin_nor_small;
        }
    }

    @DrawableRes
    private int getCommentDrawableId() {
        if (contentType == 2) {
            return R.drawable.icon_album_comment_fill;
        } else if (contentType == 1) {
            return R.drawable.icon_album_comment_black;
        } else {
            return R.drawable.ui_home_icon_collectiondetails_comment_white_nor;
        }
    }

    @DrawableRes
    private int getShareDrawableId() {
        if (contentType == 2) {
            return R.drawable.icon_album_share_fill;
        } else if (contentType == 1) {
            return R.drawable.icon_album_share_black;
        } else {
            return R.drawable._ui_home_icon_collectiondetails_share_white_nor;
        }
    }

    /**
     * Resets all four icons to the unselected look, applies the idle text colour to every label,
     * and clears the share label. Any state painted by an earlier bind is lost.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
        // The divider is only ever made visible here, for type 1. The null check covers a layout
        // that has no such view.
        if (contentType == 1) {
            if (dividerView != null) {
                dividerView.setVisibility(VISIBLE);
            }
        }
        int textColorId = getTextColorId(false);
        int textColor = ResourceUtil.getColor(textColorId);

        thumbsUpView.setImageDrawable(ResourceUtil.getDrawable(getPraiseDrawableId(false)));
        commentView.setImageDrawable(ResourceUtil.getDrawable(getCommentDrawableId()));
        collectView.setImageDrawable(ResourceUtil.getDrawable(getCollectDrawableId(false)));
        shareView.setImageDrawable(ResourceUtil.getDrawable(getShareDrawableId()));

        thumbsUpText.setTextColor(textColor);
        commentText.setTextColor(textColor);
        collectText.setTextColor(textColor);
        shareText.setTextColor(textColor);
        shareText.setText("");
    }

    public void setCallBack(ActionListener listener) {
        // Every icon and its label fire the same callback. Each call builds a new listener that
        // replaces the previous one on all eight views.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: with no network a toast is shown and the tap stops, a
                // fast repeat tap on the same view is dropped, and a null listener swallows the
                // click.
                if (!status.isNetAvailable()) {
                    ToastUtil2.show(R.string.no_net);
                    return;
                }
                if (DensityUtil.isFastDoubleClick(v)) {
                    return;
                }
                if (listener == null) {
                    return;
                }

                int id = v.getId();
                // Ids outside the eight known views produce no callback.
                if (id == R.id.iv_album_thumbs_up || id == R.id.tv_album_operation_thumbs_up) {
                    listener.onThumbsUpClick();
                } else if (id == R.id.iv_album_comment || id == R.id.tv_album_operation_comment) {
                    listener.onCommentClick();
                } else if (id == R.id.iv_album_collect || id == R.id.tv_album_operation_collect) {
                    listener.onCollectClick();
                } else if (id == R.id.iv_album_share || id == R.id.tv_album_operation_share) {
                    listener.onShareClick();
                }
            }
        };

        thumbsUpView.setOnClickListener(clickListener);
        commentView.setOnClickListener(clickListener);
        collectView.setOnClickListener(clickListener);
        shareView.setOnClickListener(clickListener);
        thumbsUpText.setOnClickListener(clickListener);
        commentText.setOnClickListener(clickListener);
        collectText.setOnClickListener(clickListener);
        shareText.setOnClickListener(clickListener);
    }

    public interface ActionListener {
        void onThumbsUpClick();

        void onCommentClick();

        void onCollectClick();

        void onShareClick();
    }
}
