/*
 * Wraps FontColorChooseWidget in a frame, passes colors picked in the widget on to an optional
 * ColorChooseCallback, and lets callers preselect a color string. Visibility changes play a
 * fade-in or fade-out animation.
 */
package com.vv51.mvbox.vpian.tools.edittext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class FontColorChooseView extends FrameLayout {

    private FontColorChooseWidget colorWidget;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    public interface ColorChooseCallback {
        void onColorChosen(String color);
    }

    private ColorChooseCallback callback;

    public FontColorChooseView(Context context) {
        super(context);
        initView();
    }

    public FontColorChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FontColorChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_font_color_choose, this);

        colorWidget = findViewById(R.id.view_choose_widget);
        // Every color the widget reports is forwarded through onColorChosen. Nothing is delivered
        // until setChooseColorCallback has been called.
        colorWidget.setOnChooseColorListener(this::onColorChosen);

        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vp_te_fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vp_te_fade_out);
    }

    /**
     * With no callback set, the chosen color is dropped.
     */
    private void onColorChosen(String newColor) {
        if (callback != null) {
            callback.onColorChosen(newColor);
        }
    }

    /**
     * A null color is ignored. Otherwise the widget selects the matching swatch without calling
     * back, so preselecting does not raise onColorChosen.
     */
    public void setChooseColor(String color) {
        if (color == null)
            return;
        colorWidget.setCurrentColor(color);
    }

    public void setChooseColorCallback(ColorChooseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setVisibility(int visibility) {
        // The same visibility returns early without animating or calling super.
        if (visibility == getVisibility())
            return;
        if (visibility == View.VISIBLE) {
            startAnimation(fadeInAnimation);
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            startAnimation(fadeOutAnimation);
        }
        super.setVisibility(visibility);
    }
}
