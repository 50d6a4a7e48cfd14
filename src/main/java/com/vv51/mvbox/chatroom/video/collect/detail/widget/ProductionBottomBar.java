/*
 * An album bottom bar with comment, collect, share and like text buttons that pass clicks to a
 * ProductionBottomBarListener. Comment, collect and like taps first need an available network, and
 * collect and like also drop rapid repeats. Event-bus events update the comment count and flip the
 * bound bean's collect state locally: count, colour, icon and animation. The eventBusRegistered
 * flag keeps registration balanced across construction, attach and detach, and detach also drops
 * the listener.
 */
package com.vv51.mvbox.chatroom.video.collect.detail.widget;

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
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import com.vv51.mvbox.R;

import logging.Logger;

import jq.CollectStateEvent;
import jq.CommentCountEvent;

import ku0.AppEventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom action bar for an album. On creation it registers with AppEventBus, so it receives
 * comment-count and collect-state events on the main thread.
 */
public class ProductionBottomBar extends RelativeLayout {

    protected Logger logger = Logger.create(getClass());

    private TextView collectionText;
    private TextView shareText;
    private TextView commentText;
    private TextView likeText;
    private ProductionBottomBarListener listener;
    private WorkCollectionListBean workBean;
    /**
     * Service providers looked up in initView: Status answers the network checks and LoginManager
     * supplies the current account id.
     */
    private Status status;
    private LoginManager loginManager;
    /**
     * The constructor registers, so the first attach skips registering; after a detach, the next
     * attach registers once and repeated detaches never unregister twice.
     */
    private boolean eventBusRegistered;


    public interface ProductionBottomBarListener{
        void onCommentClick();
        void onCollectClick();
        void onShareClick();
        void onLikeClick();
    }

    public ProductionBottomBar(Context context) {
        super(context);
        initView();
    }

