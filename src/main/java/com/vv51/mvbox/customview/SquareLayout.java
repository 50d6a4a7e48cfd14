/*
 * A RelativeLayout that forces its height to equal its width. onMeasure reads the width the
 * parent's spec allows, then passes the same exact spec as both dimensions to the normal
 * RelativeLayout measure, so children are laid out in a square. For example, width EXACTLY 240 and
 * height AT_MOST 400 gives 240×240.
 */
package com.vv51.mvbox.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This provisional measurement exists only to read the width; getDefaultSize returns 0 for
        // an UNSPECIFIED spec, which yields a 0×0 layout.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthMeasureSize = getMeasuredWidth();
        int childHeightMeasureSize = getMeasuredHeight();

        //高度和宽度一样
        widthMeasureSpec =
                MeasureSpec.makeMeasureSpec(childWidthMeasureSize, MeasureSpec.EXACTLY);
        // The height spec the parent supplied is ignored; both dimensions become EXACTLY the
        // measured width.
        heightMeasureSpec = widthMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
