/*
 * Renders the bottom action row of a work collection detail page with comment, collect, share and
 * praise counts, and turns taps into BottomBarClickListener callbacks. bind stores the
 * WorkCollectionListBean that every later count and icon update reads and writes, so it must run
 * before togglePraiseCurrent is called or a CollectStateEvent arrives. Collect state flips when a
 * successful CollectStateEvent comes over EventBus, praise state flips when togglePraiseCurrent is
 * called, and the comment count is replaced from a CommentCountEvent. Each flip changes the bean's
 * counter, the text color and the icon, then plays a scale animation. Comment, collect and praise
 * taps are dropped with a toast when the network is down.
 */
package com.vv51.mvbox.productionalbum.detail.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ToastUtil2;

import jq.CommentCountEvent;
import jq.CollectStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 作品详情底部栏类
 */
public class ProductionBottomBar extends RelativeLayout {
    protected Logger logger = Logger.getLogger(getClass());
    private BottomBarClickListener clickListener;               // 回调
    /**
     * Bean shared by bind, the toggle methods and the animation choice; the toggles change its
     * counters and states in place.
     */
    private WorkCollectionListBean bean;  // 详情页数据bean
    private TextView commentText;                      // 沙发
    private TextView collectionText;                   // 收藏
    private TextView shareText;                        // 分享
    private TextView praiseText;                       // 点赞
    /**
     * Service lookups used for the network check before clicks and for comparing the logged-in
     * account with the bean's creator.
     */
    private Status status;
    private LoginManager loginManager;

    public ProductionBottomBar(Context context) {
        super(context);
        init();
    }

    public ProductionBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductionBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * 初始化操作
     */
    private void init() {
        // Every constructor path registers with the EventBus here. onDetachedFromWindow does not
        // undo this, so the owner must call unregisterEventBus.
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        EventBus.getDefault().register(this);

        // The layout is inflated with the application's current activity rather than the
        // constructor's context, and attached to this view so the four TextViews below become
        // children of the bar.
        View inflate = LayoutInflater.from(VVApplication.getApplicationLike().getCurrentActivity()).inflate(R.layout.bottom_production_album, this, true);

        commentText = (TextView) inflate.findViewById(R.id.tv_comment);
        collectionText = (TextView) inflate.findViewById(R.id.tv_collection);
        shareText = (TextView) inflate.findViewById(R.id.tv_share);
        praiseText = (TextView) inflate.findViewById(R.id.tv_like);

        commentText.setOnClickListener(v -> onCommentTextClick(v));// 沙发
        collectionText.setOnClickListener(v -> onCollectTextClick(v));// 收藏
        shareText.setOnClickListener(v -> onShareTextClick(v));// 分享
        praiseText.setOnClickListener(v -> onPraiseTextClick(v));// 喜爱
    }

    /**
     * 评论的点击回调
     */
    private void onCommentTextClick(View view) {
        // Comment taps are gated only on the network; unlike collect and praise there is no
        // fast-double-click check.
        if (!status.isNetAvailable()) {
            ToastUtil2.showToast(R.string.no_net);
            return;
        }

        if (clickListener != null) {
            clickListener.onCommentClick();
        }
    }

