/*
 * Shows, one at a time, the users who apply to link onto a multi-mic seat, then lets the host act
 * on the last one shown. addApplyUser queues a user and calls advanceApplyQueue, which, when no
 * animation is running, polls the next user into currentUser and plays a 2.4-second entrance. The
 * animation's end listener hides the layout and advances again, so the queue drains one user per
 * animation. Once the queue is empty, a set waitUser is shown as waiting; otherwise a stop event
 * is posted and resetLinkState clears everything. bindActionButtons switches the same layout to
 * profile and invite buttons.
 */
package com.vv51.mvbox.vvlive.show.manager.mic.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.FastClickUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;
import com.vv51.mvbox.vvlive.master.proto.rsp.VCUserInfo;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.show.contract.ShowInteractionVCFloatingContract;

import logging.Logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import statistics.EventTracker;

import events.EventBusManager;
import events.ShowEvent;

public class MuchMicLinkLayout extends FrameLayout {
    @VVServiceProvider
    private ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    private static final Logger logger = Logger.create(MuchMicLinkLayout.class);
    /**
     * Applicants not yet animated, in arrival order; cleared whenever a wait user is set or the
     * state resets.
     */
    private final Queue<LiveUser> applyQueue = new ArrayDeque<>();

    private BaseSimpleDrawee userPortrait;
    private TextView statusText;
    private AnimatorSet animator;
    private LinkStateCallback callback;

    /**
     * The applicant most recently animated, or set through setUserInfoCurrent; target of the
     * profile and invite clicks and of the stop event.
     */
    private LiveUser currentUser;
    /**
     * While non-null, addApplyUser ignores new applicants and invite clicks do nothing.
     */
    private LiveUser waitUser;

    public MuchMicLinkLayout(@NonNull Context context) {
        this(context, null);
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    }

