/*
 * A right-to-left-aware ViewPager whose touch paging can be turned off by two independent flags;
 * either flag set blocks it. Pages can still be changed through setCurrentItem. The one-argument
 * form uses the stored defaultNeedAnim flag, which starts false, to choose whether to animate.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vv51.base.ui.viewpager.rtl.RtlViewPager;

import logging.Logger;

public class NoScrollViewPager extends RtlViewPager {
	public static final Logger LOGGER = Logger.getLogger(NoScrollViewPager.class);

	/**
	 * Starts true, so swiping stays off until setScrollEnable(true) is called.
	 */
	private boolean mNoScroll = true;
	private boolean mNoSliding;

	private boolean defaultNeedAnim = false;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean canScrollHorizontally(int i) {
		// Reporting no horizontal scroll for either flag keeps the pager from claiming sideways
		// drags.
		if (mNoScroll || mNoSliding) {
			return false;
		}
		return super.canScrollHorizontally(i);
	}

	public boolean isDefaultNeedAnim() {
		return defaultNeedAnim;
	}

	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		try {
			// Returning false leaves touches to the child pages; exceptions from the superclass
			// are logged and read as not handled.
			if (mNoScroll || mNoSliding) {
				return false;
			} else {
				return super.onInterceptTouchEvent(motionEvent);
			}
		} catch (Exception e) {
			LOGGER.error("NoScrollViewPager onInterceptTouchEvent: " + e);
			return false;
		}
	}

	public boolean onTouchEvent(MotionEvent motionEvent) {
		try {
			if (mNoScroll || mNoSliding) {
				return false;
			} else {
				return super.onTouchEvent(motionEvent);
			}
		} catch (Exception e) {
			LOGGER.error("NoScrollViewPager onTouchEvent: " + e);
			return false;
		}
	}

	public void scrollTo(int i, int j) {
		super.scrollTo(i, j);
	}

	@Override
    public void setCurrentItem(int i, boolean smoothScroll) {
        super.setCurrentItem(i, smoothScroll);
    }

	public void setNeedAnim(boolean needAnim) {
		this.defaultNeedAnim = needAnim;
	}

	public void setScrollEnable(boolean flag) {
		mNoScroll = !flag;
	}

    public void setSliding(boolean flag) {
        mNoSliding = !flag;
    }

	@Override
	public void setCurrentItem(int i) {
		// Uses the stored flag in place of the superclass default, so plain calls jump without
		// animation unless setNeedAnim(true) was called.
		super.setCurrentItem(i, defaultNeedAnim);
	}
}
