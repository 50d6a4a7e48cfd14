/*
 * Moves the mic-queue area between three layout states (top, unfold, shrink) using chained
 * animations. Login and video-area responses and clicks all go through playAnimator, which records
 * targetState. The first request, while state is IDLE, sets a top margin directly and fixes
 * initialState; later requests start animations. Three fields are shared: state is the settled
 * layout, currentState is the step being animated, and targetState is the latest request. End
 * listeners settle state and start another step if targetState still differs, so a request made
 * mid-animation is picked up when the running step ends. registerView must run first, because
 * playAnimator returns early without a container.
 */
package com.vv51.mvbox.chatroom.show.micanimation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;
import logging.Logger;

public class AnimatorManager implements IAnimatorManager {

    private final static Logger logger = Logger.getLogger(AnimatorManager.class);

    /**
     * Step being animated toward; the end listeners and startAnimation set it back to null once a
     * chain settles.
     */
    public State currentState;
    /**
     * Latest requested state. It is kept after it is reached, so clickPlayAnimator can compare
     * against it.
     */
    public State targetState;
    /**
     * Settled state. It stays IDLE until applyLayoutMargin handles the first request, and
     * onDestroy resets it to IDLE.
     */
    private State state = State.IDLE;
    /**
     * State applied by the first layout. Its top margin is the base that later translations move
     * from, so it chooses the translation ranges.
     */
    private State initialState = State.IDLE;
    private Context context;

    private ViewAnimator translationAnimator;
    private ViewAnimator foldAnimator;
    private ViewAnimator iconAnimator;

    private List<StateListener> stateListeners;
    /**
     * False from startAnimation until notifyStateChanged. While false, playAnimator only updates
     * targetState.
     */
    private boolean animationFinished = true;
    /**
     * Placeholder until registerView recomputes it as screen width minus 222dp.
     */
    private int translationDistance = 300;
    private View containerView;
    private View memberListView;
    private View collapseView;
    private View collapseIconView;

    //缩进动画的监听器
    private ViewAnimator.UpdateListener layoutShrinkListener = new ViewAnimator.UpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = animation.getAnimatedFraction();
            if (isFractionComplete(fraction)
                    && currentState == State.STATE_SHRINK) {
                if (collapseView != null) {
                    collapseView.setVisibility(View.VISIBLE);
                }
                animateIcon(0, 1);
                if (memberListView != null) {
                    memberListView.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    //展开动画的监听器
    private ViewAnimator.UpdateListener iconUnfoldListener = new ViewAnimator.UpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = animation.getAnimatedFraction();
            if (isFractionComplete(fraction)
                    && currentState == State.STATE_UNFOLD) {
                containerView.setVisibility(View.VISIBLE);
                if (memberListView != null) {
                    memberListView.setVisibility(View.VISIBLE);
                }

                animateLayoutFold(0, 1);
                if (collapseView != null) {
                    collapseView.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    //缩进列表动画结束的监听器
    private ViewAnimator.EndListener iconEndListener = new ViewAnimator.EndListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            logState(false);
            // This end marks the last step of a shrink. Only a pending TOP request is continued
            // from here; otherwise the chain settles in SHRINK.
            if (currentState == State.STATE_SHRINK) {
                state = State.STATE_SHRINK;
                if (targetState != null
                        && targetState == State.STATE_TOP) {
                    currentState = targetState;
                    // With currentState TOP and state SHRINK, startAnimation resets straight to
                    // top without animating.
                    startAnimation();
                } else {
                    currentState = null;
                    notifyStateChanged();
                }
            }
        }
    };

    //视频区域展开动画结束的监听器
    private ViewAnimator.EndListener layoutEndListener = new TranslationYAnimatorListener();

    //平移变大动画的监听器
    private ViewAnimator.EndListener translationEndListener = new ViewAnimator.EndListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            logger.info("translationYAnimatorListener currentType = " + currentState.ordinal() + "" +
                    "type = " + targetState.ordinal());
            // A translation always lands in the state it was started for, either TOP or UNFOLD.
            state = currentState;
            logState(false);
            if (state == State.STATE_TOP) {
                collapseIconView.setVisibility(View.INVISIBLE);
            } else {
                collapseIconView.setVisibility(View.VISIBLE);
            }
            // For example, TOP was reached but UNFOLD was requested meanwhile: currentState
            // becomes UNFOLD and the move back starts at once.
            if (targetState != null
                    && targetState != state) {
                currentState = targetState;
                startAnimation();
            } else {
                currentState = null;
                notifyStateChanged();
            }
        }
    };

