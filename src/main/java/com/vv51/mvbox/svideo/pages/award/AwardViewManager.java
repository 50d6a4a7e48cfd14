/*
 * Ties a draggable AwardTouchView to shared position storage and controls its visibility and a
 * Lottie animation. When the touch view reports a settled location, the margins are written to the
 * shared AwardPositionStore. setLocation pushes margins back into the view. A static counter
 * tracks managers that are not yet released and is logged with memory figures on creation. After
 * release, visibility changes only cancel the animation.
 */
package com.vv51.mvbox.svideo.pages.award;

import android.animation.Animator;
import android.graphics.drawable.Animatable;
import android.view.View;

import awardposition.AwardPositionStore;

import com.airbnb.lottie.LottieAnimationView;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import im.ReviewUtils;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class AwardViewManager implements AwardTouchView.LocationChangeCallback, PlayControlCallback {

    /**
     * Raised in each constructor and lowered in each release call, so it counts live managers as
     * long as release runs once per instance.
     */
    private static int instanceCount;

    @VVServiceProvider
    private Conf conf = VvServiceProviderFactory.get(Conf.class);

    private AwardTouchView touchView;

    private LottieAnimationView lottieView;

    private Animatable animatable;

    private AwardPositionStore positionStore;

    private final Logger logger = Logger.create("AwardViewManager");

    /**
     * Cleared when the manager is released.
     */
    private final List<Object> events = new ArrayList<>();
    private final List<Object> pendingItems = new ArrayList<>();

    /**
     * Once release sets this, setVisibility no longer changes the view.
     */
    private boolean released;
    private StateListener stateListener;

    public enum ShowType {
        NONE, NOT_LOGIN, ERROR, NORMAL, GOLD, FLOWERS, EGGS, LIMIT
    }

    private ShowType showType = ShowType.NONE;

    private Animator.AnimatorListener animatorListener;

    public AwardViewManager(AwardTouchView touchView) {
        this.touchView = touchView;
        positionStore = AwardPositionStore.getInstance();
        initDefaults();
        initCallbacks();
        instanceCount++;
        logger.info("count" + instanceCount + ", maxMemory: " + Runtime.getRuntime().maxMemory()
                + ", totalMemory: " + Runtime.getRuntime().totalMemory()
                + ", totalMemory: " + Runtime.getRuntime().freeMemory());
    }

    private void initDefaults() {
    }

    private void initCallbacks() {
    }

    /**
     * Guarded because lottieView may be null here.
     */
    private void cancelLottie() {
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
    }

    @Override
    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void showContent(ShowType type, ChorusDataListener ll) {

    }

    @Override
    public void setShowType(ShowType showType) {
    }

    @Override
    public void onLocationChanged(int leftMargin, int topMargin) {
        positionStore.setLeftMargin(leftMargin);
        positionStore.setTopMargin(topMargin);
    }

    private boolean isVvsingVersion5() {
        return VVApplication.getApplicationLike().isVvsingVersion();
    }

    /**
     * The released flag is set first so later setVisibility calls return early. The state listener
     * is dropped and the animation is cancelled before its listeners are removed.
     */
    public void release() {
        released = true;
        events.clear();

        if (animatable != null) {
            animatable.stop();
        }

        stateListener = null;
        cancelLottie();
        if (animatorListener != null) {
            lottieView.removeAnimatorListener(animatorListener);
        }

        if (lottieView != null) {
            lottieView.removeAllAnimatorListeners();
            lottieView.removeAllUpdateListeners();
        }

        instanceCount--;
    }

    @Override
    public void setVisibility(int visibility) {
        if (released) {
            cancelLottie();
            return;
        }

        touchView.setVisibility(visibility);
        ReviewUtils.applyVisibility(touchView, visibility);

        // When this check is true the view ends up INVISIBLE whatever visibility was requested, so
        // it still takes layout space.
        if (isVvsingVersion5()) {
            touchView.setVisibility(View.INVISIBLE);
        }

        // Any state other than VISIBLE stops the animation, whether GONE or INVISIBLE.
        if (visibility != View.VISIBLE) {
            cancelLottie();
        }
    }

    @Override
    public void setCount(int count) {

    }

    @Override
    public void onEvent(long time, String key) {
    }

    /**
     * Applies margins to the view without range checks and without writing them to the store.
     */
    public void setLocation(int leftMargin, int topMargin) {
        touchView.setInitLocation(leftMargin, topMargin);
    }
}
