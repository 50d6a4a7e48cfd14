/*
 * Lets the user drag the page right to go back. The previous activity's snapshot is painted
 * underneath, with a fading shadow against the content's left edge. canSwipe fetches the previous
 * page from ActivitySnapshots and refuses the gesture when there is none. Each progress event
 * shifts content and shadow, fires onSwipeStarted once per gesture and repaints the snapshot. A
 * cancel animates back to 0 and notifies onSwipeCanceled; a dismiss animates to the full width,
 * notifies onDismissed and posts the activity's finish; swiping is off in landscape.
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
import snapshot.ActivitySnapshots;
import com.vv51.mvbox.R;

/**
 * 侧滑返回时在当前页面下方绘制上一页快照
 */
public class VVDrawSwipeBackLayout extends SwipeDismissFrameLayout {

    private static final Logger LOG = Logger.getLogger("VVDrawSwipeBackLayout");

    private VVPreviousSnapshotView previousSnapshotView;
    private SwipeShadowView shadowView;
    /**
     * Starts at 0, so the first portrait or landscape value always counts as a change and sets
     * swipeability.
     */
    private int lastOrientation;
    private View contentView;

    public VVDrawSwipeBackLayout(@NonNull Context context) {
        super(context);
        setGestureThresholdPx(0);
        setUseSwipeFixDown(true);
        setOnSwipeProgressChangedListener(new DrawProgressListener());
        setOnDismissedListener(new DrawDismissListener());
        initFromContext(context);
    }

