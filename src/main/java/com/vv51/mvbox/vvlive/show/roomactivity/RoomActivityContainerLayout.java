/*
 * Keeps an enclosing horizontal pager from taking over swipes that start inside this layout, and
 * can also swallow every touch itself. On each intercept check it finds and caches the ancestor
 * HorizontalViewPager with id vp_show_interaction. On finger down it asks that pager to stop
 * intercepting, and on finger up or cancel it lets the pager intercept again. Interception by the
 * layout itself stays at the RelativeLayout default.
 */
package com.vv51.mvbox.vvlive.show.roomactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.vv51.mvbox.vvlive.utils.HorizontalViewPager;

import com.vv51.mvbox.R;

public class RoomActivityContainerLayout extends RelativeLayout {
    /**
     * When true, every intercept call returns true before the pager is touched, so children
     * receive no touch events and the pager flag is left as it was.
     */
    private boolean interceptEnabled = false;
    private ViewParent viewPager;

    public RoomActivityContainerLayout(Context context) {
        super(context);
    }
    public RoomActivityContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomActivityContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns at once once the cache holds a HorizontalViewPager, so the parent walk runs only
     * until the first successful find.
     */
    private void findViewPager(){
        if (viewPager instanceof HorizontalViewPager){
            return;
        }
        viewPager = getParent();
        while (true) {
            // The direct parent is overwritten before it is checked, so the search effectively
            // starts at the grandparent.
            viewPager = viewPager.getParent();
            if (viewPager instanceof HorizontalViewPager) {
                // Only the pager with this id ends the walk; other HorizontalViewPager ancestors
                // are passed over.
                if (((HorizontalViewPager) viewPager).getId() == R.id.vp_show_interaction){
                    break;
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptEnabled){
            return true;
        }
        findViewPager();
        if (viewPager != null){
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:{
                    //让ViewPager不拦截此布局的滑动事件
                    viewPager.requestDisallowInterceptTouchEvent(true);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:{
                    //手指离开屏幕，让ViewPager拦截此布局的左右滑动事件用于切换
                    viewPager.requestDisallowInterceptTouchEvent(false);
                    break;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * 设置是否拦截全部触摸事件
     * @param enabled 为true时拦截全部触摸事件
     */
    public void setIsOnInterceptTouchEvent(boolean enabled){
        this.interceptEnabled = enabled;
    }
}