    public AnimatorManager(Context context) {
        this.context = context;
        stateListeners = new ArrayList<>();
    }

    @Override
    public void onMicVideoAreaRsp(MessageClientMessages.ClientMicVideoAreaRsp rsp) {
        handleVideoArea(rsp.getHasVideoArea());
    }

    @Override
    public void onLoginRsp(MessageClientMessages.ClientLoginRsp login) {
        handleVideoArea(login.getRoomInfo().getMicInfo().getHasVideoArea());
    }

    @Override
    public void clickPlayAnimator(State state) {
        logger.info("clickPlayAnimator state is " + state.ordinal());
        // 目标状态为顶起时忽略点击
        if (targetState == State.STATE_TOP ) {
            return;
        }
        playAnimator(state);
    }

    /**
     * 处理视频区域
     */
    private void handleVideoArea(boolean hasVideoArea) {
        logger.info("hasVideoArea is " + hasVideoArea + Logger.getStackTraceString(new Throwable()));
        // No video area sends the list to top and hides the collapse icon at once; otherwise it
        // unfolds. When called first, this also fixes initialState through applyLayoutMargin.
        if (!hasVideoArea) {
            collapseIconView.setVisibility(View.INVISIBLE);
            playAnimator(State.STATE_TOP);
        } else {
            playAnimator(State.STATE_UNFOLD);
        }
    }

    @Override
    public void addStateListener(StateListener listener) {
        // Null listeners are skipped. Duplicates are stored and notified once per entry.
        if (listener == null) {
            return;
        }
        // Recreates the list after onDestroy has set it to null.
        if (stateListeners == null) {
            stateListeners = new ArrayList<>();
        }
        stateListeners.add(listener);
    }

    @Override
    public void registerView(View view) {
        if (view == null) {
            return;
        }
        // The parent is what moves and gets margins, while the view supplies the list, collapse
        // row and collapse icon by id. If the parent is not a ViewGroup, nothing is registered and
        // later requests return early.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            containerView = (ViewGroup) parent;
        } else {
            logger.info("registerView view'parent is not ViewGroup");
            return;
        }
        updateTranslationDistance();
        memberListView = view.findViewById(R.id.k_ll_show_mic_online_guest_member_list);
        collapseView = view.findViewById(R.id.k_ll_show_mic_online_guest_member_collapse);
        collapseIconView = view.findViewById(R.id.k_iv_show_mic_online_guest_member_collapse);
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public void onDestroy() {
        logger.info("animatorManager onDestroy");
        // Each animator is destroyed only if one was created.
        if (translationAnimator != null) {
            translationAnimator.onDestroy();
        }

        if (foldAnimator != null) {
            foldAnimator.onDestroy();
        }

        if (iconAnimator != null) {
            iconAnimator.onDestroy();
        }

        if (stateListeners != null) {
            stateListeners.clear();
        }

        stateListeners = null;
        iconEndListener = null;
        layoutEndListener = null;
        iconUnfoldListener = null;
        layoutShrinkListener = null;

        // Back to IDLE with no container, so playAnimator returns early until registerView runs
        // again.
        initialState = state = State.IDLE;
        containerView = null;
        memberListView = null;
        collapseView = null;
        collapseIconView = null;
    }

    /**
     * 根据类型播放麦序区域的动画
     */
    public void playAnimator(State targetState) {
        logState(true);
        if (targetState == State.IDLE) {
            return;
        }
        if (containerView == null) {
            logger.error("View is not registered");
            return;
        }

        logger.info("playAnimator" + targetState.ordinal() + "finish = " + animationFinished);
        logState(false);
        // Recorded before any early return, so a running chain's end listener still sees the new
        // request.
        this.targetState = targetState;

        if (targetState == state) {
            return;
        }

        // While a step runs, currentState keeps that step and the new target waits for the end
        // listener. For example, during TOP to UNFOLD a click on SHRINK only sets targetState.
        if (currentState != targetState && animationFinished) {
            currentState = targetState;
        }

        // First request: no animation. applyLayoutMargin places the area for currentState and
        // fixes initialState.
        if (state == State.IDLE) {
            applyLayoutMargin();
            return;
        }

        // Listeners hear onAnimationStart only when a new chain begins, not for steps chained by
        // end listeners.
        if (animationFinished) {
            notifyAnimationStart();
            startAnimation();
        }
    }

