/*
 * Lets the user drag the page right to finish the activity, with the content sliding over a fading
 * shadow. Whether a swipe may begin is decided by SwipeBackHelper.prepare, whose answer arrives
 * through a callback and is cached until resetSwipeState clears it. Progress events shift content
 * and shadow and fire onSwipeStarted once per gesture. A cancel animates back to 0 and then calls
 * SwipeBackHelper.restore. A dismiss animates to the full width, hides the layout and finishes the
 * activity without a transition; swiping is turned off in landscape on every configuration change.
 */
package com.vv51.mvbox.swipeback.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;
import com.vv51.mvbox.R;
import swipehelper.SwipeBackHelper;

public class VVSwipeBackLayout extends SwipeDismissFrameLayout {
    private static final Logger LOG = Logger.getLogger("VVSwipeBackLayout");
    /**
     * Last answer from SwipeBackHelper.prepare; true lets canSwipe allow gestures without asking
     * again until resetSwipeState clears it.
     */
    private boolean callbackResult = false;
    /**
     * Set while a prepare request has not yet reported back, so canSwipe does not issue a second
     * one.
     */
    private boolean callbackPending;
    private SwipeShadowView shadowView;
    private View contentView;

    public VVSwipeBackLayout(@NonNull Context context) {
        super(context);
        setGestureThresholdPx(0);
        setUseSwipeFixDown(true);
        setOnSwipeProgressChangedListener(new BackProgressListener());
        setOnDismissedListener(new BackDismissListener());
        initFromContext(context);
    }

