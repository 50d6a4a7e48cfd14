/*
 * Draws lyrics lines onto a transparent SurfaceView placed above the window, and lets the user
 * drag or fling through them to pick a line. Three threads share the work: the UI thread turns
 * touch events into offsets, a scroll thread steps a Scroller and snaps to whole rows, and a draw
 * thread renders the last window status it was given. Each change is written to windowStatus and
 * then copied into the draw runnable by pushWindowStatus or applySize, so the draw runnable must
 * exist first; surfaceCreated creates it before surfaceChanged runs. When motion ends, handler
 * message 0 runs onScrollFinished, which clamps the row, scrolls to it and reports its line number
 * to the listener.
 */
package com.vv51.mvbox.player.ksc.texture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewParent;
import android.widget.Scroller;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.player.ksc.KSC;

import logging.Logger;

/**
 * 这个 LyricsView 能够展示KSC的歌词，能够展示<strong>多行歌词</strong>并且能够
 * 让用户拖动歌词查找歌曲段落<br/>
 * 绘制和滚动分别在独立的线程中进行
 */
public class LyricsSurfaceView extends SurfaceView implements LyricsView{

    /**
     * 日志
     */
    private final Logger logger = Logger.getLogger(getClass());


    /**
     * 窗口状态（偏移、行高等），每次变化后交给绘制线程
     */
    private final LyricsWindowStatus windowStatus = new LyricsWindowStatus();

    /**
     * 歌词动画
     */
    private Scroller scroller;

    /**
     * 绑定的歌词
     */
    @Deprecated
    private KSC ksc;

    private LyricsAttribute attribute;

    private LyricsDrawUtil drawUtil;

    private Handler handler;

    private LyricsScrollRunnable scrollRunnable;

    /**
     * Volatile because the UI thread swaps in a new runnable on each surfaceCreated, while the
     * scroll thread calls updateStatus on it through pushWindowStatus.
     */
    private volatile LyricsDrawRunnable drawRunnable;

    private Thread drawThread;

    private GestureDetector gestureDetector;

    private OnScrollStatusListener scrollStatusListener;

    private SurfaceHolder surfaceHolder;

    private final Paint clearPaint = new Paint();

    /**
     * The touch states are distinct bits (0, 1, 2, 4), so hasFlag can test a state against a
     * combined mask.
     */
    private final static int TOUCH_STATE_REST = 0;

    private final static int TOUCH_STATE_FLING = 2;

    private final static int TOUCH_STATE_DOWN = 1;

    private final static int TOUCH_STATE_SCROLL = 4;

    private int touchState = TOUCH_STATE_REST;

    /**
     * Set to -1 in onDown until the first drag. Each drag stores the dragged offset here, while
     * windowStatus.offset.y keeps the offset from before the drag.
     */
    private int pendingOffsetY;

    /**
     * Stays -1 until setRefreshPosition is called; every line drawer receives it.
     */
    private int refreshPosition = -1;


    /**
     * true: 禁止滑动，false: 默认可以滑动
     */
    private boolean noTouch = false;

    public void setNoTouch(boolean noTouch) {
        this.noTouch = noTouch;
    }

    public LyricsSurfaceView(Context context) {
        super(context);
        init(null);
    }

    public LyricsSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LyricsSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Called from the scroll thread, under the scroll lock, with the Scroller's current position.
     */
    private void setOffset(int x, int y) {
        windowStatus.offset.set(x, y);
        pushWindowStatus();
    }

