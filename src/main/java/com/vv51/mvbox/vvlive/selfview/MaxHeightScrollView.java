/*
 * ScrollView that caps its measured height at the mhsv_max_height attribute.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.vv51.mvbox.R;

public class MaxHeightScrollView extends ScrollView {
    private final float maxHeight;

	public MaxHeightScrollView(Context context) {
		this(context, null);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);

		maxHeight = a.getDimension(R.styleable.MaxHeightScrollView_mhsv_max_height, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is replaced by AT_MOST maxHeight. With a 200px cap, 500px of
		// content measures 200 and scrolls, while 120px of content measures 120. An unset
		// attribute gives 0 and so a zero height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) maxHeight, MeasureSpec.AT_MOST));
	}
}
