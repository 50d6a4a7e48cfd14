/*
 * Shows an ImageView whose drawable and size override apply only when the
 * `AnonymousRelationshipTable` built around this view reports `isTestEnabled()`. Every constructor
 * chains into the three-argument one, and that one reads `test_src`, `test_width` and
 * `test_height` from XML, then creates the helper and caches its flag. When the flag is on, the
 * drawable is set and `onMeasure` replaces any EXACTLY spec with the XML dimension. When it is
 * off, the view has no image from XML and measures to whatever size its specs carry.
 */
package com.vv51.mvbox.svideo.views.abTest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import abtest.AnonymousRelationshipTable;

import com.vv51.mvbox.R;

@SuppressLint("AppCompatCustomView")
public class SVideoShootView extends ImageView {
    /**
     * Queried only once, during construction, so measuring never asks the helper again.
     */
    private boolean enabled;
    private float width;
    private float height;
    public AnonymousRelationshipTable helper;
    public SVideoShootView(Context context) {
        this(context, null);
    }

    public SVideoShootView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVideoShootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVideoShootView);
        Drawable drawable = typedArray.getDrawable(R.styleable.SVideoShootView_test_src);
        // Both dimensions fall back to 0 when the attribute is absent, so an enabled view with an
        // EXACTLY spec would measure 0 on that axis.
        width = typedArray.getDimension(R.styleable.SVideoShootView_test_width, 0);
        height = typedArray.getDimension(R.styleable.SVideoShootView_test_height, 0);
        typedArray.recycle();
        helper = new AnonymousRelationshipTable(this);
        enabled = helper.isTestEnabled();
        if (enabled) {
            setImageDrawable(drawable);
        }
    }

    private int resolveMeasuredSize(int measureSpec, int def) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;
        // For example, with the flag on and an EXACTLY 300px spec against a `test_width` of
        // 96.5px, the width becomes 96 (the float is truncated by the caller's cast). AT_MOST and
        // UNSPECIFIED specs pass their size through unchanged.
        if (enabled && specMode == MeasureSpec.EXACTLY) {
            // 如果匹配模式是按精确值，则显示定义大小
            result = def;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = resolveMeasuredSize(widthMeasureSpec, (int) width);
        int heightSize= resolveMeasuredSize(heightMeasureSpec,(int) height);
        setMeasuredDimension(widthSize,heightSize);
    }
}