    public MuchMicLinkLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    }

    public MuchMicLinkLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_live_much_mic_link, this);
        bindViews();
    }

    private void bindViews() {
        setVisibility(GONE);
        userPortrait = findViewById(R.id.user_portrait);
        statusText = findViewById(R.id.tv_active);
    }

    public interface LinkStateCallback {
        void onLinkStateChanged(boolean isLinking);
    }

    /**
     * Applies the start alpha at once rather than when the animator starts, so a delayed animator
     * holds the view there while it waits; the status text stays hidden at 0 through its 400 ms
     * delay.
     */
    private ObjectAnimator createAlphaAnimator(View view, float start, float end, int duration) {
        if (view.getAlpha() != start) {
            view.setAlpha(start);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", start, end);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Runs after each enqueue and at each animation end. With an empty queue it settles the end
     * state: the waiting view if waitUser is set, else a stop event for currentUser (nothing when
     * there is none). The callback reports linking only in the wait case.
     */
    private void advanceApplyQueue() {
        if (applyQueue.isEmpty()) {
            if (waitUser != null) {
                showWaitingState();
            } else {
                sendStopLinkMessage();
            }
            notifyCallback(waitUser != null);
            return;
        }

        // The user stays queued; the running animator's end listener calls back here to pick it
        // up.
        if (isAnimating()) {
            return;
        }

        LiveUser nextUser = applyQueue.poll();
        if (nextUser != null) {
            startLinkAnimation(nextUser);
            notifyCallback(true);
        }
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    private void notifyCallback(boolean isLinking) {
        if (callback != null) {
            callback.onLinkStateChanged(isLinking);
        }
    }

    // ============ 消息通知 ============

    private void sendLinkUserMessage() {
        ShowEvent event = new ShowEvent();
        event.type = 173;
        event.data = currentUser;
        EventBusManager.getInstance().post(event);
    }

    /**
     * Posts the current user's show index, then resets, which also reports false to the callback
     * and hides the layout.
     */
    private void sendStopLinkMessage() {
        if (currentUser == null) return;

        ShowEvent event = new ShowEvent();
        event.type = 176;
        event.data = currentUser.getShowIndex();
        EventBusManager.getInstance().post(event);

        resetLinkState();
    }

    // ============ 界面显示 ============

    private void showWaitingState() {
        setVisibility(VISIBLE);
        statusText.setText(ResourceUtil.getString(R.string.live_much_mic_link_wait_action));
        FrescoImageLoader.loadImage(userPortrait, waitUser.getUserImg(), PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
    }

    /**
     * Reverses bindActionButtons: portrait and status shown again, action views hidden, whole
     * layout gone.
     */
    private void showIdleState() {
        statusText.setText(ResourceUtil.getString(R.string.live_much_mic_link_receive));
        userPortrait.setEmptyImage();
        findViewById(R.id.user_portrait).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_active).setVisibility(View.VISIBLE);
        findViewById(R.id.view_action).setVisibility(View.GONE);
        findViewById(R.id.view_user_portrait).setVisibility(View.GONE);
        setVisibility(GONE);
    }

    /**
     * Six animators are played together but staggered by start delays into a sequence: portrait
     * fades in 0–400 ms, status text 400–800, shake 800–1200, fade to half 1200–1600, back to full
     * 1600–2000, second shake 2000–2400.
     */
    private void startLinkAnimation(LiveUser user) {
        currentUser = user;
        sendLinkUserMessage();
        cancelAnimation();
        FrescoImageLoader.loadImage(userPortrait, user.getUserImg(), PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
        setVisibility(VISIBLE);

        animator = new AnimatorSet();
        List<Animator> animators = new ArrayList<>(6);

        // The later fade setups preset the portrait's alpha again, leaving 0.5, but this undelayed
        // fade-in takes over from 0 at once.
        animators.add(createAlphaAnimator(userPortrait, 0f, 1f, 400));

        ObjectAnimator statusAlpha = createAlphaAnimator(statusText, 0f, 1f, 400);
        statusAlpha.setStartDelay(400);
        animators.add(statusAlpha);

        // A quarter of the 36dp dimension with integer division; e.g. 108 px gives 27, so the
        // portrait moves 0, 27, 0, -27, 0.
        final int shakeAmount = ResourceUtil.getDimen(R.dimen.dp_36) / 4;

        // 水平抖动动画
        ObjectAnimator shake = ObjectAnimator.ofFloat(userPortrait, "translationX",
                0f, shakeAmount, 0f, -shakeAmount, 0f);
        shake.setDuration(400);
        shake.setStartDelay(800);
        animators.add(shake);

        // 透明度渐变
        ObjectAnimator fadeOut = createAlphaAnimator(userPortrait, 1f, 0.5f, 400);
        fadeOut.setStartDelay(1200);
        animators.add(fadeOut);

        ObjectAnimator fadeIn = createAlphaAnimator(userPortrait, 0.5f, 1f, 400);
        fadeIn.setStartDelay(1600);
        animators.add(fadeIn);

        // 第二次抖动
        ObjectAnimator shake2 = ObjectAnimator.ofFloat(userPortrait, "translationX",
                0f, shakeAmount, 0f, -shakeAmount, 0f);
        shake2.setDuration(400);
        shake2.setStartDelay(2000);
        animators.add(shake2);

        animator.playTogether(animators.toArray(new ObjectAnimator[0]));
        // Hiding and advancing here chain the queue; cancelAnimation removes this listener first
        // so a cancel does not advance it.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
                advanceApplyQueue();
            }
        });
        animator.start();
    }

    /**
     * user must be non-null, since its nickname is logged before queueing.
     */
    public void addApplyUser(LiveUser user) {
        if (waitUser != null) return;
        logger.log("addApplyUser" + user.getNickName());
        applyQueue.add(user);
        advanceApplyQueue();
    }

    /**
     * Clears pending applicants. If an entrance is still running, its end reaches
     * advanceApplyQueue, which finds the queue empty and shows the waiting state then.
     */
    public void showWaitUser(LiveUser user) {
        waitUser = user;
        applyQueue.clear();
        if (isAnimating()) return;
        showWaitingState();
    }

    public void resetLinkState() {
        notifyCallback(false);
        cancelAnimation();
        currentUser = null;
        applyQueue.clear();
        waitUser = null;
        showIdleState();
    }

    /**
     * Listeners are removed before cancel because AnimatorSet.cancel calls onAnimationEnd, which
     * would hide the layout and advance the queue. Alpha and offset are then restored, as a cancel
     * can stop midway.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
            userPortrait.setAlpha(1f);
            userPortrait.setTranslationX(0f);
            statusText.setAlpha(1f);
        }
    }

    /**
     * Both click handlers read currentUser at click time, so they act on whoever is current then.
     */
    public void bindActionButtons() {
        setVisibility(VISIBLE);

        findViewById(R.id.user_portrait).setVisibility(View.GONE);
        findViewById(R.id.tv_active).setVisibility(View.GONE);
        findViewById(R.id.view_action).setVisibility(View.VISIBLE);
        findViewById(R.id.view_user_portrait).setVisibility(View.VISIBLE);

        findViewById(R.id.view_user_portrait).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserDialog();
            }

            private void openUserDialog() {
                if (currentUser == null) return;
                showMaster.getIShowActivityDialog().showUserInfoDialog(currentUser.getUserID());
            }
        });

        findViewById(R.id.view_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitUser != null) return;
                performInvite();
            }

            // Fast repeat clicks and a missing current user are dropped; otherwise the click is
            // reported, then the user's fields are copied into a VCUserInfo flagged as a multi-mic
            // invite and posted.
            private void performInvite() {
                if (FastClickUtil.isFastClick()) return;
                if (currentUser == null) return;

                reportInviteClick();

                VCUserInfo userInfo = new VCUserInfo();
                userInfo.setUserID(currentUser.getUserID());
                userInfo.setNickName(currentUser.getNickName());
                userInfo.setUserImg(currentUser.getUserImg());
                userInfo.liveAuthState = currentUser.getLiveAuthState();
                userInfo.setShowIndex(currentUser.getShowIndex());
                userInfo.setClickMuchMicInvite(true);
                userInfo.setUserInfo(currentUser);
                userInfo.result = ShowInteractionVCFloatingContract.LAUNCH_VC_FUN.DEFAULT;

                ShowEvent event = new ShowEvent();
                event.type = 50;
                event.data = userInfo;
                EventBusManager.getInstance().post(event);
            }

            private void reportInviteClick() {
                EventTracker.createInviteReport()
                        .setLiveId(showMaster.getLiveId())
                        .setAnchorId(showMaster.getAnchorId())
                        .setLayout(showMaster.getLayout() + "")
                        .submit();
            }
        });
    }

    // ============ 状态查询 ============

    public boolean hasCurrentUser() {
        return currentUser != null;
    }

    public boolean hasAnyUser() {
        return hasWaitUser() || hasCurrentUser();
    }

    public boolean hasWaitUser() {
        return waitUser != null;
    }

    public void setMuchMicLinkLayoutCallback(LinkStateCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the field only; no view update, animation or callback follows.
     */
    public void setUserInfoCurrent(LiveUser user) {
        this.currentUser = user;
    }

    public void setWaitUser(LiveUser waitUser) {
        this.waitUser = waitUser;
    }
}