    private void logState(boolean isStackTrace) {
        if (currentState != null) {
            logger.info("currentType is " + currentState.ordinal());
        }
        if (targetState != null) {
            logger.info("type is " + targetState.ordinal());
        }
        if (state != null) {
            logger.info("mState is " + state.ordinal());
        }
        if (isStackTrace) {
            logger.info(Logger.getStackTraceString(new Throwable()));
        }
    }

    /**
     * 播放麦序区域图标的动画
     */
    private void animateIcon(float fromValue, float toValue) {
        if (collapseView == null) {
            logger.error("mIcon view is not registered");
            return;
        }
        // Each step creates a fresh IconAnimator on the collapse row. Both listeners are attached,
        // and their currentState guards decide which direction does anything.
        iconAnimator = new IconAnimator();
        iconAnimator.setUpdateListener(iconUnfoldListener);
        iconAnimator.setEndListener(iconEndListener);
        iconAnimator.start(collapseView, fromValue, toValue);
    }

    /**
     * Jumps from SHRINK to TOP without animating. The container goes to the top position for its
     * initialState (0 if first laid out at TOP, otherwise -translationDistance), the collapse row
     * is hidden and scaled to 0, and the list is shown at full size.
     */
    private void resetLayoutState() {
        if (initialState == State.STATE_TOP) {
            applyLayoutState(0, 1, 1, 1);
        } else {
            applyLayoutState(-translationDistance, 1, 1, 1);
        }
        applyViewState(collapseView, View.INVISIBLE, 0, 0, 0);
        applyViewState(memberListView, View.VISIBLE, 1, 1, 1);

        collapseIconView.setVisibility(View.INVISIBLE);

        state = State.STATE_TOP;
        notifyStateChanged();
    }

    /**
     * 开始播放麦序区域的动画
     */
    private void startAnimation() {
        // Cleared again by notifyStateChanged when the chain settles.
        animationFinished = false;
        logState(true);
        logger.info("start state = " + state.ordinal() + "currentType = " + currentState.ordinal());
        // To UNFOLD: from TOP it translates down; from SHRINK it plays the icon 1 to 0, and
        // iconUnfoldListener then grows the list. To SHRINK: from TOP it settles at once in TOP;
        // from UNFOLD it folds the list 1 to 0. To TOP: from SHRINK it resets instantly; from
        // UNFOLD it translates up.
        switch (currentState) {
            case STATE_UNFOLD:
                if (state == State.STATE_TOP) {
                    animateUnfoldTranslation();
                } else if (state == State.STATE_SHRINK) {
                    animateIcon(1, 0);
                }
                break;
            case STATE_SHRINK:
                if (state == State.STATE_TOP) {
                    currentState = null;
                    notifyStateChanged();
                } else if (state == State.STATE_SHRINK) {
                } else {
                    animateLayoutFold(1, 0);
                }
                break;
            case STATE_TOP:
                if (state == State.STATE_TOP) {
                    break;
                }

                if (state == State.STATE_SHRINK) {
                    resetLayoutState();
                } else {
                    animateShrinkTranslation();
                }
                break;
        }
    }

    /**
     * 播放布局平移的动画
     */
    private void animateLayoutTranslation(float fromValue, float toValue) {
        if (memberListView == null) {
            logger.error("mLayout view is not registerd");
            return;
        }

        // A fresh animator per step; translationEndListener settles the state and chains the next
        // step.
        translationAnimator = new TranslationAnimator();
        translationAnimator.setEndListener(translationEndListener);
        translationAnimator.start(containerView, fromValue, toValue);

    }

    /**
     * 播放变大动画
     */
    private void animateUnfoldTranslation() {
        // Values are translations relative to the first margin. With a 1080px screen and 222dp at
        // 666px, the distance is 414. If the first layout was TOP, unfold is 0 to 414; otherwise
        // top sits at -414 and unfold is -414 to 0.
        if (initialState == State.STATE_TOP) {
            animateLayoutTranslation(0, translationDistance);
        } else {
            animateLayoutTranslation(-translationDistance, 0);
        }
    }

    /**
     * 播放缩小动画
     */
    private void animateShrinkTranslation() {
        // Mirror of the unfold move: returns to the top position for the same initialState.
        if (initialState == State.STATE_TOP) {
            animateLayoutTranslation(translationDistance, 0);
        } else {
            animateLayoutTranslation(0, -translationDistance);
        }
    }

