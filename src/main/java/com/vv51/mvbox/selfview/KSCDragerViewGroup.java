/*
 * Lets the user drag one child of a FrameLayout, the view named by the dragChildId attribute,
 * through a ViewDragHelper. A drag starts only when the finger first goes down inside one of that
 * view's rectangles from getKscAroundArray. dispatchTouchEvent records that hit in mDownView;
 * onInterceptTouchEvent and onTouchEvent then pass events to the helper, and tryCaptureView
 * accepts only the hit child or one of its ancestors. The helper's callback keeps the child inside
 * bounds and records its first captured and latest positions for getInitRect and getLastLocation.
 * After the first layout pass, children are no longer laid out by FrameLayout; positioning is left
 * to the CallBack, so a dragged child is not moved back.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.vv51.mvbox.R;
import com.vv51.mvbox.player.ksc.KSCAnchorSurfaceView;

import java.util.List;

import logging.Logger;

public class KSCDragerViewGroup extends FrameLayout {
    /**
     * Set on ACTION_DOWN to the drag target under the finger, or null if the press missed it, and
     * cleared once up or cancel has been dispatched; a null value means the gesture gets plain
     * FrameLayout handling.
     */
    private View mDownView;
    /**
     * 初始化Log
     */
    private Logger mLog = Logger.getLogger(KSCDragerViewGroup.class);
    private ViewDragHelper viewDragHelper;
    /**
     * init* hold the child's position at its first capture; release* hold its latest position
     * while it is dragged.
     */
    private int initLeft,initTop,releaseLeft,releaseTop,releaseRight,releaseBottom
            ;
    private boolean isFirstLayout = true;
    private View target;
    /**
     * True until the first capture; after that, initRect and target are never updated again.
     */
    private boolean isFirstonViewCapturedCaptured = true;
    private Rect initRect,releaseRect;
    /**
     * -1 means the attribute was not set, and getTargetView then never finds a target, so no drag
     * can start.
     */
    private int mDragChildId = -1;
    /**
     * onLayout stands in for normal child layout after the first pass; onViewPositionChanged fires
     * on every move of the dragged child.
     */
    public interface CallBack{
        void onLayout(boolean changed,int left,int top, int right, int bottom) ;
        void onViewPositionChanged();
    }

    private CallBack mCallBack;

    public CallBack getmCallBack() {
        return mCallBack;
    }

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Both constructors read the attributes before creating the helper; there is no constructor
     * without an AttributeSet.
     */
    public KSCDragerViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initViewDragHelper();
    }

    public KSCDragerViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initViewDragHelper();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Keeps redrawing frame after frame for as long as the helper reports that a settle is
        // still running.
        if(viewDragHelper.continueSettling(true)){
            invalidate();
        }
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.KSCDragerViewGroup);
        if(ta.hasValue(R.styleable.KSCDragerViewGroup_dragChildId)){
            mDragChildId = ta.getResourceId(R.styleable.KSCDragerViewGroup_dragChildId, -1);
        }
        // A TypedArray must be recycled once read; mDragChildId has already been copied out.
        ta.recycle();
    }

    /**
     * 初始化手势管理相关
     */
    private void initViewDragHelper() {
        // Sensitivity 1.0 is the helper's normal touch slop; the edge flags cover all four sides
        // so onEdgeDragStarted can fire from any edge.
        viewDragHelper = ViewDragHelper.create(this,1.0f,callback);
        viewDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT|ViewDragHelper.EDGE_TOP|ViewDragHelper.EDGE_RIGHT|ViewDragHelper.EDGE_BOTTOM);
    }

    /**
     * 手势管理回调方法
     */
    ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {

        /**
         * 当触摸的view被捕捉的时回调
         */
        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
            mLog.error("onViewCaptured->capturedChild:"+capturedChild);
            // Only the first capture records the start rectangle and the target, so getInitRect
            // keeps the position the child had before the first drag ever happened.
            if(isFirstonViewCapturedCaptured){
                isFirstonViewCapturedCaptured = false;
                initLeft = capturedChild.getLeft();
                initTop = capturedChild.getTop();
                target = capturedChild;
                initRect = new Rect(initLeft, initTop, initLeft + capturedChild.getWidth(), initTop + capturedChild.getHeight());
            }

        }

        /**
         * 边缘滑动开始
         */
        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            super.onEdgeDragStarted(edgeFlags, pointerId);
            mLog.error("onEdgeDragStarted->edgeFlags:" + edgeFlags + "pointerId:" + pointerId);
            // An edge drag can capture the child only after a normal capture has set target;
            // before that it is ignored.
            if(target!=null){
                viewDragHelper.captureChildView(target,pointerId);
            }
        }

        // Nothing settles the child on release, so it stays exactly where it was dropped.
        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
        }

        /**
         * 控制边缘是否锁定
         */
        @Override
        public boolean onEdgeLock(int edgeFlags) {
            mLog.error("onEdgeLock->edgeFlags:"+edgeFlags);
            return super.onEdgeLock(edgeFlags);
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            super.onEdgeTouched(edgeFlags, pointerId);
            mLog.error("onEdgeTouched->edgeFlags:" + edgeFlags + "pointerId:" + pointerId);
        }

        /**
         * 水平方向，拖动的范围
         * @return 不为0即可，本例随便返回个1.,返回0的话，就无法滑动了
         */
        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            mLog.error("getViewHorizontalDragRange->child:"+child.getId());
            return 1;
        }

        /**
         * 垂直方向，拖动的范围
         * @return 不为0即可，本例随便返回个1.,返回0的话，就无法滑动了
         */
        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            mLog.error("getViewVerticalDragRange->child:"+child.getId());
            return 1;
        }

        /**
         * 是否捕获。就是你是如何判断，让用户摸哪里就可以摸哪里。
         * @return true 这就表示可以摸这个child
         */
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            mLog.error("tryCaptureView->child:"+child);
            // Only the child that is or holds the target chosen on the press (mDownView) is
            // accepted.
            for (View v = mDownView; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v == child) {
                    return true;
                }
            }
            return false;
        }

        /**
         * 水平方向上，限制拖拽，这个，其实就是你拖动它，它实际移动的距离
         * 其实，移动的绝对距离是left,但是控件的移动速度是dx
         */
        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            mLog.error("clampViewPositionHorizontal->child:"+child.getId()+"left:"+left+"dx:"+dx);
            // Lets the child hang out by half its width on either side. Example: width 500, no
            // padding, child 100 wide: left is clamped to [-50, 450].
            final int leftBound = getPaddingLeft();
            final int rightBound = getPaddingRight();
            int minLeftBound = leftBound-child.getWidth()/2;
            int maxRightBound = getWidth()-rightBound-child.getWidth()+child.getWidth()/2;
            final int newLeft = Math.min(maxRightBound,Math.max(minLeftBound,left));
            return newLeft;
        }

        /**
         * 竖直方向上，控制拖拽
         */
        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            mLog.error("clampViewPositionVertical->child:"+child.getId()+"top:"+top+"dy:"+dy);
            final int topBound = getPaddingTop();
            final int bottomBound = getPaddingBottom();
            // The child stays wholly inside this view's height. Example: height 500, no padding,
            // child 100 high gives child top in [0, 400].
            final int newTop = Math.min(Math.max(topBound, getHeight()-bottomBound-child.getHeight()),Math.max(topBound,top));
            return newTop;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // The callback runs before releaseRect is replaced, so getLastLocation inside it still
            // returns the previous position.
            if(mCallBack!=null){
                mCallBack.onViewPositionChanged();
            }
            mLog.error("onViewPositionChanged->changedView:"+changedView.getId()+" left:"+left+" top:"+top+" dx:"+dx+" dy:"+dy+" height:"+changedView.getHeight());
            releaseLeft = left;
            releaseTop = top;
            releaseRight = left+changedView.getWidth();
            releaseBottom = top+changedView.getHeight();
            // A new Rect is made on each move, so a Rect handed out earlier by getLastLocation
            // keeps its old values.
            releaseRect = new Rect(releaseLeft, releaseTop, releaseRight, releaseBottom);
        }

        /**
         * view状态改变时
         */
        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            mLog.error("onViewDragStateChanged->state:"+state);
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /** Where the dragged child is placed now (the host laid it out there): getLastLocation gives it back. */
    public void setReleaseRect(int left, int top, int right, int bottom) {
        releaseRect = new Rect(left, top, right, bottom);
    }

    public Rect getInitRect(){
        return initRect;
    }

    /**
     * Null until the child has moved once or setReleaseRect has been called.
     */
    public Rect getLastLocation() {
        if(releaseRect!=null){
            return releaseRect;
        }
        return null;
    }

    /**
     * Converts the raw screen touch point into the view's local coordinates and tests it against
     * each non-null rectangle. Example: view at screen (100, 200), touch at raw (130, 260) gives
     * local (30, 60). A missing view or an empty or null list counts as a miss.
     */
    public boolean inRangeOfView(KSCAnchorSurfaceView view, MotionEvent ev) {
        if(view==null){
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = (int) ev.getRawX() - location[0];
        int y = (int) ev.getRawY() - location[1];

        List<Rect> kscAroundArray = view.getKscAroundArray();
        if(kscAroundArray==null||kscAroundArray.isEmpty()){
            return false;
        }
        for(int i = 0;i<kscAroundArray.size();i++){
            Rect rect = kscAroundArray.get(i);
            if(rect!=null&&rect.contains(x, y)){
                return true;
            }
        }
        return false;
    }

    @Nullable
    public View getTargetView(MotionEvent ev) {
        if(mDragChildId==-1){
            return null;
        }
        // The view found by mDragChildId must be a KSCAnchorSurfaceView, because the result is
        // assigned to that type.
        KSCAnchorSurfaceView kscAnchorSurfaceView = findViewById(mDragChildId);
        if(inRangeOfView(kscAnchorSurfaceView,ev)){
            return kscAnchorSurfaceView;
        }
        return null;
    }

    /**
     * 重写拦截事件的方法，如果要进行拖拽，就拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //我们可以让数据进行拖拽状态的判断，判断这个viewGroup里面是否有正在拖拽状态的子View
        boolean intercept = viewDragHelper.shouldInterceptTouchEvent(ev);
        mLog.error("intercept:"+intercept+"ev:"+ev.getAction());
        //当处理触摸事件时，我们需要将我们拦截的解释，都传给这个viewDragHelper。在哪儿传呢，就在onTouchEvent里面传
        return intercept;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The first pass is FrameLayout's normal layout. Later passes do not lay out the children
        // again, because that would put a child moved by the helper back at its gravity position;
        // without a CallBack the children just keep their current frames.
        if(isFirstLayout) {
            //只有第一次执行super方法，其他时候都是我们自己在处理布局。
            super.onLayout(changed, l, t, r, b);

            isFirstLayout = false;
        }else{
            if(mCallBack!=null){
                mCallBack.onLayout(changed,l,t,r,b);
            }
        }
        mLog.error("onLayout->changed:"+changed+"l:"+l+"isFirstLayout:"+isFirstLayout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mLog.error("onMeasure->");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        mLog.error("dispatchTouchEvent:" + ev.getAction());
        // The target is chosen only on the first finger down and cleared once up or cancel has
        // been dispatched. Pointer events keep the current choice.
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownView = getTargetView(ev);
                break;
            default:
                break;
        }
        if (mDownView != null) {
            // Asked on every event of a gesture that hit the target, so scrolling ancestors cannot
            // take the drag away part way through.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // Cleared only after dispatch, so onTouchEvent still sees the target while it handles the
        // final up or cancel.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mDownView = null;
        }
        return handled;
    }

    /**
     * 仅在按下位置命中拖拽目标时交给viewDragHelper处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press that missed the target gets normal FrameLayout handling; returning true below
        // keeps the rest of the gesture coming to this view.
        if(mDownView == null){
            return super.onTouchEvent(event);
        }
        //当处理触摸事件时，我们需要将我们拦截的事件预览，都传给这个viewDragHelper。
        //这里我们跟ViewDragHelper关联了，当ViewDragHelper出现意外的时候，就会出现异常，我们直接捕捉异常，然后返回false
        try{
            viewDragHelper.processTouchEvent(event);
            mLog.error("onTouchEvent:" + event.getAction());
            return true;
        }catch (Exception e){
            mLog.exception(e);
            return false;
        }
    }
}