    public VVDrawSwipeBackLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGestureThresholdPx(0);
        setUseSwipeFixDown(true);
        setOnSwipeProgressChangedListener(new DrawProgressListener());
        setOnDismissedListener(new DrawDismissListener());
        initFromContext(context);
    }

    public VVDrawSwipeBackLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGestureThresholdPx(0);
        setUseSwipeFixDown(true);
        setOnSwipeProgressChangedListener(new DrawProgressListener());
        setOnDismissedListener(new DrawDismissListener());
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
        // Only a real change calls setSwipeable, so a repeated configuration with the same
        // orientation leaves swipeability as it is, including while a dismiss animation has it
        // switched off.
        if (current != lastOrientation) {
            lastOrientation = current;
            setSwipeable(current != Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Marks the snapshot view drawable and visible and forces a redraw; canSwipe clears needDraw,
     * so nothing is painted until the first progress or animation frame calls this.
     */
    private void updatePreviousSnapshot(float translation) {
        VVPreviousSnapshotView view = getPreviousSnapshotView();
        view.setNeedDraw(true);
        view.setVisibility(View.VISIBLE);
        getPreviousSnapshotView().invalidate();
    }

    private static void hideSoftInput(Activity activity){
        try {
            InputMethodManager vv = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state rather than hiding it, so it is only called
            // when the height check reports the keyboard as shown; failures are logged.
            if (isSoftInputShowing(activity)){
                vv.toggleSoftInput(0, 0);
            }
        } catch (Exception e) {
            LOG.error(e);
        }
    }

    private static boolean isSoftInputShowing(Activity activity) {
        // Example: a decor view 1920 pixels high gives 1920 * 2 / 3 = 1280 in integer math, so a
        // visible frame ending at 1000 counts as keyboard shown and one ending at 1800 does not.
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
     * The shadow sits one full width left of the content, so its right edge follows the content's
     * left edge. Example with width 1000: translation 300 gives shadow -700 and alpha 700 / 700 =
     * 1.0, translation 650 gives -350 and 0.5, and 1000 gives 0 and alpha 0.
     */
    private void updateTranslation(float translation) {
        getContentView().setTranslationX(translation);

        float shadowTranslation = translation - getWidth();
        View shadow = getShadowView();
        shadow.setTranslationX(shadowTranslation);
        shadow.setAlpha(Math.abs(shadowTranslation) / (getWidth() * 0.7f));
    }

    private void bindSwipeListeners(Activity activity) {
        // Each callback reports its step through dispatchSwipeState: 1 when the swipe starts, 2
        // when it is canceled and 3 when it is dismissed.
        addCallback(new FrameDismissCallback() {
            @Override
            public void onDismissed(SwipeDismissFrameLayout dismissedCallback) {
                super.onDismissed(dismissedCallback);
                // Posted so finishing runs after the dismiss animator's end handler has called the
                // remaining callbacks, reset the swipe state and restored swipeability.
                post(() -> finishOnDismiss(activity));
                dispatchSwipeState(3);
            }

            @Override
            public void onSwipeCanceled(SwipeDismissFrameLayout dismissedCallback) {
                super.onSwipeCanceled(dismissedCallback);
                LOG.info("onSwipeCanceled");
                getPreviousSnapshotView().hideSnapshot();
                dispatchSwipeState(2);
            }

            @Override
            public void onSwipeStarted(SwipeDismissFrameLayout dismissedCallback) {
                super.onSwipeStarted(dismissedCallback);
                LOG.info("onSwipeStarted");
                hideSoftInput(activity);
                dispatchSwipeState(1);
            }

            @Override
            boolean canSwipe(SwipeDismissFrameLayout dismissedCallback, float deltaX, float deltaY) {
                // Resolves the previous page's view only when none is held or its weak reference
                // was cleared, then turns drawing off until progress arrives; the gesture is
                // refused while no previous view is available.
                VVPreviousSnapshotView previousSnapshotView = getPreviousSnapshotView();
                if (previousSnapshotView.getPreviousView() == null) {
                    previousSnapshotView.setPreviousView(ActivitySnapshots.getSnapshotView(ActivitySnapshots.findPrevious(activity)));
                }
                previousSnapshotView.setNeedDraw(false);
                return previousSnapshotView.getPreviousView() != null;
            }

            private void finishOnDismiss(Activity activity) {
                LOG.info("onDismissed");
                // swipeEnding is set before hideSnapshot so a draw during finishing cannot hand
                // the previous page's children to the hider again.
                getPreviousSnapshotView().setSwipeEnding(true);
                getPreviousSnapshotView().hideSnapshot();
                // shouldFinish comes from the base class; when false this dismiss skips finishing,
                // and it is set back to true so the next dismiss finishes.
                if (shouldFinish) {
                    activity.finish();
                    // 不使用切换动画
                    activity.overridePendingTransition(0, 0);
                }
                shouldFinish = true;
            }
        });
    }


    @Nullable
    public View getContentView() {
        // Cached after the first successful lookup; stays null and is looked up again on each call
        // while no swipe_back_content descendant exists.
        if (contentView == null) {
            contentView = findViewById(R.id.swipe_back_content);
        }
        return contentView;
    }

    public VVPreviousSnapshotView getPreviousSnapshotView() {
        if (previousSnapshotView == null) {
            // Both views are inserted at index 0, so creating the shadow first leaves the snapshot
            // at the bottom, the shadow above it and the existing content on top.
            getShadowView();
            previousSnapshotView = new VVPreviousSnapshotView(getContext());
            addView(previousSnapshotView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            previousSnapshotView.setVisibility(View.INVISIBLE);
        }
        return previousSnapshotView;
    }

    public View getShadowView() {
        if (shadowView == null) {
            shadowView = new SwipeShadowView(getContext());
            // getWidth is 0 before layout, so this start offset only moves the shadow aside once
            // the layout has a size; updateTranslation sets its real position on each frame.
            shadowView.setTranslationX(-getWidth());
            addView(shadowView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return shadowView;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setSwipeableWithOrientation(newConfig);
        // Puts the content back at 0 and the shadow one width to its left, using the width after
        // the change.
        updateTranslation(0);
    }

    private final class DrawProgressListener implements SwipeDismissLayout.SwipeProgressCallback {

        @Override
        public void onSwipeProgressChanged(SwipeDismissLayout l, float deltaXPercentage, float translationX) {
            updateTranslation(translationX);

            // swipeStarted makes the start callbacks fire once per gesture, walking the list from
            // its end.
            if (!swipeStarted) {
                for (int i = callbacks.size() - 1; i >= 0; i--){
                    callbacks.get(i).onSwipeStarted(VVDrawSwipeBackLayout.this);
                }
                swipeStarted = true;
            }


            updatePreviousSnapshot(translationX);
        }

        @Override
        public void onProgressCanceled(SwipeDismissLayout l) {
            swipeStarted = false;
            float start = getContentView().getTranslationX();
            // Nothing to animate when the content is already at 0, so the cancel callbacks run at
            // once.
            if (start == 0) {
                notifyCanceled();
                return;
            }

            ValueAnimator animator = ValueAnimator.ofFloat(start, 0)
                    .setDuration(animationDuration);
            animator.setInterpolator(cancelInterpolator);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    notifyCanceled();
                }
            });
            animator.addUpdateListener(DrawProgressListener.this::applyAnimatedValue);
            animator.start();
        }

        private void applyAnimatedValue(ValueAnimator animation) {
            float translation = (float) animation.getAnimatedValue();
            updateTranslation(translation);
            updatePreviousSnapshot(translation);
        }

        private void notifyCanceled() {
            for (int i = callbacks.size() - 1; i >= 0; i--)
                callbacks.get(i).onSwipeCanceled(VVDrawSwipeBackLayout.this);
            resetSwipeState();
        }
    }

    private final class DrawDismissListener implements SwipeDismissLayout.SwipeDismissCallback {

        @Override
        public void onDismissTriggered(SwipeDismissLayout dismissView) {
            // Swipeability is switched off while the dismiss animation runs, and the value it had
            // before is restored when it ends.
            boolean swipeable = isSwipeable();
            setSwipeable(false);

            ValueAnimator animator = ValueAnimator.ofFloat(getContentView().getTranslationX(), getWidth())
                    .setDuration(animationDuration);
            animator.setInterpolator(swipeStarted ? swipeDismissInterpolator : dismissInterpolator);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (int i = callbacks.size() - 1; i >= 0; i--)
                        callbacks.get(i).onDismissed(VVDrawSwipeBackLayout.this);
                    resetSwipeState();
                    setSwipeable(swipeable);
                }
            });
            animator.addUpdateListener(DrawDismissListener.this::applyAnimatedValue);
            animator.start();
        }

        private void applyAnimatedValue(ValueAnimator animation) {
            float translation = (float) animation.getAnimatedValue();
            updateTranslation(translation);
            updatePreviousSnapshot(translation);
        }
    }

    @Override
    void resetSwipeState() {
        // Only the view's property animator is canceled and swipeStarted cleared; the translation
        // stays where the last animation frame put it.
        animate().cancel();
        swipeStarted = false;
    }

}