    /**
     * 播放文展开和收缩的动画
     */
    private void animateLayoutFold(float fromValue, float toValue) {
        if (memberListView == null) {
            logger.error("mLayout view is not registered");
            return;
        }
        // Animates the member list. layoutShrinkListener handles the end of a shrink and
        // layoutEndListener the end of an unfold.
        foldAnimator = new LayoutAnimator();
        foldAnimator.setUpdateListener(layoutShrinkListener);
        foldAnimator.setEndListener(layoutEndListener);
        foldAnimator.start(memberListView, fromValue, toValue);
    }

    private boolean isFractionComplete(float fraction) {
        // Matches only the final frame, whose fraction is exactly 1.
        return fraction == 1.0f;
    }

    /**
     * Reports the settled state and then marks the chain finished, even with no listeners;
     * playAnimator needs this flag before it starts a new chain.
     */
    private void notifyStateChanged() {
        if (stateListeners == null
                || stateListeners.size() == 0) {
            animationFinished = true;
            return;
        }

        logState(true);
        for (int i = 0; i < stateListeners.size(); i++) {
            StateListener listener = stateListeners.get(i);
            // Null entries are skipped.
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
        animationFinished = true;
    }

    private void notifyAnimationStart() {
        if (stateListeners == null
                || stateListeners.size() == 0) {
            return;
        }
        for (int i = 0; i < stateListeners.size(); i++) {
            StateListener listener = stateListeners.get(i);
            if (listener != null) {
                listener.onAnimationStart();
            }
        }
    }

    /**
     * 计算布局平移的距离
     */
    private void updateTranslationDistance() {
        DensityUtil2.init(context);
        int screenWidth = DensityUtil2.getScreenWidth(context);
        int topY = DensityUtil2.dip2px(context, 222.0F);
        logger.info("screenWidth is " + screenWidth + " topY is " + topY);
        // The gap between the two top margins in applyLayoutMargin (222dp and screen width), so
        // translating by it moves between those positions.
        translationDistance = screenWidth - topY;
    }


    private void applyViewState(View view, int visibility, float scaleX, float scaleY, float alpha) {
        view.setScaleY(scaleX);
        view.setScaleX(scaleY);
        view.setAlpha(alpha);
        view.setVisibility(visibility);
    }

    private void applyLayoutState(float transY, float scaleX, float scaleY, float alpha) {
        containerView.setTranslationY(transY);
        containerView.setScaleX(scaleX);
        containerView.setScaleY(scaleY);
        containerView.setAlpha(alpha);
        // Every call leaves the container visible.
        containerView.setVisibility(View.VISIBLE);
    }

    private void applyLayoutMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
        // TOP puts the area 222dp from the top and hides the collapse icon; UNFOLD and SHRINK put
        // it at screen-width depth. SHRINK changes no visibility.
        switch (currentState) {
            case STATE_TOP:
                layoutParams.topMargin = DensityUtil2.dip2px(context, 222.0F);
                containerView.setVisibility(View.VISIBLE);
                collapseIconView.setVisibility(View.INVISIBLE);
                break;
            case STATE_UNFOLD:
                layoutParams.topMargin = DensityUtil2.getScreenWidth(context);
                containerView.setVisibility(View.VISIBLE);
                break;
            case STATE_SHRINK:
                layoutParams.topMargin = DensityUtil2.getScreenWidth(context);
                break;
        }
        if (currentState != null) {
            logger.infoFormat("currentType is %d ", currentState.ordinal());
        }
        logger.infoFormat("topMargin is %d ", layoutParams.topMargin);
        containerView.setLayoutParams(layoutParams);
        // The first settled state becomes the translation origin for later moves.
        initialState = state = currentState;
        notifyStateChanged();
    }

    /**
     * Ends every fold animation but settles only the unfold direction. A shrink fold end is left
     * to layoutShrinkListener, which has already started the icon step.
     */
    private class TranslationYAnimatorListener implements ViewAnimator.EndListener {

        @Override
        public void onAnimationEnd(Animator animation) {
            logState(false);
            logger.info("unfoldAnimatorListener currentType = " + currentState.ordinal() + "type = " + targetState.ordinal());
            if (currentState == State.STATE_UNFOLD) {
                state = State.STATE_UNFOLD;
                // For example, a TOP requested during the unfold becomes the next step, and
                // startAnimation then translates up from UNFOLD.
                if (targetState != null
                        && targetState != currentState) {
                    currentState = targetState;
                    startAnimation();
                } else {
                    currentState = null;
                    notifyStateChanged();
                }
            }
        }
    }

}
