/*
 * Lets a ViewPager's swiping be switched off: while m_bIsCanScroll is false, neither touch method
 * handles or intercepts events, so touches go to child views instead of turning pages. It is on by
 * default and is changed through setIsCanScroll.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPagerBugFix;

/**
 * ViewPager
 *
 */
public class CustomViewPager extends ViewPagerBugFix {

    private boolean m_bIsCanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
        m_bIsCanScroll = true;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_bIsCanScroll = true;
    }

    public boolean isCanScroll() {
        return m_bIsCanScroll;
    }

    public void setIsCanScroll(boolean m_bIsCanScroll) {
        this.m_bIsCanScroll = m_bIsCanScroll;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!m_bIsCanScroll){
            return false;
        }else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!m_bIsCanScroll){
            return false;
        }else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
