/*
 * A FrameLayout that is always as tall as it is wide. onMeasure takes the width allowed by the
 * parent's spec and remeasures the frame and its children with an exact square spec. For example,
 * a width spec of EXACTLY 300 with a height of 500 gives 300×300.
 */
package com.vv51.mvbox.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context){
        super(context);
    }
 
    public SquareFrameLayout(Context context,AttributeSet attrs) {
        super(context,attrs);
    }
 
    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
 
    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        // getDefaultSize(0, ...) yields the spec size for AT_MOST and EXACTLY but 0 for
        // UNSPECIFIED, so an unspecified width collapses the view to 0×0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidtSize=getMeasuredWidth();
        //高度和宽度一样
        widthMeasureSpec =
                MeasureSpec.makeMeasureSpec(childWidtSize, MeasureSpec.EXACTLY);
        // Reusing the width spec for height is what forces the square; the parent's height spec is
        // discarded.
        heightMeasureSpec=widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
