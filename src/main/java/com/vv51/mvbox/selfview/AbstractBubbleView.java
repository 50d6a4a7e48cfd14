/*
 * Places the subclass's inflated layout in the activity's content frame under an anchor view. A
 * full-screen cover is inserted just below the bubble; it swallows touches and closes the bubble
 * on the first press. showView measures the bubble, positions and adds it, starts the grow
 * animation, and then adds the cover. The closing flag lets only one close run at a time. When the
 * shrink animation ends, both views leave the screen and onClose() runs, after which the bubble
 * can be shown again.
 */
package com.vv51.mvbox.selfview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup bubble laid over the activity below an anchor view: the subclass gives its layout and
 * wires its views; a touch outside the bubble, or close(), closes it and calls onClose().
 */
public abstract class AbstractBubbleView extends FrameLayout {

    /**
     * Used for both the open and the close animation, in milliseconds.
     */
    private static final long ANIM_DURATION = 180L;

    /** Horizontal distance of the bubble from the anchor's right edge. */
    protected int mOffsetX;

    /**
     * The touch-catching cover; null while the bubble is not showing.
     */
    private View shadowView;
    private boolean closing;

    public AbstractBubbleView(Context context) {
        this(context, null);
    }

    public AbstractBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId() and initView() run inside this constructor, before the subclass's own
        // field initializers, so they must not rely on those fields.
        View.inflate(context, getLayoutId(), this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void onClose();

    /**
     * Shows the bubble below the anchor, its right edge mOffsetX from the anchor's right edge.
     */
    public void showView(View anchor) {
        FrameLayout parentView = getActivityParentView();
        // With no Activity, or a content view that is not a frame, the bubble is not shown.
        if (parentView == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int[] parentLocation = new int[2];
        parentView.getLocationInWindow(parentLocation);
        // An unspecified measure gives the bubble's natural size, which the margin below and the
        // pivot in showAnim need.
        measure(0, 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.START;
        // An anchor at x 800 and 100 wide, a bubble 300 wide, mOffsetX 20 and the frame at x 0
        // give 800 + 100 - 300 - 20 = 580; a negative result is held at 0.
        params.leftMargin = Math.max(0, location[0] + anchor.getWidth() - getMeasuredWidth() - mOffsetX - parentLocation[0]);
        params.topMargin = location[1] + anchor.getHeight() - parentLocation[1];
        parentView.addView(this, params);
        showAnim();
        // Called after addView so the cover can be inserted at the bubble's index, below it.
        showActivityShadow(false);
        setActivityTouchEvent(this);
    }

    public void close() {
        closeAnim();
    }

    /**
     * Shrinks and fades the bubble out, then takes it off the screen and calls onClose().
     */
    public void closeAnim() {
        // Repeated presses on the cover start no second animation and call onClose() only once per
        // close.
        if (closing) {
            return;
        }
        closing = true;
        AnimatorSet as = new AnimatorSet();
        as.playTogether(ObjectAnimator.ofFloat(this, "ScaleX", 1, 0.3f),
                ObjectAnimator.ofFloat(this, "ScaleY", 1, 0.3f),
                ObjectAnimator.ofFloat(this, "Alpha", 1, 0));
        as.setDuration(ANIM_DURATION);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeFromParent(shadowView);
                shadowView = null;
                removeFromParent(AbstractBubbleView.this);
                // Reset so the same bubble can be shown and closed again.
                closing = false;
                onClose();
            }
        });
        as.start();
    }

    /**
     * Grows the bubble from its top right corner.
     */
    protected void showAnim() {
        // The pivot is the top right corner, the one nearest the anchor.
        setPivotX(getMeasuredWidth());
        setPivotY(0);
        AnimatorSet as = new AnimatorSet();
        as.playTogether(ObjectAnimator.ofFloat(this, "ScaleX", 0.3f, 1),
                ObjectAnimator.ofFloat(this, "ScaleY", 0.3f, 1),
                ObjectAnimator.ofFloat(this, "Alpha", 0, 1));
        as.setDuration(ANIM_DURATION);
        as.start();
    }

    /**
     * Lays a cover under the bubble over the rest of the screen, dimmed when dim is set.
     */
    protected void showActivityShadow(boolean dim) {
        ViewGroup parent = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : getActivityParentView();
        if (parent == null) {
            return;
        }
        if (shadowView == null) {
            shadowView = new View(getContext());
            // Inserting at the bubble's index shifts the bubble up one, so the cover lies under
            // it; if the bubble is not in this parent, the index is -1 and the cover goes to the
            // bottom.
            parent.addView(shadowView, Math.max(0, parent.indexOfChild(this)),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        shadowView.setBackgroundColor(dim ? Color.parseColor("#66000000") : Color.TRANSPARENT);
    }

    /**
     * A touch anywhere outside the bubble closes it.
     */
    protected void setActivityTouchEvent(final View bubble) {
        if (shadowView == null) {
            showActivityShadow(false);
        }
        if (shadowView != null) {
            shadowView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        close();
                    }
                    // Every touch is consumed, so nothing under the cover reacts while the bubble
                    // shows; only the press closes it.
                    return true;
                }
            });
        }
    }

    protected FrameLayout getActivityParentView() {
        Context context = getContext();
        // Unwraps context wrappers until an Activity is reached; returns null if there is none.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return null;
        }
        View content = ((Activity) context).findViewById(android.R.id.content);
        return content instanceof FrameLayout ? (FrameLayout) content : null;
    }

    private static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
