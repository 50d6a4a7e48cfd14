/*
 * An ImageView whose measured height is always half its measured width, whatever height the parent
 * asks for.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ReHeight42PhotoView extends ImageView {

	public ReHeight42PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReHeight42PhotoView(Context context) {
		super(context);
	}
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer math runs left to right as (width*1)/2, so a 301-pixel width gives a height of
        // 150.
        int height = width * 1/2;
        setMeasuredDimension(width, height);

    }

}
