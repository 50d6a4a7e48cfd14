/*
 * Lets the user drag the parent view's content to the right from near this view's left edge, then
 * either slides it out or lets it spring back. onInterceptTouchEvent takes over a gesture only
 * when it starts within 30 dp of the left edge and moves sideways past the touch slop.
 * onTouchEvent then scrolls the parent by the finger's movement. On release past half this view's
 * width a Scroller animation slides the content out and the listener is told; otherwise the
 * content scrolls back to 0. computeScroll drives the Scroller frame by frame.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.vv51.mvbox.util.DensityUtil;

/**
 * 侧滑页面的外层容器
 *
 */
public class SlideLinearLayout extends LinearLayout {
    private logging.Logger logger = logging.Logger.forName(SlideLinearLayout.class.getName());
    private int touchSlop;
    private float lastX;
    private boolean isSliding;
    private boolean isOpened;
    private OnSlideListener listener;
    private ViewGroup contentView;
    private Scroller scroller;
    private int screenWidth;
    private float startX;
    /**
     * -1 means no tracked pointer; set on down and cleared by resetTouchState.
     */
    private int  activePointerId = -1;
    private float startY;
    /**
     * Once true, every event up to the next up or cancel is intercepted.
     */
    private boolean isIntercepting = false;
    private int edgeThreshold;
    private float downX;
    private float downY;

    public SlideLinearLayout(Context context) {
        super(context);
        init();
    }

    public SlideLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 抬起
     */
    private void resetTouchState() {
        startX = 0;
        startY = 0;
        activePointerId = -1;
        isIntercepting = false;
        lastX = 0;
        downX = 0;
        downY = 0;
    }

    /**
     * 滑动到没有，即显示整个页面
     */
    private void slideBack() {
        // The local holds the parent's scroll offset, not a width. Example: scrollX -200 animates
        // by +200 over 200 ms back to 0.
        int screenWidth = contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, -screenWidth, 0, Math.abs(screenWidth));
        postInvalidate();
    }

    /**
     * 滑动到页面外
     */
    private void slideOut() {
        // The local is the distance left to travel. Example: width 1080, scrollX -400 gives 680,
        // so dx -679 ends at -1079, one pixel short of the full width, over 680 ms.
        int screenWidth = this.screenWidth + contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, -screenWidth + 1, 0, Math.abs(screenWidth));
        postInvalidate();
    }

    /**
     * Runs during drawing; each step moves the parent and asks for another frame until the
     * scroller finishes.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {// 如果返回true，表示动画还没有结束
            // 产生了动画效果,逐渐滚动到指定位置
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    private void init(){
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = new Scroller(getContext());
        edgeThreshold = DensityUtil.dp2px(getContext(), 30.0f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            logger.info("onInterceptTouchEvent event: " + ev.getAction());
            // 兼容多指操作：获取当前动作并提取基础掩码
            final int action = ev.getAction() & MotionEvent.ACTION_MASK;

            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                resetTouchState();
                return false;
            }

            // After interception starts, later events go straight to onTouchEvent.
            if ((action != MotionEvent.ACTION_DOWN) && isIntercepting) {
                return true;
            }

            switch (action) {
                case MotionEvent.ACTION_MOVE: {
                    final int pointerId = activePointerId;

                    // 还没有有效的指针？
                    if (pointerId == -1) {
                        break;
                    }

                    // findPointerIndex gives -1 once the pointer is gone, and getX then throws the
                    // IllegalArgumentException caught below.
                    final int pointerIndex = ev.findPointerIndex(pointerId);
                    final float x = ev.getX(pointerIndex);
                    final float xDiff = Math.abs(x - startX);

                    // startX is in this view's coordinates, so only gestures starting within 30 dp
                    // of its left edge are taken; vertical movement is not checked.
                    if (xDiff > touchSlop && startX <= edgeThreshold) {
                        isIntercepting = true;
                        return true;
                    }
                }
                break;

                case MotionEvent.ACTION_DOWN: {
                    /*
                     * Remember location of down touch. ACTION_DOWN always refers to
                     * pointer index 0.
                     */
                    startX = ev.getX();
                    lastX = ev.getX();
                    downX = ev.getX();
                    startY = ev.getY();
                    downY = ev.getY();
                    activePointerId = ev.getPointerId(0);
                }
                break;
            }

            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e){
            // 多指操作时 getX 可能抛出 IllegalArgumentException
            return false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // The parent, not this layout, is what gets scrolled; it and the width are refreshed
            // only when the bounds change.
            contentView = (ViewGroup) getParent();
            screenWidth = getWidth();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        logger.info("onTouchEvent "+ event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Raw screen X is used; deltaX is positive for leftward moves. Example: lastX 100,
                // moveX 130 gives deltaX -30, so scrollBy(-30) moves the content 30 px right.
                int moveX =(int)event.getRawX();
                int deltaX = (int) (lastX - moveX);
                lastX = moveX;

                if(Math.abs(moveX - downX) > touchSlop){
                    isSliding = true;
                }
                // Scrolls only while sliding and while moveX is not below downX.
                if (moveX - downX >= 0 && isSliding) {
                    contentView.scrollBy(deltaX, 0);// 移动
                    logger.info("moveX: " + moveX + " deltaX: "+deltaX);
                }else{
                    logger.warn("moveX: " + (moveX-downX) + " isSilding: "+isSliding);
                }
                break;
            // A cancel always returns the content to 0 without telling the listener.
            case MotionEvent.ACTION_CANCEL:
                isSliding = false;
                slideBack();
                isOpened = false;
                resetTouchState();
                break;
            case MotionEvent.ACTION_UP:
                // isSliding is cleared before the decision, so its value from the moves is kept
                // here. Example: width 1080 slides out on a release past raw X 540.
                boolean wasSliding = isSliding;
                isSliding = false;
                // Releasing a slide past half the width slides out. The listener is told as the
                // animation starts, not when it ends.
                if (wasSliding && event.getRawX() > screenWidth / 2) {
                    isOpened = true;
                    slideOut();// 调用方法慢慢滑动到头
                    if (listener != null) {
                        listener.onSlideOut();
                    }
                } else {
                    slideBack();
                    isOpened = false;
                }
                resetTouchState();
                break;
        }
        // Consumes every event so the rest of the gesture, including up, keeps arriving here.
        return true;
    }

    // 设置监听事件
    public void setOnListener(OnSlideListener listener) {
        this.listener = listener;
    }

    // 回调接口
    public interface OnSlideListener {
        void onSlideOut();
    }

}