    public ProductionBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductionBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        AppEventBus.getDefault().register(this);
        eventBusRegistered = true;
        View view = LayoutInflater.from(VVApplication.getApplicationLike().getCurrentActivity()).inflate(R.layout.bottom_production_album, this, true);
        commentText = (TextView) view.findViewById(R.id.tv_comment);
        collectionText = (TextView) view.findViewById(R.id.tv_collection);
        shareText = (TextView) view.findViewById(R.id.tv_share);
        likeText = (TextView) view.findViewById(R.id.tv_like);
        commentText.setOnClickListener(v ->onCommentClick(v));
        collectionText.setOnClickListener(v ->onCollectClick(v));
        shareText.setOnClickListener(v ->onShareClick(v));
        likeText.setOnClickListener(v ->onLikeClick(v));
    }

    /**
     * Offline taps show a toast and stop; comment taps, unlike collect and like, have no
     * fast-click filter.
     */
    private void onCommentClick(View view) {
        if (!status.isNetAvailable()) {
            ToastUtil2.showToast(R.string.no_net);
            return;
        }
        if(listener!=null){
            listener.onCommentClick();
        }
    }

    private void onCollectClick(View view) {
        if (!status.isNetAvailable()) {
            ToastUtil2.showToast(R.string.no_net);
            return;
        }

        // The network is checked first, so even a rapid offline tap still shows the toast.
        if (DensityUtil.isFastClick()) {
            return;
        }

        if(listener!=null){
            listener.onCollectClick();
        }

    }

    /**
     * Share has no network or fast-click check and always reaches the listener when one is set.
     */
    private void onShareClick(View view) {
        if(listener!=null){
            listener.onShareClick();
        }
    }

    private void onLikeClick(View view) {
        if (!status.isNetAvailable()) {
            ToastUtil2.showToast(R.string.no_net);
            return;
        }

        if (DensityUtil.isFastClick()) {
            return;
        }

        if(listener!=null){
            listener.onLikeClick();
        }
    }

    /**
     * Scales both axes from 0 up to 1.25, down to 0.8 and settles at 1, all over 400 ms;
     * ObjectAnimator spaces these keyframes evenly over that time.
     */
    private void playBounceAnimation(View view){
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.25f, 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.25f, 0.8f, 1f);
        scaleX.setDuration(400);
        scaleY.setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * Grows both axes from 0 to full size over 400 ms.
     */
    private void playScaleInAnimation(View view){
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        scaleX.setDuration(400);
        scaleY.setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * Reads the state after toggleCollect has flipped it: a new state of 0 plays the scale-in, and
     * any other state plays the bounce.
     */
    private void playCollectAnimation(){
        if(workBean.getCollectdState() == 0 ){
            playScaleInAnimation(collectionText);
        } else {
            playBounceAnimation(collectionText);
        }
    }


    /**
     * Changes the given bean in place. With state 0 and 9 collects, it becomes state 1 with 10
     * collects and red text; otherwise the count drops by one, the state returns to 0 and the text
     * turns gray.
     */
    private void toggleCollect(WorkCollectionListBean workBean){
        if( workBean.getCollectdState() == 0 ) {
            workBean.setCollectTimes(workBean.getCollectTimes() + 1);
            workBean.setCollectdState(1);
            collectionText.setTextColor(ContextCompat.getColor(VVApplication.getApplicationLike().getCurrentActivity(), R.color.color_ff4e46));
        } else {
            workBean.setCollectTimes(workBean.getCollectTimes() - 1);
            workBean.setCollectdState(0);
            collectionText.setTextColor(ContextCompat.getColor(VVApplication.getApplicationLike().getCurrentActivity(), R.color.theme_text_color_gray));
        }
        updateCollectView(workBean);
        playCollectAnimation();
    }


    public TextView getShare() {
        return shareText;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only reached after a detach, because the constructor has already registered.
        if (!eventBusRegistered) {
            AppEventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After reattaching, clicks reach no one until a new listener is set.
        if(listener!=null){
            listener = null;
        }
        if (eventBusRegistered) {
            AppEventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCountEvent event){
      if(event!=null){
          commentText.setText(StringUtils.formatCount(event.getCount()));
      }
    }

    public void setOnProductionBottomBarClickListener(ProductionBottomBarListener listener){
        this.listener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectStateEvent event){
        // Only successful events with a bound bean change anything, and each one flips the state,
        // so two successive successes restore the original state and count.
        if(event!=null && event.isSuccess() && workBean != null){
            toggleCollect(workBean);
        }
    }

    /**
     * The text shows the formatted collect count, and the icon is chosen by state 1 versus any
     * other value. setCompoundDrawables uses each drawable's bounds as they are, so each icon is
     * first given a 20dp square.
     */
    private void updateCollectView(WorkCollectionListBean bean) {
        collectionText.setText(StringUtils.formatCount(bean.getCollectTimes()));
        boolean isCollect = bean.getCollectdState() == 1;
        String login = loginManager.getStringLoginAccountID();
        boolean isSelf = login.equals(String.valueOf(bean.getCreator()));
        if (isCollect) {
            Drawable img = ContextCompat.getDrawable(VVApplication.getApplicationLike().getCurrentActivity(), R.drawable.icon_collection_true);
            img.setBounds(0, 0, DensityUtil2.dip2px(VVApplication.getApplicationLike().getCurrentActivity(), 20f), DensityUtil2.dip2px(VVApplication.getApplicationLike().getCurrentActivity(),20f));
            collectionText.setCompoundDrawables(null, img, null, null); //设置顶部图标
        } else {
            Drawable img = ContextCompat.getDrawable(VVApplication.getApplicationLike().getCurrentActivity(), R.drawable.icon_collection_false);
            img.setBounds(0, 0, DensityUtil2.dip2px(VVApplication.getApplicationLike().getCurrentActivity(),20f), DensityUtil2.dip2px(VVApplication.getApplicationLike().getCurrentActivity(),20f));
            collectionText.setCompoundDrawables(null, img, null, null); //设置顶部图标
        }
    }


}