    public VVSwipeBackLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGestureThresholdPx(0);
        setUseSwipeFixDown(true);
        setOnSwipeProgressChangedListener(new BackProgressListener());
        setOnDismissedListener(new BackDismissListener());
        initFromContext(context);
    }

    public VVSwipeBackLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGestureThresholdPx(0);
        setUseSwipeFixDown(true);
        setOnSwipeProgressChangedListener(new BackProgressListener());
        setOnDismissedListener(new BackDismissListener());
        initFromContext(context);
    }

    private void initFromContext(Context context) {
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        Configuration configuration = activity.getResources().getConfiguration();
        setSwipeableWithOrientation(configuration);
        bindSwipeListeners(activity);
    }

    private void setSwipeableWithOrientation(Configuration configuration) {
        int current = configuration.orientation;
        // Applied on every call, so a configuration change in portrait re-enables swiping even if
        // something else had turned it off.
        setSwipeable(current != Configuration.ORIENTATION_LANDSCAPE);
    }


    private static void hideSoftInput(Activity activity){
        try {
            InputMethodManager vv = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard, so it runs only when the keyboard is judged
            // shown; failures are logged.
            if (isSoftInputShowing(activity)){
                vv.toggleSoftInput(0, 0);

            }
        } catch (Exception e) {
            LOG.error(e);
        }
    }

    /**
     * Example: a 2400 pixel decor view gives a threshold of 1600, so a visible frame bottom of
     * 1400 means the keyboard is up.
     */
    private static boolean isSoftInputShowing(Activity activity) {
        int originHeight = activity.getWindow().getDecorView().getHeight();
        // 获取当前页面最外层View，然后判断这个View的可见高度
        // 来判断此时是显示还是隐藏 (原理就是：键盘推出后，页面会被压缩变窄)
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        LOG.info("isSoftShowing " + rect.toString() + "," + originHeight);
        // 使用经验值
        return originHeight * 2 / 3 > rect.bottom;
    }

    /**
     * Example with width 1080: translation 540 moves the shadow to -540 with alpha 540 / 756,
     * about 0.71; at translation 1080 the shadow reaches 0 and is fully transparent.
     */
    private void updateTranslation(float translation) {
        getContentView().setTranslationX(translation);

        float shadowTranslation = translation - getWidth();
        View shadow = getShadowView();
        shadow.setTranslationX(shadowTranslation);
        shadow.setAlpha(Math.abs(shadowTranslation) / (getWidth() * 0.7f));
    }

    private void bindSwipeListeners(Activity activity) {
        addCallback(new FrameDismissCallback() {
            @Override
            public void onDismissed(SwipeDismissFrameLayout dismissedCallback) {
                super.onDismissed(dismissedCallback);
                // Hidden first because resetSwipeState runs right after these callbacks and moves
                // the content back to 0, which would otherwise show the page again while it
                // finishes.
                dismissedCallback.setVisibility(View.GONE);
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }

            @Override
            public void onSwipeCanceled(SwipeDismissFrameLayout dismissedCallback) {
                super.onSwipeCanceled(dismissedCallback);
                // Every cancel ends with SwipeBackHelper.restore on the activity, after the
                // content has animated back to 0.
                SwipeBackHelper.restore(activity);
            }

            @Override
            public void onSwipeStarted(SwipeDismissFrameLayout dismissedCallback) {
                super.onSwipeStarted(dismissedCallback);
                hideSoftInput(activity);
            }

            @Override
            boolean canSwipe(SwipeDismissFrameLayout dismissedCallback, float deltaX, float deltaY) {
                // A new prepare starts whenever none is outstanding and no true result is held,
                // and the result is reset to false first. The value returned is whatever the
                // callback has set by then, so a callback made inside prepare takes effect on this
                // same call. While a request is outstanding, the last value is returned.
                if (!callbackPending && !callbackResult) {
                    callbackPending = true;
                    callbackResult = false;
                    SwipeBackHelper.prepare(activity, this::setCallbackResult);
                }
                return callbackResult;
            }

            // Called by SwipeBackHelper with its answer; clearing callbackPending lets a false
            // answer be asked again on the next canSwipe.
            private void setCallbackResult(boolean result) {
                callbackPending = false;
                callbackResult = result;
            }
        });
    }

    @Nullable
    public View getContentView() {
        if (contentView == null) {
            contentView = findViewById(R.id.swipe_back_content);
        }
        return contentView;
    }

    public View getShadowView() {
        if (shadowView == null) {
            shadowView = new SwipeShadowView(getContext());
            shadowView.setTranslationX(-getWidth());
            addView(shadowView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return shadowView;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setSwipeableWithOrientation(newConfig);
    }

    private final class BackProgressListener implements SwipeDismissLayout.SwipeProgressCallback {

        @Override
        public void onSwipeProgressChanged(SwipeDismissLayout l, float deltaXPercentage, float translationX) {
            updateTranslation(translationX);

            // Start callbacks fire once per gesture, walking the list from its end.
            if (!swipeStarted) {
                getShadowView();
                for (int i = callbacks.size() - 1; i >= 0; i--){
                    callbacks.get(i).onSwipeStarted(VVSwipeBackLayout.this);
                }
                swipeStarted = true;
            }
        }

        @Override
        public void onProgressCanceled(SwipeDismissLayout l) {
            swipeStarted = false;
            // The cancel always animates, even when start is already 0, so the cancel callbacks
            // and restore run only from the animator's end handler.
            float start = getContentView().getTranslationX();
            ValueAnimator animator = ValueAnimator.ofFloat(start, 0)
                    .setDuration(animationDuration);
            animator.setInterpolator(cancelInterpolator);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (int i = callbacks.size() - 1; i >= 0; i--)
                        callbacks.get(i).onSwipeCanceled(VVSwipeBackLayout.this);
                    resetSwipeState();
                }
            });
            animator.addUpdateListener(BackProgressListener.this::applyAnimatedValue);
            animator.start();
        }

        private void applyAnimatedValue(ValueAnimator animation) {
            float translation = (float) animation.getAnimatedValue();
            updateTranslation(translation);
        }
    }

    private final class BackDismissListener implements SwipeDismissLayout.SwipeDismissCallback {

        @Override
        public void onDismissTriggered(SwipeDismissLayout dismissView) {
            // Animates from the current offset to the full width; swipeDismissInterpolator is used
            // when a drag was under way, dismissInterpolator when the dismiss came without one.
            ValueAnimator animator = ValueAnimator.ofFloat(getContentView().getTranslationX(), getWidth())
                    .setDuration(animationDuration);
            animator.setInterpolator(swipeStarted ? swipeDismissInterpolator : dismissInterpolator);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Dismiss callbacks, which finish the activity, run before resetSwipeState
                    // snaps the translation back to 0.
                    for (int i = callbacks.size() - 1; i >= 0; i--)
                        callbacks.get(i).onDismissed(VVSwipeBackLayout.this);
                    resetSwipeState();
                }
            });
            animator.addUpdateListener(BackDismissListener.this::applyAnimatedValue);
            animator.start();
        }

        private void applyAnimatedValue(ValueAnimator animation) {
            float translation = (float) animation.getAnimatedValue();
            updateTranslation(translation);
        }
    }

    @Override
    void resetSwipeState() {
        animate().cancel();
        updateTranslation(0);
        swipeStarted = false;
        callbackResult = false;
    }
}
