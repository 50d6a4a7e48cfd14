/*
 * Horizontal scroll container with measurement helpers that work out how many copies of a middle
 * background image are needed to span the width of a middle view. It also holds settable values
 * for the tail's effective space and the middle view's left margin.
 */
package com.vv51.mvbox.vvlive.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.vv51.mvbox.util.DensityUtil;

import logging.Logger;

/**
 * 马赛克拼接View
 */
public class MosaicBgViewGroup extends HorizontalScrollView {

    private Logger logger = Logger.forClass(getClass());

    private int middleViewRes;
    private int middleViewMarginLeft = DensityUtil.dip2px(getContext(), 25);
    private int tailViewEffectiveSpace = DensityUtil.dip2px(getContext(), 0.5f);
    private View middleView;

    public MosaicBgViewGroup(Context context) {
        super(context);
    }

    public MosaicBgViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MosaicBgViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int measureView(View view) {
        // UNSPECIFIED in both directions yields the view's natural width, unconstrained by any
        // parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);

        int measuredWidth = view.getMeasuredWidth();
        return measuredWidth;
    }

    private int getMiddleCount() {
        // The count is whole copies plus one, plus one more when the leftover reaches
        // tailViewEffectiveSpace. Example: a view of 250, an image of 100 and a space of 1 give 1
        // + 2 + 1 = 4.
        return 1 + (measureView(middleView) % getMiddleWidth() >= tailViewEffectiveSpace ? 1 : 0) +
                measureView(middleView) / getMiddleWidth();
    }

    private int getMiddleWidth() {
        View middleView = new View(getContext());
        // A throwaway view whose only content is the background, so its measured width follows
        // that drawable's intrinsic width.
        middleView.setBackgroundResource(middleViewRes);
        return measureView(middleView);
    }


    /**
     * 设置tail view的有效区域，不需要补中间view如果超过这个区域的话
     */
    public void setTailViewEffectiveSpace(int space) {
        tailViewEffectiveSpace = space;
    }

    /**
     * 设置中间View左移边距
     */
    public void setMiddleViewMarginLeft(int marginLeft) {
        middleViewMarginLeft = marginLeft;
    }
}