    /**
     * 收藏的点击回调
     */
    private void onCollectTextClick(View view) {
        if (!status.isNetAvailable()) {
            ToastUtil2.showToast(R.string.no_net);
            return;
        }
        // Returns without calling back when DensityUtil.isFastDoubleClick reports true, so only
        // the first of rapid taps reaches the listener.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        if (clickListener != null) {
            clickListener.onCollectClick();
        }
    }

    /**
     * 分享的点击回调
     */
    private void onShareTextClick(View view) {
        // Share has no network check here; the listener is called whenever one is set.
        if (clickListener != null) {
            clickListener.onShareClick();
        }
    }

    /**
     * 点赞的点击回调
     */
    private void onPraiseTextClick(View view) {
        if (!status.isNetAvailable()) {
            ToastUtil2.showToast(R.string.no_net);
            return;
        }
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        if (clickListener != null) {
            clickListener.onPraiseClick();
        }
    }

    private void popIn(View view) {
        // Both axes grow together from 0 to 1 over 400 ms, starting from zero size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);
        scaleX.setDuration(400);
        scaleY.setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    private void popBounce(View view) {
        // With four values the 400 ms is split into three even keyframe segments of about 133 ms
        // each: 0 to 1.25, 1.25 to 0.8, then 0.8 to 1, giving an overshoot bounce.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1.25f, 0.8f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0, 1.25f, 0.8f, 1);
        scaleX.setDuration(400);
        scaleY.setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    private void toggleCollect(WorkCollectionListBean bean) {
        // State 0 becomes 1 with the count raised by one and red text; any other value becomes 0
        // with the count lowered by one and gray text. For example, state 0 with 12 collects ends
        // as state 1 with 13.
        if (bean.getCollectdState()==0) {
            bean.setCollectTimes( bean.getCollectTimes() + 1);
            bean.setCollectdState(1);
            collectionText.setTextColor(ContextCompat.getColor(VVApplication.getApplicationLike().getCurrentActivity(), R.color.color_ff4e46));
        } else {
            bean.setCollectTimes( bean.getCollectTimes() - 1);
            bean.setCollectdState(0);
            collectionText.setTextColor(ContextCompat.getColor(VVApplication.getApplicationLike().getCurrentActivity(), R.color.theme_text_color_gray));
        }
        updateCollectView(bean);
        // Runs after the state change, so the animation is picked from the new state: a fresh
        // collect bounces, an uncollect pops in.
        playCollectAnimation();
    }

    private void togglePraise(WorkCollectionListBean bean) {
        // Only state 0 counts as not praised; states 1 and 2 both take the else branch, so a bean
        // with state 2 and 5 praises becomes state 0 with 4.
        if (bean.getPraisedState() == 0) {
            bean.setPraiseTimes(bean.getPraiseTimes() + 1);
            bean.setPraisedState(1);
            praiseText.setTextColor(ContextCompat.getColor(VVApplication.getApplicationLike().getCurrentActivity(), R.color.color_ff4e46));
        } else {
            bean.setPraiseTimes(bean.getPraiseTimes() - 1);
            bean.setPraisedState(0);
            praiseText.setTextColor(ContextCompat.getColor(VVApplication.getApplicationLike().getCurrentActivity(), R.color.theme_text_color_gray));
        }
        updatePraiseView(bean);
        playPraiseAnimation();
    }

    /**
     * 更新收藏view的数据
     */
    private void updateCollectView(WorkCollectionListBean bean) {
        collectionText.setText( StringUtils.formatCount(bean.getCollectTimes()));
        boolean isCollected=bean.getCollectdState() == 1;
        boolean isSelf=loginManager.getStringLoginAccountID().equals( String.valueOf(bean.getCreator() ));
        if (isCollected) {
            Drawable drawable = ContextCompat.getDrawable(VVApplication.getApplicationLike().getCurrentActivity(), R.drawable.icon_collection_true);

            // setCompoundDrawables draws with the drawable's existing bounds, so a 20 dp square is
            // set first before placing the icon above the text.
            drawable.setBounds(0,
                    0,
                    DensityUtil2.dp2px(VVApplication.getApplicationLike().getCurrentActivity(), 20),
                    DensityUtil2.dp2px(VVApplication.getApplicationLike().getCurrentActivity(), 20));
            collectionText.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(VVApplication.getApplicationLike().getCurrentActivity(), R.drawable.icon_collection_false);
            drawable.setBounds(0,
                    0,
                    DensityUtil2.dp2px(VVApplication.getApplicationLike().getCurrentActivity(), 20),
                    DensityUtil2.dp2px(VVApplication.getApplicationLike().getCurrentActivity(), 20));
            collectionText.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * 更新喜爱view的数据
     */
    private void updatePraiseView(WorkCollectionListBean bean) {
        praiseText.setText( StringUtils.formatCount(bean.getPraiseTimes()));
        // States 1 and 2 both show the praised icon, matching togglePraise, which treats any
        // non-zero state as praised.
        boolean isPraised=bean.getPraisedState() == 1 || bean.getPraisedState()==2;
        boolean isSelf=loginManager.getStringLoginAccountID().equals(String.valueOf( bean.getCreator() ));
        if (isPraised) {
            Drawable drawable = ContextCompat.getDrawable(VVApplication.getApplicationLike().getCurrentActivity(), R.drawable.icon_item_common_praised);
            drawable.setBounds(0,
                    0,
                    DensityUtil2.dp2px(VVApplication.getApplicationLike().getCurrentActivity(), 20),
                    DensityUtil2.dp2px(VVApplication.getApplicationLike().getCurrentActivity(), 20));
            praiseText.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(VVApplication.getApplicationLike().getCurrentActivity(), R.drawable.icon_item_common_praise);
            drawable.setBounds(0,
                    0,
                    DensityUtil2.dp2px(VVApplication.getApplicationLike().getCurrentActivity(), 20),
                    DensityUtil2.dp2px(VVApplication.getApplicationLike().getCurrentActivity(), 20));
            praiseText.setCompoundDrawables(null, drawable, null, null);
        }
    }

    private void playCollectAnimation() {
        // Reads the field bean, not a parameter, and is called after toggleCollect has already
        // flipped the state.
        if (bean.getCollectdState() == 0) {
            popIn(collectionText);
        } else {
            popBounce(collectionText);
        }
    }

    private void playPraiseAnimation() {
        if(this.bean.getPraisedState() == 0) {
            popIn(praiseText);
        } else {
            popBounce(praiseText);
        }
    }

    public TextView getShare() {
        return shareText;
    }

    public interface BottomBarClickListener {
        void onShareClick();

        void onCommentClick();

        void onCollectClick();

        void onPraiseClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listener on detach means taps after a later re-attach do nothing until
        // setOnProductionBottomBarClickListener is called again.
        if (clickListener != null) {
            clickListener = null;
        }
    }

    public void togglePraiseCurrent() {
        // Flips praise on the bean from the last bind, so bind must have run first.
        togglePraise(this.bean);
    }

    /**
     * Stores the bean for later toggles and events, writes the formatted counts into the four
     * texts, then sets the collect and praise icons from the bean's states.
     */
    public void bind(WorkCollectionListBean bean) {
        this.bean=bean;
        collectionText.setText(bean.getDescription());
        praiseText.setText( StringUtils.formatCount(bean.getPraiseTimes()));
        collectionText.setText(StringUtils.formatCount(bean.getCollectTimes()));

        commentText.setText( StringUtils.formatCount( bean.getCommentTimes() ) );
        shareText.setText( StringUtils.formatCount(bean.getShareTimes()) );

        updateCollectView(bean);
        updatePraiseView(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectStateEvent event) {
        if (event == null) {
            return;
        }

        // Only a successful event flips collect; a failed one leaves the count and icon unchanged.
        // Delivered on the main thread because it touches views.
        if (event.isSuccess()) {
            toggleCollect(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCountEvent event){
        if(event == null){
            return;
        }
        // The event's count replaces the shown comment count directly; the bean's own comment
        // count is left unchanged.
        commentText.setText(StringUtils.formatCount(event.getCount()));
    }


    public void setOnProductionBottomBarClickListener(BottomBarClickListener listener) {
        this.clickListener = listener;
    }

    public void unregisterEventBus() {
            // Balances the register call in init; EventBus keeps this view subscribed until this
            // runs.
            EventBus.getDefault().unregister(this);
    }
}
