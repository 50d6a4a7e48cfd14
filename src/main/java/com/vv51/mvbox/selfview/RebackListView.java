/*
 * A ListView with a header image that stretches while the user drags and snaps back on release.
 * init inflates the header, measures its image once to record the resting size, and adds it as a
 * list header. onTouchEvent then resizes that image from the stored sizes on each move and
 * restores them on release. setHeaderBitmap only changes the picture.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.R;

/**
 * 自定义的ListView
 */
public class RebackListView extends ListView {

	Context cxt;
	private View headView;
	/**
	 * Resting size of the header image, measured once in init; every resize in onTouchEvent starts
	 * from these values.
	 */
	private int headContentHeight;
	private int headContentWidth;
	/**
	 * Last dragged height, written on ACTION_MOVE and read on ACTION_UP.
	 */
	private int tempcontentHeight;
	private float startY;
	private float tempY;
	ImageView iv;

	public RebackListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public RebackListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RebackListView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context cxt) {
		this.cxt = cxt;
		headView = View.inflate(cxt, R.layout.header_listview, null);
		iv = (ImageView) headView.findViewById(R.id.iv);
		// Measures the header image before it is attached and stores its base size.
		measureView(iv);
		headContentHeight = iv.getMeasuredHeight();
		headContentWidth = iv.getMeasuredWidth();
		addHeaderView(headView);
	}

	// 计算headView的宽和高
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent size of 0 with mode 0 (UNSPECIFIED) lets the child take whatever width it
		// needs, unless its params give an exact width.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// Only a positive pixel height is used exactly; MATCH_PARENT and WRAP_CONTENT are negative
		// and fall through to UNSPECIFIED.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/*
	 * 重写MotionEvent事件，处理手滑动带来的高度变化
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			tempY = ev.getY();
			// The header grows by half the drag distance. With a resting height of 200 and a
			// 100-pixel drag down it becomes 250; an upward drag shrinks it below 200.
			tempcontentHeight = (int) (headContentHeight + ((tempY - startY) / 2));
			RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(headContentWidth, tempcontentHeight);
			iv.setLayoutParams(l);
			break;
		case MotionEvent.ACTION_UP:
			// The loop runs in one pass on this thread, stepping down by 2 while the height is
			// still at least the resting height. From 250 it stops at 198, and the params below
			// set the height back to exactly 200. If the drag ended below the resting height, the
			// loop is skipped.
			while (headContentHeight <= tempcontentHeight) {
				tempcontentHeight -= 2;
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(headContentWidth, tempcontentHeight);
				iv.setLayoutParams(layoutParams);
				this.invalidate();
			}
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(headContentWidth, headContentHeight);
			iv.setLayoutParams(lp);
			this.invalidate();
			break;
		}
		// ListView still gets every event, so scrolling keeps working, but returning true keeps
		// the rest of the gesture coming to this view.
		super.onTouchEvent(ev);
		return true;
	}

	/* 设置Header的图片 */
	public void setHeaderBitmap(Bitmap bitmap) {
		iv.setImageBitmap(bitmap);
		this.invalidate();
	}

}
