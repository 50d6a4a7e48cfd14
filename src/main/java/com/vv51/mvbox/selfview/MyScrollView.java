/*
 * ScrollView that reports its vertical scroll offset to an OnScrollListener on every
 * onScrollChanged. When its handler receives a message, it keeps re-posting itself every 2 ms
 * while getScrollY still changes, and reports each value, including the final one once scrolling
 * stops. onInterceptTouchEvent adds up horizontal and vertical travel from each down event and
 * stops intercepting once horizontal travel is larger, so horizontal drags reach the children.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import logging.Logger;

public class MyScrollView extends ScrollView {

    private OnScrollListener onScrollListener;
    // 记录上次滚动的距离
    private int lastScrollY;

    private Logger log=Logger.getLogger(getClass());

    /**
     * mDX and mDY hold the absolute travel added up since the last down; mLX and mLY hold the
     * previous touch position.
     */
    private float mDX,mDY,mLX,mLY;
    int mLastAct=-1;
    boolean mIntercept=false;
    /**
     * Compares the current scrollY with lastScrollY to detect when scrolling has stopped.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            int scrollY = MyScrollView.this.getScrollY();
            // 如果移动过了
            if (lastScrollY != scrollY) {
                // 将现在的距离做为旧的距离
                lastScrollY = scrollY;

                log.logFormat("handler lastScrollY != scrollY sendmessage lastScrollY = %d ",lastScrollY);

                // 停2毫秒再发检查是否停止的信息
                handler.sendMessageDelayed(handler.obtainMessage(), 2);
            } else {
                log.logFormat("lastScroll == scrollY  & not sendMessage = %d ",scrollY);
            }

            // The listener is called on every check, including the one that finds scrolling
            // stopped, so the resting value is reported too.
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
        }

    };

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context) {
        this(context, null);
    }

    /**
     * 设置滚动接口
     *
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 横向累计滑动距离大于纵向时不拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        log.error("onInterceptTouchEvent");

        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Travel is counted again from zero at each down.
                mDX=mDY=0;
                mLX=ev.getX();
                mLY=ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x=ev.getX();
                float y=ev.getY();
                mDX+=Math.abs(x-mLX);
                mDY+=Math.abs(y-mLY);
                mLX=x;
                mLY=y;
                // Once a move has been judged horizontal, later moves return false at once without
                // reaching ScrollView's interception.
                if(mIntercept&&mLastAct==MotionEvent.ACTION_MOVE)
                    return false;
                // Example: moves of (dx 5, dy 2) and then (dx 4, dy 3) add up to mDX 9 and mDY 5,
                // so the gesture is left to the children.
                if(mDX>mDY) {
                    mIntercept = true;
                    mLastAct=MotionEvent.ACTION_MOVE;
                    return false;
                }
                break;
        }
        // Every other path clears mIntercept and lets ScrollView decide, so a vertical-dominated
        // move can still start a scroll.
        mLastAct=ev.getAction();
        mIntercept=false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * 滚动的回调接口
     *
     */
    public interface OnScrollListener {

        /**
         * 回调方法， 返回MyScrollView滑动的Y方向距离
         *
         * @param scrollY
         */
        public void onScroll(int scrollY);
    }

    /**
     * 滚动变化时回调当前的Y方向距离
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (onScrollListener != null) {
            // lastScrollY is updated here only when a listener is set, which keeps it in step with
            // the value the handler compares against.
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);

            log.logFormat("onScrollChanged lastScrollY = %d ",lastScrollY);
        }
    }
}
