/*
 * Turns touch gestures on a GLSurfaceView into drag, pinch-scale, rotate and click actions on a
 * TemplateRenderer. initRenderer has to run before touches have any effect, because
 * dispatchTouchEvent consumes every event while the renderer is null. On each down event the
 * pointer count picks the mode: one finger drags, and exactly two fingers both scale and rotate.
 * Each move applies only the change since the last event and then asks for a redraw, which the
 * on-demand render mode needs. Lifting any finger ends every mode, and a short, still,
 * single-finger touch counts as a click.
 */
package com.vv51.mvbox.vveffects.template;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewConfiguration;

import logging.Logger;

public class TemplatePropSurfaceView extends GLSurfaceView {

    private Context context;
    private TemplateRenderer renderer;
    protected Logger logger = Logger.create(getClass());
    private ClickListener clickListener;
    public TemplatePropSurfaceView(Context context) {
        super(context);
        this.context = context.getApplicationContext();
    }

    public TemplatePropSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context.getApplicationContext();
    }



    private PointF centroid = new PointF();
    private PointF lastDragPoint = new PointF();
    private PointF startPointer1 = new PointF();
    private PointF startPointer2 = new PointF();
    private PointF lastVector = new PointF();
    private PointF currentVector = new PointF();
    boolean mCanRotate = false;
    boolean mCanScale = false;
    boolean mCanDrag = false;
    private float downX;
    private boolean mScrolling;
    private boolean disabled;
    private long downTime = 0;
    /**
     * Running product of every scale step sent to the renderer, starting at 1; scale clamps it
     * against minScale and maxScale.
     */
    private float scaleFactor = 1.0f;
    private float maxScale = 2.0f;// 最大缩放倍数
    private float minScale = 1 / 4.0f;// 最小缩放倍数


    private float distance(PointF a, PointF b) {
        float x = b.x - a.x;
        float y = b.y - a.y;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Averages all pointer positions into one shared PointF that is reused on every call, so
     * callers copy it with set rather than keep it.
     */
    private PointF centroid(MotionEvent event) {
        centroid.set(0, 0);
        final int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            centroid.x += event.getX(i);
            centroid.y += event.getY(i);
        }
        centroid.x = centroid.x / pointerCount;
        centroid.y = centroid.y / pointerCount;
        return centroid;
    }

    /**
     * Gives the turn from a to b in degrees, e.g. a=(1,0), b=(0,1) gives 90. Because the two atan2
     * results are not wrapped, the value can range from -360 to 360.
     */
    private float angle(PointF a, PointF b) {
        final double angleA = Math.atan2(a.y, a.x);
        final double angleB = Math.atan2(b.y, b.x);
        return (float) Math.toDegrees(angleB - angleA);
    }

    /**
     * Only pointers 0 and 1 are used; storing currentVector as lastVector makes the next move send
     * only the extra rotation.
     */
    private void rotate(MotionEvent event) {
        currentVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        //旋转角度计算 计算旋转角度
        final float rotate = angle(lastVector, currentVector);// lastVecter逆时针旋转到与currentVecter重合所转过的角度，负值为相反方向
        logger.info("dev_rotate " + " " + rotate);
        renderer.rotate(rotate);
        lastVector.set(currentVector);
    }

    /**
     * The step is the new finger distance over the previous one, and the start pointers are then
     * updated, so steps are relative. If the running total is already below 0.25, the step is
     * replaced to bring it back: a total of 0.2 gets step 1.25, giving 0.25. A total of 2.5 gets
     * step 0.8, giving 2.0. Within the range the raw step is used, so the total can overshoot by
     * one step before it is pulled back.
     */
    private void scale(MotionEvent event) {
        final PointF pointer1 = new PointF(event.getX(0), event.getY(0));
        final PointF pointer2 = new PointF(event.getX(1), event.getY(1));
        float scaleFactor = distance(pointer1, pointer2) / distance(startPointer1, startPointer2);//新旧二指距离的比例为缩放系数
        logger.debug("begin scaleFactor=" + scaleFactor);
        if (this.scaleFactor < minScale) {
            scaleFactor = minScale / this.scaleFactor;
        } else if (this.scaleFactor > maxScale) {
            scaleFactor = maxScale / this.scaleFactor;
        }
        logger.debug("after mScaleFactor=" + this.scaleFactor);
        renderer.scale(scaleFactor);
        this.scaleFactor *= scaleFactor;
        startPointer1.set(pointer1);
        startPointer2.set(pointer2);
    }

    /**
     * Converts the pixel move into a fraction of the view size: 108 px on a 1080-px-wide view
     * gives 0.1.
     */
    private void drag(PointF centroid) {
        final float translateX = centroid.x - lastDragPoint.x;
        final float translateY = centroid.y - lastDragPoint.y;
        renderer.translate(translateX / getWidth(), translateY / getHeight());
        lastDragPoint.set(centroid);
    }

    /**
     * With the renderer null, dispatchTouchEvent consumes touches without acting, and
     * pauseRendering and resumeRendering do nothing.
     */
    public void release() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (clickListener != null) {
            clickListener = null;
        }
        context = null;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Disabled or uninitialised views consume the event without passing it to super, so no
        // gesture state changes.
        if(disabled){
            return true;
        }
        if(renderer == null){
            return true;
        }
        PointF centroid = centroid(event);
        int action = event.getAction();
        // Masking removes the pointer-index bits, so a second or later finger's POINTER_DOWN
        // matches the case below.
        action = action & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            // Each down, including a new finger, resets every mode and baseline. A third finger
            // therefore leaves all modes off until a later down restores a count of one or two.
            case MotionEvent.ACTION_POINTER_DOWN: {
                lastDragPoint.set(centroid);
                mCanRotate = false;
                mCanScale = false;
                mCanDrag = false;
                downX = event.getX();
                mScrolling = false;
                downTime = System.currentTimeMillis();

                // On POINTER_DOWN the count already includes the new finger, so the second finger
                // switches from drag to scale plus rotate.
                if (event.getPointerCount() == 2) {
                    mCanScale = true;
                    startPointer1.set(event.getX(0), event.getY(0));
                    startPointer2.set(event.getX(1), event.getY(1));

                    mCanRotate = true;
                    lastVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                } else if (event.getPointerCount() == 1) {
                    mCanDrag = true;
                }
                super.dispatchTouchEvent(event);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (mCanDrag) {
                    drag(centroid);
                }
                if (mCanScale) {
                    scale(event);
                }
                if (mCanRotate) {
                    rotate(event);
                }
                // Needed because initRenderer sets RENDERMODE_WHEN_DIRTY, so nothing redraws
                // unless asked.
                if (mCanDrag || mCanScale || mCanRotate) {
                    requestRender();
                }
                // Scrolling is judged only from the first pointer's x against downX and is
                // recomputed on each move, so moving back within the touch slop clears it.
                if (Math.abs(downX - event.getX()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mScrolling = true;
                    super.dispatchTouchEvent(event);
                } else {
                    mScrolling = false;
                    super.dispatchTouchEvent(event);
                }
                break;

            // Lifting one of two fingers also ends all modes, so the remaining finger does not
            // drag until a new down event arrives.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                logger.infoFormat("mCanDrag=%s  mCanScale=%s mCanRotate=%s mScrolling=%s,", mCanDrag, !mCanScale, !mCanRotate, mScrolling);

                // Timed from the latest down, which can be a POINTER_DOWN rather than the first
                // touch.
                long moveTime = System.currentTimeMillis() - downTime;

                // a short single-finger touch without scrolling counts as a click
                if (mCanDrag && (!mScrolling) && (moveTime < 200)) {
                    // After a click, break skips the flag reset and the super dispatch; the next
                    // down event resets the flags anyway.
                    if (clickListener != null) {
                        clickListener.onClick();
                        logger.info("click");
                        break;
                    }
                }

                mCanScale = false;
                mCanDrag = false;
                mCanRotate = false;
                super.dispatchTouchEvent(event);
                break;

            default:
                super.dispatchTouchEvent(event);
                break;
        }
        return true;
    }


    /**
     * Only the first call has any effect; later calls return at once, even with a different path
     * or size.
     */
    public void initRenderer(String path, int width, int height) {
        if (renderer != null) {
            return;
        }
        if (renderer == null) {
            renderer = new TemplateRenderer(context, path, width, height);
        }
        // GLSurfaceView requires the client version to be set before setRenderer and the render
        // mode to be set after it, so these calls must stay in this order.
        renderer.setSurfaceView(this);
        //渲染的版本号
        setEGLContextClientVersion(2);
        //设置绘画的界面
        setRenderer(renderer);
        //设置绘画模式 当且仅当有数据更新时才进行绘画
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }


    public void pauseRendering() {
        logger.info("onPause");
        if (renderer != null) {
            renderer.onPause();
        }
    }

    /**
     * Returns null before initRenderer and after release.
     */
    public TemplateRenderer getRender() {
        return renderer;
    }

    public void resumeRendering() {
        logger.info("onResume");
        if (renderer != null) {
            renderer.onResume();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        logger.info("onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        logger.info("onDetachedFromWindow");
        super.onDetachedFromWindow();
    }


    @Override
    public void queueEvent(Runnable r) {
        super.queueEvent(r);
    }

    public void setPropSurfaceViewClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        logger.info("surfaceChanged");
        super.surfaceChanged(holder, format, w, h);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        logger.info("surfaceCreated");
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        logger.info("surfaceDestroyed");
        super.surfaceDestroyed(holder);
    }

    public interface ClickListener {
        void onClick();
    }

}
