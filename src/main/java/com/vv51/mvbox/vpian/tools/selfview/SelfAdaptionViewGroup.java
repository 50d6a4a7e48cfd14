/*
 * A LinearLayout that reads a maximum row count from XML, with a default of 2. It sizes a rows
 * array to that count and pads itself by a 5dp margin on every side. Helpers work out the
 * horizontal space taken up around the view and build wrap-content row layouts padded by the same
 * margin.
 */
package com.vv51.mvbox.vpian.tools.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;

import logging.Logger;

public class SelfAdaptionViewGroup extends LinearLayout {

    private final Logger logger = Logger.ofClass(getClass());

    /**
     * Field initializers run after the super constructor returns, so getContext() is already valid
     * here.
     */
    private final int itemMargin = DensityUtil2.dip2px(getContext(), 5F);

    private final int defaultLineCount = 2;
    private int maxLineCount = defaultLineCount;

    private ViewGroup[] rows;
    private int currentLine = 0;

    public SelfAdaptionViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public SelfAdaptionViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void applyPadding() {
        setPadding(itemMargin, itemMargin, itemMargin, itemMargin);
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.self_adaption_view_group);
        // When attrs is null or max_line is not set, the count stays at 2.
        maxLineCount = arr.getInteger(R.styleable.self_adaption_view_group_max_line, defaultLineCount);
        arr.recycle();
        // The slots start as null. A negative max_line would make this allocation throw.
        rows = new LinearLayout[maxLineCount];
        applyPadding();
    }

    /**
     * Adds twice the padding, the gap on the left and the gap on the right of this view relative
     * to the screen width. Example: margin 10, left 20, right 1060, screen 1080 gives 20 + 20 + 20
     * = 60.
     */
    private int getChildViewMargin() {
        // ViewGroup的边距包含itemMargin * 2
        return itemMargin * 2 + getLeft() + (DensityUtil2.getScreenWidth(getContext()) - getRight());
    }

    /**
     * Each new row wraps its content and has vertical padding only, equal to itemMargin.
     */
    private LinearLayout getLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        layout.setPadding(0, itemMargin, 0, itemMargin);
        return layout;
    }
}
