/*
 * Draws the like, comment, collect and share bar of a collection detail page and routes taps on
 * each icon or its count label to an OperationListener. bind stores the bean and fills counts,
 * icons and share enablement from it. setContentType switches icons and text to a dark style when
 * the type is 1, and the lookups for the unliked, uncollected and share icons follow the same
 * choice. The view registers with the default EventBus when created and stays registered until
 * unregister is called. Collect events then redraw the collect state from the stored bean with an
 * animation, and comment-count events rewrite the comment label.
 */
package com.vv51.mvbox.chatroom.video.collect.detail.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import com.vv51.mvbox.R;

import jq.CollectStateEvent;
import jq.CommentCountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class AlbumCenterOperationView extends ConstraintLayout {
    private LargeTouchImageView thumbsUpView;
    private LargeTouchImageView commentView;
    private LargeTouchImageView collectView;
    private LargeTouchImageView shareView;
    private TextView thumbsUpCountView;
    private TextView commentCountView;
    private TextView collectCountView;
    private TextView shareCountView;

    /**
     * A value of 1 selects the dark icon and text set; any other value selects the white set. It
     * stays 0 until setContentType is called.
     */
    private int contentType;

    /**
     * Holds the bean from the latest bind by reference, so collect events redraw from whatever
     * state that object has when they arrive. It is null until bind, and collect events are
     * ignored until then.
     */
    private WorkCollectionListBean bean;

    private Status status;

    /**
     * The owner must call this when the view is done, because init registered it and the bus keeps
     * delivering events to it until then.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public interface OperationListener {

        void onThumbsUpClick();

        void onCommentClick();

        void onCollectClick();

        void onShareClick();
    }

    public AlbumCenterOperationView(Context context) {
        this(context, null);
    }

    public AlbumCenterOperationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumCenterOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        // Registering in the constructor means events can arrive before bind, so the collect
        // handler checks the stored bean for null.
        EventBus.getDefault().register(this);

        View operationView = LayoutInflater.from(context).inflate(R.layout.view_album_detail_operation, this, true);
        thumbsUpView = operationView.findViewById(R.id.iv_album_thumbs_up);
        commentView = operationView.findViewById(R.id.iv_album_comment);
        collectView = operationView.findViewById(R.id.iv_album_collect);
        shareView = operationView.findViewById(R.id.iv_album_share);

        thumbsUpCountView = operationView.findViewById(R.id.tv_album_operation_thumbs_up);
        commentCountView = operationView.findViewById(R.id.tv_album_operation_comment);
        collectCountView = operationView.findViewById(R.id.tv_album_operation_collect);
        shareCountView = operationView.findViewById(R.id.tv_album_operation_share);
    }

    /**
     * Returns the share count label view itself, not its text.
     */
    public TextView getShare() {
        return shareCountView;
    }

    private int getTextColor() {
        return contentType == 1 ? R.color.color_222222 : R.color.color_ffffff;
    }

    private int getUnLikeDrawableId() {
        return contentType == 1 ? R.drawable.icon_album_thumbsup_black : R.drawable.ui_home_icon_collectiondetails_thumbsup_white_nor;
    }

    private int getUnCollectDrawableId() {
        return contentType == 1 ? R.drawable.icon_collect_black : R.drawable._ui_home_icon_collectiondetails_collection_white_nor;
    }

    private int getShareDrawableId() {
        return contentType == 1 ? R.drawable.icon_album_share_black : R.drawable._ui_home_icon_collectiondetails_share_white_nor;
    }

    /**
     * Grows the view from zero to full size on both axes together over 400 ms.
     */
    private void playShowAnimation(View collectCountView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(collectCountView, "scaleX", 0.0f, 1.00f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(collectCountView, "scaleY", 0.0f, 1.00f);
        scaleX.setDuration(400);
        scaleY.setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * Runs for the same 400 ms but overshoots: the scale goes 0, 1.25, 0.8, then settles at 1.
     */
    private void playBounceAnimation(View collectCountView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(collectCountView, "scaleX", 0.0f, 1.25f, 0.8f, 1.00f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(collectCountView, "scaleY", 0.0f, 1.25f, 0.8f, 1.00f);
        scaleX.setDuration(400);
        scaleY.setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * A collect state of 0 plays the plain grow; any other state plays the bounce.
     */
    private void playCollectAnimation() {
        if (bean.getCollectdState() == 0) {
            playShowAnimation(collectCountView);
        } else {
            playBounceAnimation(collectCountView);
        }
    }

    /**
     * One listener serves all eight views, and each icon and its count label map to the same
     * callback by view ID.
     */
    public void setCallBack(OperationListener listener) {
        View.OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: with no network a toast is shown and the tap stops, a
                // fast repeat tap is dropped, and a null listener stops silently.
                if (!status.isNetAvailable()) {
                    ToastUtil2.showToastRes(R.string.no_net);
                    return;
                }
                if (DensityUtil.isFastDoubleClick(v)) {
                    return;
                }
                if (listener == null) {
                    return;
                }

                int id = v.getId();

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

        thumbsUpCountView.setOnClickListener(clickListener);
        commentCountView.setOnClickListener(clickListener);
        collectCountView.setOnClickListener(clickListener);
        shareCountView.setOnClickListener(clickListener);
    }

    /**
     * Only type 1 changes the icons and text color here; other values keep what the layout
     * inflated, while later icon lookups pick the white variants.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
        if (contentType == 1) {
            thumbsUpView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_album_thumbsup_black));
            commentView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_album_comment_black));
            collectView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_album_collect_black));
            shareView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_album_share_black));
            int textColor = ResourceUtil.getColor(R.color.color_222222);
            thumbsUpCountView.setTextColor(textColor);
            commentCountView.setTextColor(textColor);
            collectCountView.setTextColor(textColor);
            shareCountView.setTextColor(textColor);
        }
    }

    private void updateThumbsUpState(WorkCollectionListBean bean) {
        setThumbsUpCount(bean);
        // Praised states 1 and 2 both show the praised icon; any other state shows the unliked
        // icon for the current content type.
        boolean mustPraise = bean.getPraisedState() == 1 || bean.getPraisedState() == 2;

        Drawable drawable = ContextCompat.getDrawable(VVApplication.getApplicationLike().getCurrentActivity(), mustPraise ? R.drawable.icon_item_common_praised : getUnLikeDrawableId());
        thumbsUpView.setImageDrawable(drawable);
    }

    private void updateCollect(WorkCollectionListBean bean) {
        setCollectCount(bean);
        // Only collect state 1 counts as collected.
        boolean isCollected = bean.getCollectdState() == 1;

        Drawable drawable = ContextCompat.getDrawable(VVApplication.getApplicationLike().getCurrentActivity(), isCollected ? R.drawable.icon_collection_true : getUnCollectDrawableId());
        collectView.setImageDrawable(drawable);
    }

    /**
     * A positive count is shown formatted; zero or below shows the fallback label string, so 0
     * likes shows the label rather than "0".
     */
    private void setThumbsUpCount(WorkCollectionListBean bean) {
        String text = bean.getPraiseTimes() > 0 ? StringUtils.formatCount(bean.getPraiseTimes()) : ResourceUtil.getString(R.string.discover_player_praise);
        thumbsUpCountView.setText(text);
    }

    private void setCommentCount(int count) {
        String text = count > 0 ? StringUtils.formatCount(count) : ResourceUtil.getString(R.string.discover_player_comment);
        commentCountView.setText(text);
    }

    private void setCollectCount(WorkCollectionListBean bean) {
        String text = bean.getCollectTimes() > 0 ? StringUtils.formatCount(bean.getCollectTimes()) : ResourceUtil.getString(R.string.discover_player_keep);
        collectCountView.setText(text);
    }

    /**
     * Runs on a successful collect event. It colors the like-count text red unless the praised
     * state is 0, when it uses the content type's text color. It then redraws the collect count
     * and icon and animates the collect label.
     */
    private void updateThumbsUp(WorkCollectionListBean bean) {
        thumbsUpCountView.setTextColor(ContextCompat.getColor(VVApplication.getApplicationLike().getCurrentActivity(), bean.getPraisedState() == 0 ? getTextColor() : R.color.color_ff4e46));

        updateCollect(bean);
        playCollectAnimation();
    }

    /**
     * Stores the bean first so later events can use it, then fills the counts and icons.
     */
    public void bind(WorkCollectionListBean dataBean) {
        bean = dataBean;
        setThumbsUpCount(dataBean);
        setCollectCount(dataBean);
        setCommentCount(dataBean.getCommentTimes());
        updateCollect(dataBean);
        updateThumbsUpState(dataBean);
        // Share is enabled only when the work count is above zero.
        setShareEnabled(dataBean.getZpCount() > 0);
    }

    /**
     * Enables or disables both share views together; the disabled look uses one fixed icon.
     */
    private void setShareEnabled(boolean enable) {
        shareCountView.setEnabled(enable);
        shareView.setEnabled(enable);
        shareView.setImageDrawable(ResourceUtil.getDrawable(enable ? getShareDrawableId() : R.drawable.ui_home_icon_collectiondetails_share_white_dis));
    }

    /**
     * Delivered on the main thread, so views are updated directly. A null or unsuccessful event,
     * or a missing bean, leaves the bar unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectStateEvent event) {
        if (event != null && event.isSuccess() && bean != null) {
            updateThumbsUp(bean);
        }
    }

    /**
     * Takes the count from the event as it is; the stored bean's comment count is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCountEvent event) {
        if (event != null) {
            setCommentCount(event.getCount());
        }
    }
}
