/*
 * Full-area touch layer for the video editor that turns gestures into callbacks and shows a fading
 * filter-name hint. A GestureDetector created after inflation receives every touch. Taps report
 * onSingleTap, and mostly horizontal flings report onSwipe with a direction flag. showFilterHint
 * fills an inflated overlay with the filter's name and fades it out over three seconds, and adds a
 * description line only the first time in the process.
 */
package com.vv51.mvbox.svideo.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;

public class VideoEditorTouchLayout extends FrameLayout implements GestureDetector.OnGestureListener {
    /**
     * Static, so the description line is shown once per process, across all instances.
     */
    private static boolean hasShownFilterHint = false;

    private GestureDetector gestureDetector;
    private OnGestureActionListener gestureListener;
    /**
     * Inflated in field initialisers, which run after the superclass constructor, so getContext is
     * usable here; the view is attached in the constructor body.
     */
    private final View descView = LayoutInflater.from(getContext()).inflate(R.layout.view_svideo_beautify_desc, this, false);
    private final TextView filterNameView = descView.findViewById(R.id.tv_svideo_filter_name);
    private final TextView filterDescView = descView.findViewById(R.id.tv_svideo_filter_desc);

    public VideoEditorTouchLayout(@NonNull Context context) {
        this(context, null);
    }

    public VideoEditorTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditorTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        filterDescView.setText(R.string.svideo_record_swith_filter);
        addView(descView);
    }

    private Animation createHintAnimation() {
        // Fades from fully opaque to fully transparent.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding is needed because the alpha does not persist after the animation ends,
                // and the views would otherwise reappear at full opacity.
                descView.setVisibility(View.GONE);
                filterDescView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        // The AnimationSet passes its 3000 ms duration to the alpha animation it holds.
        animationSet.setDuration(3000);
        return animationSet;
    }

    public void showFilterHint(NvAsset filter) {
        if (filter == null || filterNameView == null || filterDescView == null) {
            return;
        }
        // Stops any running fade so that a new filter restarts the three-second hint.
        filterNameView.clearAnimation();
        descView.setVisibility(View.VISIBLE);
        filterNameView.setText(filter.getName());
        filterDescView.setVisibility(View.GONE);
        Animation animation = createHintAnimation();
        filterNameView.startAnimation(animation);
        if (!hasShownFilterHint) {
            hasShownFilterHint = true;
            filterDescView.setVisibility(View.VISIBLE);
            // The same animation object runs on both views, so they fade together.
            filterDescView.startAnimation(animation);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The detector is created only here, after inflation from XML, and onTouchEvent passes
        // every event to it.
        gestureDetector = new GestureDetector(getContext(), this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the down event; without it the detector's false result would end
        // the gesture, and no tap or fling would arrive.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (gestureListener != null) {
            gestureListener.onSingleTap(this);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float xDiff = e1.getX() - e2.getX();
        float yDiff = e1.getY() - e2.getY();
        // Flings that are mostly vertical are ignored.
        if (gestureListener != null && Math.abs(xDiff) > Math.abs(yDiff)) {
            // True only when the finger moved more than 100 px to the left. Example: x going from
            // 500 to 300 gives 200, so true; x going from 300 to 350 gives -50, so false.
            boolean gestureSwipeTag = xDiff > 100.0F;
            gestureListener.onSwipe(this, gestureSwipeTag);
        }
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result, which onDown makes true for a down event, decides whether this
        // view keeps the rest of the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public void setGestureListener(OnGestureActionListener listener) {
        this.gestureListener = listener;
    }

    public interface OnGestureActionListener {
        void onSingleTap(VideoEditorTouchLayout view);

        void onSwipe(VideoEditorTouchLayout view, boolean isLeftSwipe);
    }
}