    private void pushWindowStatus() {
        // This is the row at the top of the window; for example, offset 250 with lineHeight 100
        // gives row 2. isInvalid is true only in the copy handed to the draw thread, which makes
        // that thread clear the canvas; the local field returns to false.
        windowStatus.position = windowStatus.offset.y / windowStatus.lineHeight;
        windowStatus.isInvalid = true;
        drawRunnable.updateStatus(windowStatus);
        windowStatus.isInvalid = false;
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            attribute = new LyricsAttribute(getContext(), attrs);
        } else {
            attribute = new LyricsAttribute(getContext());
        }
        // The Handler binds to the looper of the thread that builds the view, so onScrollFinished
        // runs on that thread.
        handler = new Handler(handlerCallback);
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);

        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        surfaceHolder = getHolder();
        // A transparent format together with setZOrderOnTop lets the lyrics sit above the window,
        // with cleared pixels showing what lies beneath.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.addCallback(surfaceCallback);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
        } else {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }
        setZOrderOnTop(true);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (noTouch) {
                    return false;
                }
                // An up that the detector does not consume, meaning no fling, ends a drag. Unless
                // the gesture was a plain press, the offset from the last drag is restored and
                // message 0 is posted, which later calls onScrollFinished.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    boolean handled = gestureDetector.onTouchEvent(event);
                    logger.e("onTouch up --> " + handled);
                    if (!handled) {
                        // This is true only when touchState is exactly DOWN, i.e. no drag or fling
                        // since onDown. For example, SCROLL (4) gives false, so the block runs.
                        if (!hasFlag(touchState, TOUCH_STATE_DOWN)) {
                            // A value of -1 means there was no drag since onDown, so the current
                            // offset is kept.
                            if (pendingOffsetY != -1) {
                                windowStatus.offset.y = pendingOffsetY;
                            }
                            handler.removeMessages(0);
                            windowStatus.isScrolling = true;
                            handler.sendEmptyMessage(0);
                        }
                    }
                    return handled;
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new scroll thread starts on every attach; onDetachedFromWindow stops it through its
        // lock.
        scrollRunnable = new LyricsScrollRunnable();
        new Thread(scrollRunnable).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollRunnable.stop();
        if (drawRunnable != null) {
            drawRunnable.destroy();
        }
    }

    /**
     * Runs on the UI thread from surfaceChanged and snapshots the attribute into windowStatus, so
     * attribute changes take effect only at the next size change. Example: height 330, paddingTop
     * 30 and 3 rows give lineHeight 100.
     */
    private void applySize(int width, int height) {
        windowStatus.width = width;
        windowStatus.height = height;

        windowStatus.lineCount = attribute.getLineCount();
        windowStatus.lineCountOffset = attribute.getLineCountOffset();
        windowStatus.maxKscSize = attribute.getMaxLrcSize();
        windowStatus.clipToParent = attribute.isClipToParent();
        windowStatus.mNeedDrawScore = attribute.isNeedDrawScore();
        windowStatus.mNeedLineWrap = attribute.isNeedLineWrap();
        windowStatus.mNeedFollowSystemStyle = attribute.isNeedFollowSystemStyle();
        windowStatus.mNeedDrawProgress = attribute.isNeedDrawProgress();
        windowStatus.isInvalid = true;
        windowStatus.lineHeight = (height - getPaddingTop()) / attribute.getLineCount();
        drawRunnable.updateStatus(windowStatus);
        windowStatus.isInvalid = false;
    }

    /**
     * regex 不为空，且其中的位全部包含在 flag 中
     */
    private boolean hasFlag(int regex, int flag) {
        // Tests that every bit of regex is set in flag; REST never matches. For example, regex
        // SCROLL (4) against FLING|SCROLL (6) is true, and regex DOWN (1) against 6 is false.
        return regex != TOUCH_STATE_REST && (flag & regex) == regex;
    }
    /**
     * Runs on the scroll thread, under its lock, once no animation is advancing. It returns true
     * only when it has started a snap animation, so the loop keeps stepping. It does nothing
     * before the first size is applied or while a drag is in progress.
     */
    private boolean handleScrollEnd() {
        if (windowStatus.height == 0) {
            return false;
        }
        if (hasFlag(touchState, TOUCH_STATE_SCROLL)) {
            return false;
        }

        int y = windowStatus.offset.y;
        // This is the distance past the top of the current row. With lineHeight 100, y 305 gives
        // 5, which jumps back to 300 at once; y 347 gives 47, which animates back over 200 ms. A
        // negative y gives a negative remainder and always takes the immediate branch; for
        // example, y -30 moves by 30 to 0.
        int offset = y % windowStatus.lineHeight;
        logger.e(StringFormatUtil.format("scrollTaskEnd --> y: %d, lineHeight: %d, offset: %d",
                y, windowStatus.lineHeight, offset));
        if (offset != 0) {
            if (offset < 10) {
                offsetBy(-offset);
            } else {
                scroller.startScroll(
                        windowStatus.offset.x, windowStatus.offset.y,
                        0, -offset,
                        200);
                return true;
            }
        }
        // Once the offset has settled, message 0 is posted afresh so onScrollFinished runs once on
        // the handler thread.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
        return false;
    }


    private void offsetBy(int offset) {
        windowStatus.offset.offset(0, offset);
        pushWindowStatus();
    }



    /**
     * 响应快速滑动事件
     *
     * @param down 按下
     * @param velocityX X方向速度
     * @param velocityY Y方向速度
     */
    public void onFling2(Point down, int velocityX, int velocityY) {
        // Starts from the offset the last drag reached, because onScrollDrag leaves
        // windowStatus.offset.y at the pre-drag value. Pending finish messages are removed;
        // handleScrollEnd posts a new one when the fling settles.
        windowStatus.offset.y = pendingOffsetY;
        touchState = TOUCH_STATE_FLING;
        scrollRunnable.startFling(velocityX, velocityY);
        handler.removeMessages(0);
    }

    /**
     * 响应拖动结束事件
     */
    public void onScrollFinished() {
        // isScrolling is set true only by a drag and by the touch-up path, so calls after a
        // programmatic scroll return here.
        if (!windowStatus.isScrolling) {
            return;
        }
        windowStatus.isScrolling = false;
        int position = windowStatus.position;

        // Clamps the row into [0, itemCount - 1]. With no items, the first step gives -1 and the
        // second gives 0.
        if (position >= drawUtil.getItemCount()) {
            position = drawUtil.getItemCount() - 1;
        }

        if (position < 0) {
            position = 0;
        }

        // touchState and isScrolling are reset before setRefreshPosition, because startScrollTo
        // refuses to run while either marks a drag.
        touchState = TOUCH_STATE_REST;

        setRefreshPosition(position);

        int lineno = drawUtil.getLineNo(position);

        logger.e("scrolled --> " + position + ", " + lineno);
        if (scrollStatusListener != null) {
            scrollStatusListener.onScrolled(lineno);
        }
    }

    /**
     * 响应拖动事件
     *
     * @param down 按下
     * @param move 移动
     * @param distanceY Y距离 <code>e1 - e2</code>
     */
    public void onScrollDrag(Point down, Point move, float distanceX, float distanceY) {
        // d is measured from the press point, not the last move, so the offset is rolled back
        // after each push. Example: offset 300, press at y 500, finger at 460. Then d is 40, the
        // draw thread gets 340, pendingOffsetY becomes 340 and offset.y returns to 300.
        int d = -(move.y - down.y);
        // Holding the scroll lock stops the scroll thread from applying Scroller positions between
        // these steps; after that, touchState SCROLL keeps it from advancing at all.
        synchronized (scrollRunnable.lock) {
            touchState = TOUCH_STATE_SCROLL;

            windowStatus.isScrolling = true;
            windowStatus.time = 0;
            offsetBy(d);
            pendingOffsetY = windowStatus.offset.y;
            windowStatus.offset.y -= d;
        }
    }

    /**
     * @deprecated 不建议使用
     */
    @Deprecated
    public int getDumpSeek() {
        if (ksc != null) {
            return ksc.getDumpSeek();
        }
        return -1;
    }

    public int getLineCount() {
        if (attribute != null) {
            return attribute.getLineCount();
        }
        return 0;
    }

    @Override
    public LyricsAttribute getLyricsAttribute() {
        // Returns a copy, so callers cannot change the view's own settings this way; setLineCount
        // changes them instead.
        return attribute.copy();
    }

    public void setLineCount(int lineCount) {
        if (attribute != null) {
            attribute.setLineCount(lineCount);
        }
    }

    public void setOnScrollStatusListener(OnScrollStatusListener scrollStatusListener) {
        this.scrollStatusListener = scrollStatusListener;
    }

    @Override
    public void setRefreshPosition(int position) {
        if (drawUtil == null) {
            return;
        }
        refreshPosition = position;
        // The status time is set 5000 below the row's time from drawUtil, and then the view
        // scrolls toward that row.
        windowStatus.time = drawUtil.getLineTime(position) - 5000;
        scrollRunnable.startScrollTo(position);
    }


    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Size is applied only when a live draw runnable exists; otherwise the change is only
            // logged.
            if (drawRunnable == null || drawRunnable.isDestroyed()) {
                logger.e("surfaceChanged m_LyricsDrawRunnable == null || m_LyricsDrawRunnable.isDistroyed()");
            } else {
                logger.e("surfaceChanged");
                applySize(width, height);
            }

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            logger.e("surfaceCreated");
            // Any earlier runnable is told to stop, which makes isDestroyed true, so a fresh
            // runnable and thread are always started here.
            if (drawRunnable != null) {
                drawRunnable.destroy();
            }
            if (drawRunnable == null || drawRunnable.isDestroyed()) {
                drawRunnable = new LyricsDrawRunnable();
                drawThread = new Thread(drawRunnable);
                drawThread.start();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            logger.e("surfaceDestroyed");

            // Waits for the draw thread to end, so it no longer touches the canvas once this
            // callback returns.
            drawRunnable.destroy();
            if (drawThread != null) {
                try {
                    drawThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    };

    private class LyricsScrollRunnable implements Runnable {

        /**
         * stopped ends the loop, scrolling stays true from markScrolling until the loop goes idle,
         * and needsSnap makes the next idle pass skip handleScrollEnd once.
         */
        private boolean stopped = false;
        private boolean scrolling;
        private boolean needsSnap = false;
        /**
         * Guards the Scroller, these flags and drag updates to touchState; the idle loop waits on
         * it.
         */
        private final Object lock = new Object();

        private void markScrolling() {
            scrolling = true;
            lock.notifyAll();
        }
        @Override
        public void run() {
            logger.e("scroll start");

            while (true) {
                boolean advanced = false;
                synchronized (lock) {
                    // Advances only while the Scroller has frames left and no drag holds the touch
                    // state.
                    if (!stopped && scroller.computeScrollOffset() && !hasFlag(touchState, TOUCH_STATE_SCROLL)) {
                        setOffset(scroller.getCurrX(), scroller.getCurrY());
                        advanced = true;
                    }
                }

                if (advanced) {
                    try {
                        // Sleeping outside the lock lets drags and new scroll requests take it
                        // between frames.
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        //ignore
                    }
                    continue;
                }

                synchronized (lock) {
                    if (!stopped) {
                        // needsSnap is set when a new animation begins while another is running.
                        // The first idle pass only clears it and rechecks the Scroller before
                        // snapping.
                        if (needsSnap) {
                            needsSnap = false;
                            continue;
                        }
                        if (handleScrollEnd()) {
                            continue;
                        }
                        scrolling = false;

                        try {
                            // Sleeps until markScrolling or stop notifies the lock.
                            lock.wait();
                        } catch (InterruptedException e) {
                            //ignore
                        }
                        if (!stopped) {
                            continue;
                        }
                    }
                }
                break;
            }
            logger.e("scroll end");
        }

        public void stop() {
            synchronized (lock) {
                stopped = true;
                lock.notifyAll();
            }
        }

        public void startScrollTo(int i) {
            synchronized (lock) {
                if (drawUtil == null) {
                    logger.e("startScroll m_LyricsDrawUtil == null");
                    return;
                }

                // Stops any running animation; each early return below leaves the offset where it
                // is.
                scroller.abortAnimation();
                if (windowStatus.lineHeight == 0) {
                    needsSnap = false;
                    logger.e("startScroll m_LyricsWindowStatus.lineHeight is zero");
                    return;
                }

                if (windowStatus.isScrolling) {
                    needsSnap = false;
                    logger.e("startScroll m_LyricsWindowStatus.isScrolling");
                    return;
                }
                if (hasFlag(touchState, TOUCH_STATE_SCROLL)) {
                    needsSnap = false;
                    logger.e("startScroll m_bIsClick");
                    return;
                }
                needsSnap = scrolling;
                int d;
                // For a different row, the move is by whole rows; for example, row 2 to row 5 with
                // lineHeight 100 is 300 px over 400 ms. For the same row, the move is back by the
                // remainder; for example, offset 347 gives -47 over 200 ms, but a remainder of 10
                // or less is left as is.
                if (i != windowStatus.position) {
                    d = (i - windowStatus.position) * windowStatus.lineHeight;
                } else {
                    d = -(windowStatus.offset.y % windowStatus.lineHeight);
                    if (-d <= 10) {
                        windowStatus.offset.y += 0;
                        d = 0;
                    }
                }

                int duration = 200;
                if (Math.abs(d) >= windowStatus.lineHeight) {
                    duration = 400;
                }

                if (d != 0) {
                    scroller.startScroll(windowStatus.offset.x, windowStatus.offset.y, 0, d, duration);
                    markScrolling();
                } else {
                    needsSnap = false;
                    scrolling = false;
                    // There is nothing to animate, so the current status is pushed to redraw and
                    // the loop stays idle.
                    pushWindowStatus();
                }
            }
        }

        public void startFling(int vx, int vy) {
            synchronized (lock) {
                needsSnap = scrolling;
                scroller.abortAnimation();
                // X is pinned to 0, and Y may range from 0 to the full height of all rows.
                scroller.fling(windowStatus.offset.x, windowStatus.offset.y,
                        vx, vy,
                        0, 0,
                        0, windowStatus.lineHeight * drawUtil.getItemCount());
                markScrolling();
            }
        }
    }

    private class LyricsDrawRunnable implements Runnable {

        /**
         * Holds the latest status handed over by other threads, and is also the monitor the draw
         * loop waits on.
         */
        private final LyricsWindowStatus sharedStatus = new LyricsWindowStatus();

        private int parentHeight;

        private boolean needRedraw;

        private boolean destroyed = false;

        /**
         * Sized with the measured size at construction. right and bottom are refreshed every frame,
         * and bottom is trimmed further when clipToParent is set.
         */
        private Rect clipRect = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());

        private int getParentHeightOrMeasure() {
            // 0 means not measured yet; once a non-zero parent height is read, it is cached.
            if (parentHeight == 0) {
                measureParentHeight();
            }
            return parentHeight;
        }

        private void measureParentHeight() {
            ViewParent viewParent = getParent();
            if (viewParent != null) {
                parentHeight = ((View) viewParent).getMeasuredHeight();
            }
        }

        public void updateStatus(LyricsWindowStatus statusIn) {
            synchronized (sharedStatus) {
                // Copies the caller's object instead of keeping it, so the caller can go on
                // changing its own status.
                sharedStatus.copy(statusIn);
                sharedStatus.notifyAll();
            }

        }

        public void destroy() {
            synchronized (sharedStatus) {
                destroyed = true;
                sharedStatus.notifyAll();
            }

        }

        public boolean isDestroyed() {
            return destroyed;
        }

        @Override
        public void run() {
            LyricsWindowStatus temp = new LyricsWindowStatus();

            logger.e("run start");

            while(true) {
                synchronized (sharedStatus) {
                    if (destroyed) {
                        break;
                    }
                    //wait until shared status changed
                    while (!destroyed && !needRedraw && (drawUtil == null || temp.equals(sharedStatus))) {
                        try {
                            sharedStatus.wait();
                        } catch (InterruptedException e) {
                            //ignore
                        }
                    }

                    if (destroyed) {
                        break;
                    }

                    // Drawing works on a private copy, so the lock is released before the slow
                    // canvas work.
                    temp.copy(sharedStatus);
                }

                // Read once, so the whole frame uses the same draw util.
                LyricsDrawUtil drawUtil1 = drawUtil;

                needRedraw = false;

                int lineCount = temp.lineCount;
                int verticalAlignOffset = 0;
                int count = drawUtil1.getItemCount();
                int lineHeight = temp.lineHeight;
                Point offset = temp.offset;
                int offsetY = 0;
                int index = -1;
                // Finds the row that contains offset.y and how far that row's centre lies below
                // the window top. With lineHeight 100 and offset.y 250, rows end at 100, 200 and
                // 300, so index is 2 and the offset is 200 + 50 - 250 = 0.
                for (int i = 0; i < count; i++) {
                    int nextOffsetY = offsetY + lineHeight;
                    if (nextOffsetY > offset.y) {
                        verticalAlignOffset = offsetY + lineHeight / 2 - offset.y;
                        index = i;
                        break;
                    }
                    offsetY = nextOffsetY;
                }
                // When the offset lies past all rows, or there are none, the frame is skipped and
                // the loop waits again.
                if (index == -1) {
                    continue;
                }

                verticalAlignOffset += getPaddingTop();

                // The row found above is drawn in slot lineCountOffset, so drawing starts that
                // many rows earlier; beginLineno may be negative.
                int beginLineno = index - temp.lineCountOffset;

                // line by line
                Point point = new Point(offset.x, verticalAlignOffset);

                // A null canvas ends this thread; a new one starts only on the next
                // surfaceCreated.
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas == null) {
                    logger.e("canvas == null");
                    break;
                }

                // Every pushed status carries isInvalid, so each changed status is drawn on a
                // transparent canvas.
                if (temp.isInvalid) {
                    canvas.drawPaint(clearPaint);
                }

                canvas.save();
                clipRect.right = getMeasuredWidth();
                clipRect.bottom = getMeasuredHeight();
                if (KscLyricsDrawUtil.ignorePaddingTop) {
                    clipRect.top = 0;
                } else {
                    clipRect.top = getPaddingTop();
                }

                // Trims the clip so nothing is drawn below the parent's bottom edge. Example:
                // bottom 900, parent height 800 and measured height 400 give a clip bottom of 300.
                if (temp.clipToParent) {
                    int delta = getBottom() - getParentHeightOrMeasure();
                    clipRect.bottom = getMeasuredHeight() - delta;
                }
                canvas.clipRect(clipRect);

                for (int i = 0; i < lineCount; i++) {

                    LyricsLineDrawer drawer =
                            new LyricsLineDrawer(canvas, point, temp, beginLineno, i, refreshPosition);
                    drawUtil1.drawLine(drawer);

                    point.offset(0, lineHeight);
                }
                // While scrolling, the timeline is drawn 20 px below the top of slot
                // lineCountOffset and is tied to the row found above.
                if (temp.isScrolling) {
                    Point p = new Point(0, lineHeight * temp.lineCountOffset +20 + getPaddingTop());
                    drawUtil1.drawTimeline(canvas, p, temp.width, beginLineno + temp.lineCountOffset);
                }

                canvas.restore();
                try {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                    // Limits drawing to about one frame per 16 ms.
                    Thread.sleep(16);
                } catch (Exception e) {
                    // ignore
                }
            }

            logger.e("run end");
        }

    }

    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        private Point down = new Point();
        private Point move = new Point();

        @Override
        public boolean onDown(MotionEvent e) {
            // Drops a pending finish message, so it cannot fire during the new gesture.
            handler.removeMessages(0);

            // A press during a fling or drag goes straight to SCROLL, which stops the scroll
            // thread from advancing the fling.
            if (hasFlag(touchState, TOUCH_STATE_FLING | TOUCH_STATE_SCROLL)) {
                touchState = TOUCH_STATE_SCROLL;
            } else {
                touchState = TOUCH_STATE_DOWN;
            }
            down.set((int) e.getX(), (int) e.getY());
            pendingOffsetY = -1;

            // Returning false on down means the view gets no further events from this gesture, so
            // touch does nothing until drawUtil is set.
            if (drawUtil != null) {
                return true;
            }
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            move.set((int) e2.getX(), (int) e2.getY());
            onScrollDrag(down, move, distanceX, distanceY);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            move.set((int) e2.getX(), (int) e2.getY());
            // Velocities are negated because moving the finger up raises the offset. Returning
            // true makes the touch listener skip its own finish message.
            onFling2(down, (int) -velocityX, (int) -velocityY);
            return true;
        }
    };

    private final Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 0 is used; it is posted from the touch-up path and from
            // handleScrollEnd.
            if (msg.what == 0) {
                onScrollFinished();
            }
            return false;
        }

    };
}
