/*
 * A RelativeLayout that forces its height to match its width. It takes its width from the incoming
 * spec and then measures itself and its children with an exact square spec. Example: a width of
 * 300 gives 300×300, whatever height the parent offered.
 */
package com.vv51.mvbox.vpian.tools.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {


    public SquareLayout(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public SquareLayout(Context context){
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec size for EXACTLY and AT_MOST, and 0 for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        // 宽高都使用测量宽度，保持正方形
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // super re-measures the children and resets the measured size to the square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
