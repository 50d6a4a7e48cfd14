/*
 * Frame layout holding an inflated title banner that slides into place when shown. show flips the
 * title upside down for the downward case and animates the whole layout from one measured height
 * away back to its resting position in 200 ms, while setText changes the banner's title at any
 * time.
 */
package com.vv51.mvbox.player.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class DragSwitchLayout extends FrameLayout {

    public DragSwitchLayout(@NonNull Context context) {
        this(context, null);
    }

    public DragSwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragSwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        FrameLayout.inflate(getContext(), R.layout.layout_drag_switch, this);
    }

    /**
     * With isUp the layout starts one height below its place and rises; otherwise it starts one
     * height above and drops. If it has not been measured yet, the height is 0 and it appears
     * without moving.
     */
    public void show(boolean isUp) {
        TextView textView = findViewById(R.id.tv_title);
        textView.setRotationX(isUp ? 0 : 180);
        textView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);

        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getTranslationDistance(isUp), 0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200);
        animator.start();
    }

    public void setText(String text) {
        TextView textView = findViewById(R.id.tv_title);
        textView.setText(text);
    }

    private float getTranslationDistance(boolean isUp) {
        return isUp ? getMeasuredHeight() : -getMeasuredHeight();
    }
}
