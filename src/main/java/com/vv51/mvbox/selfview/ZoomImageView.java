/*
 * Shows a bitmap in an ImageView whose drawing is driven entirely by its own Matrix, and supports
 * pinch zoom, one-finger drag and double-tap zoom. The touch listener installed by setup only
 * updates shared state (currentStatus, totalRatio, scaledRatio, the drag delta and the centre
 * point). It then calls setMatrix4onDraw, which dispatches on currentStatus to zoom, move or
 * initBitmap to rebuild the matrix and apply it. onLayout records the view size and fits the
 * image, so width and height must be known before a zoom or move gives sensible offsets. A Handler
 * delays single-tap delivery so that a second tap can cancel it.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import logging.Logger;

/**
 * The whole transform lives in matrix and in the fields totalRatio, totalTranslateX/Y and
 * currentBitmapWidth/Height. After each zoom, move or init, these hold the image's scale, top-left
 * offset in view pixels and on-screen size, and later gestures are bounded against them.
 */
public class ZoomImageView extends android.widget.ImageView {
    private Logger logger = Logger.create(getClass());
    private Context m_Context;

    // 用于图片变换的矩阵
    private Matrix matrix = new Matrix();

    // 控件的宽高
    private int width, height;

    // 图片初始化的缩放比例，保证图片初始化后一定能够完全显示
    private float initRatio;

    // 两指缩放时，上一次的两指距离
    private double lastFingerDis;

    // 图片状态-----------------初始化
    public final static int STATUS_INIT = 1;

    // 图片状态-----------------缩放
    public final static int STATUS_ZOOM_OUT = 2;

    // 图片状态-----------------缩放
    public final static int STATUS_ZOOM_IN = 3;

    // 图片状态-----------------当前处于移动的状态
    public final static int STATUS_MOVE = 4;

    // 图片当前状态
    private int currentStatus;

    // 总的缩放倍数
    private float totalRatio;

    // 两次缩放之间的比例
    private float scaledRatio;

    // 原始图片的bitmap对象
    private Bitmap sourceBitmap;

    // 当前图片的宽度
    private float currentBitmapWidth;

    // 当前图片的高度
    private float currentBitmapHeight;

    // 两指的中心点坐标
    private float centerPointX;
    /**
     * Pivot for zoom(): a double tap sets it to the tap position, and a two-finger move sets it to
     * the midpoint of the fingers.
     */
    private float centerPointY;

    // 图片水平方向偏移坐标
    private float totalTranslateX;

    // 图片垂直方向偏移坐标
    private float totalTranslateY;
    /**
     * Drag delta for a single move event. It is reset to 0 on ACTION_DOWN and zeroed by the bounds
     * check; move() adds it to the totals, and ACTION_UP treats both deltas being 0 as no drag
     * when deciding on a tap.
     */
    private float movedDistanceX;//移动的距离
    private float movedDistanceY;

    // 手指上一次移动时的坐标
    private float lastXMove = -1;
    /**
     * -1 in both coordinates marks that there is no previous drag point, so the first ACTION_MOVE
     * after a reset gives a zero delta instead of a jump from a stale position.
     */
    private float lastYMove = -1;

    // 偏移量的极限值
    private final int MOVE_MAX = 120;

    /**
     * Receives single taps; SINGLE_CLICK calls it directly, so setClick must supply one before a
     * tap can fire.
     */
    private View.OnClickListener mClick;
    public void setClick(View.OnClickListener click) {
        this.mClick = click;
    }
    /**
     * Event time of the last ACTION_DOWN. A new down less than DOUBLE_CLICK_TIME_SPACE later
     * counts as a double tap, and an ACTION_UP less than SINGLE_CLICK_TIME_SPACE after it can
     * count as a tap.
     */
    private long lastClickTime = 0;
    static final int SINGLE_CLICK_TIME_SPACE = 100;// 完成单击所需的最大时间差

    static final int DOUBLE_CLICK_TIME_SPACE = 300;// ms 完成双击所需的最大时间差
    static final int DOUBLE_CLICK_TIME_SPACE_MINI = 100;
    static final int SINGLE_CLICK = 1;
    static final int DOUBLE_CLICK = 2;
    static final int EMPTY_CLICK = 3;
    /**
     * Sequences tap messages on the thread that created the view. A tap posts SINGLE_CLICK after
     * 200 ms; a double tap sends DOUBLE_CLICK at once, which removes any pending SINGLE_CLICK and
     * posts EMPTY_CLICK 300 ms later. While EMPTY_CLICK is pending, ACTION_UP posts no single
     * click, so the second tap's release is not also reported as a click.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SINGLE_CLICK:
                    logger.log("single click");
                    mClick.onClick(ZoomImageView.this);
                    mHandler.removeMessages(DOUBLE_CLICK);
                    break;

                case DOUBLE_CLICK:
                    logger.log("double click");
                    // The zoom state was already chosen by the ACTION_DOWN handler; this rebuilds
                    // the matrix for it.
                    setMatrix4onDraw();
                    mHandler.removeMessages(SINGLE_CLICK);
                    mHandler.sendEmptyMessageDelayed(EMPTY_CLICK, DOUBLE_CLICK_TIME_SPACE);
                    break;
                case EMPTY_CLICK:
                    mHandler.removeMessages(SINGLE_CLICK);
                    mHandler.removeMessages(DOUBLE_CLICK);
                    break;
            }
        }
    };

    public ZoomImageView(Context context, AttributeSet attrs) {
        //构造方法
        super(context, attrs);
        logger.log("new ZoomImageView");
        // Starting in STATUS_INIT makes the first setMatrix4onDraw fit the image instead of
        // zooming or moving it.
        currentStatus = STATUS_INIT;
        m_Context = context;
        this.setup();
    }



    public ZoomImageView(Context context) {
        super(context);
        logger.log("new ZoomImageView");
        currentStatus = STATUS_INIT;
        m_Context = context;
        this.setup();
    }

    private void setup() {
        logger.log("setup");
        // MATRIX scale type makes the ImageView draw with the matrix passed to setImageMatrix,
        // which every transform method here relies on.
        this.setScaleType(ImageView.ScaleType.MATRIX);
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                logger.log("onTouch");
                // On each first-finger down, the drag delta is cleared and a double tap is
                // detected from the time since the previous down.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    logger.log("onTouch MotionEvent.ACTION_DOWN");
                    movedDistanceX = 0;
                    movedDistanceY = 0;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    float timeSince = event.getEventTime() - lastClickTime;
                    if (timeSince < DOUBLE_CLICK_TIME_SPACE) {
                        logger.log("双击放大/缩小");
                        // A double tap toggles. Below twice the fit scale, it jumps to exactly 2x
                        // around the tap point; otherwise it returns to STATUS_INIT so the image
                        // is refit. Example: initRatio 0.5 and totalRatio 0.5 give scaledRatio 2
                        // and a new totalRatio of 1.
                        if (totalRatio < 2 * initRatio) {
                            scaledRatio = 2 * initRatio / totalRatio;
                            centerPointX = event.getX();
                            centerPointY = event.getY();
                            totalRatio = 2 * initRatio;
                            currentStatus = STATUS_ZOOM_IN;
                            logger.log("double Click currentStatus " + "ZOOM_IN");
                        }else {
                            currentStatus = STATUS_INIT;
                            logger.log("double Click currentStatus " + "ZOOM_INIT");
                        }
                        invalidate();
                        mHandler.sendEmptyMessage(DOUBLE_CLICK);
                    }
                    // Recorded after the check, so the next down is compared with this one and not
                    // with itself.
                    lastClickTime = event.getEventTime();

                }
                // At the fit scale the parent may take over the gesture; once zoomed, this view
                // keeps it unless a drag hits a horizontal limit.
                if (initRatio == totalRatio) {
                    logger.logFormat("onTouch initRatio == totalRatio , initRatio = %f ", initRatio);
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        logger.log("ACTION_POINTER_DOWN");
                        // lastFingerDis is the baseline for the ratio of later two-finger moves;
                        // without it the first pinch step would divide by a stale distance.
                        if (event.getPointerCount() == 2) {
                            logger.log("MotionEvent.ACTION_POINTER_DOWN  event.getPointerCount() == 2");
                            lastFingerDis = distanceBetweenFingers(event);
                        }
                        setMatrix4onDraw();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        logger.log("ACTION_CANCEL");
                        // 取消事件按移动事件继续处理
                    case MotionEvent.ACTION_MOVE:
                        logger.log("ACTION_MOVE");
                        if(event.getPointerCount() == 1){
                            logger.log("ACTION_MOVE event.getPointerCount() == 1");

                            float xMove = event.getX();
                            float yMove = event.getY();
                            if (lastXMove == -1 && lastYMove == -1) {
                                lastXMove = xMove;
                                lastYMove = yMove;
                            }
                            logger.logFormat("ACTION_MOVE xMove = %f ",xMove);

                            logger.logFormat("ACTION_MOVE yMove = %f ",yMove);

                            currentStatus = STATUS_MOVE;
                            movedDistanceX = xMove - lastXMove;
                            movedDistanceY = yMove - lastYMove;

                            // 进行边界检查，不允许将图片拖出边界
                            double distanceMove = Math.sqrt(movedDistanceX*movedDistanceX + movedDistanceY*movedDistanceY);
                            logger.logFormat("sqrt = %f ",distanceMove);

                            // Bounds check: the offset must stay at or below 0, and the far edge
                            // (offset plus currentBitmapWidth) must reach at least width. A step
                            // that breaks either rule is dropped for that axis. Example: width
                            // 1080, currentBitmapWidth 2160, totalTranslateX -1000 and a delta of
                            // -200 give 1080 + 1200 = 2280 > 2160, so the delta becomes 0.
                            if (totalTranslateX + movedDistanceX > 0) {
                                logger.log("ACTION_MOVE totalTranslateX + movedDistanceX > 0");
                                movedDistanceX = 0;
                            } else if (width - (totalTranslateX + movedDistanceX) > currentBitmapWidth) {
                                logger.log("ACTION_MOVE width - (totalTranslateX + movedDistanceX) > currentBitmapWidth");
                                movedDistanceX = 0;
                            }

                            if (totalTranslateY + movedDistanceY > 0) {
                                logger.log("ACTION_MOVE totalTranslateY + movedDistanceY > 0");
                                movedDistanceY = 0;
                            } else if (height - (totalTranslateY + movedDistanceY) > currentBitmapHeight) {
                                logger.log("ACTION_MOVE height - (totalTranslateY + movedDistanceY) > currentBitmapHeight0");
                                movedDistanceY = 0;
                            }

                            // 当图片的横向移动被限制的时候，事件交由父窗口自己处理。
                            if(movedDistanceX == 0){
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }

                            invalidate();
                            // Updated even when the delta was clamped, so the next delta is
                            // measured from the finger's real position, not from where the image
                            // stopped.
                            lastXMove = xMove;
                            lastYMove = yMove;

                        }else if (event.getPointerCount() == 2) {
                            logger.log("event.getPointerCount() == 2");
                            centerPointBetweenFingers(event);
                            double fingerDis = distanceBetweenFingers(event);
                            // Spreading the fingers sets STATUS_ZOOM_OUT and raises totalRatio;
                            // pinching them together sets STATUS_ZOOM_IN and lowers it.
                            if (fingerDis > lastFingerDis) {
                                currentStatus = STATUS_ZOOM_OUT;
                            } else {
                                currentStatus = STATUS_ZOOM_IN;
                            }
                            // 进行缩放倍数检查，最大只允许缩小到初始化比例--------------最多可以放大四倍
                            if ((currentStatus == STATUS_ZOOM_OUT && totalRatio < 4 * initRatio)
                                    || (currentStatus == STATUS_ZOOM_IN && totalRatio > initRatio)) {
                                // The step ratio is measured against the previous distance and
                                // multiplied into totalRatio, which is then clamped to the range
                                // from initRatio to 4·initRatio. Example: initRatio 0.5,
                                // totalRatio 1.8 and a distance going from 200 to 250 give
                                // 1.8·1.25 = 2.25, clamped to 2. scaledRatio keeps the unclamped
                                // 1.25 for the offset math in zoom(). lastFingerDis only advances
                                // when a step is applied, so at a limit the baseline stays where
                                // it was.
                                scaledRatio = (float) (fingerDis / lastFingerDis);
                                totalRatio = totalRatio * scaledRatio;
                                if (totalRatio > 4 * initRatio) {
                                    totalRatio = 4 * initRatio;
                                } else if (totalRatio < initRatio) {
                                    totalRatio = initRatio;
                                }
                                invalidate();
                                lastFingerDis = fingerDis;
                            }
                        }
                        // For one or two fingers alike, the matrix is rebuilt now from the
                        // currentStatus set above.
                        setMatrix4onDraw();
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        logger.log("ACTION_POINTER_UP");
                        // getPointerCount still includes the finger being lifted, so 2 means one
                        // finger remains. Clearing the last point stops a jump when that finger
                        // goes on dragging.
                        if (event.getPointerCount() == 2) {
                            // 手指离开屏幕时将临时值还原

                            lastXMove = -1;
                            lastYMove = -1;
                        }
                        setMatrix4onDraw();
                        break;

                    case MotionEvent.ACTION_UP:
                        logger.log("ACTION_UP");
                        lastXMove = -1;
                        lastYMove = -1;

                        logger.logFormat("event.getEventTime() - lastClickTime = %d ",(event.getEventTime() - lastClickTime));
                        // A tap is a release with no drag, within SINGLE_CLICK_TIME_SPACE of the
                        // down, and outside the EMPTY_CLICK window after a double tap. It is
                        // posted 200 ms later so that a following double tap can remove it, and
                        // returning false skips the matrix rebuild.
                        if(movedDistanceX == 0 && movedDistanceY == 0 && (event.getEventTime() - lastClickTime) < SINGLE_CLICK_TIME_SPACE && !mHandler.hasMessages(EMPTY_CLICK)){
                            logger.log("onClick");
                            mHandler.sendEmptyMessageDelayed(SINGLE_CLICK, 200);
                            return false;
                        }
                        setMatrix4onDraw();
                        break;
                    default:
                        setMatrix4onDraw();
                        break;
                }

                // Returning true consumes the event, so the later MOVE and UP events of the
                // gesture keep arriving here.
                return true;
            }
        });
    }

    /**
     * 当屏幕触发Touch事件的时候顺便调用
     */
    protected void setMatrix4onDraw() {
        // 根据当前的状态执行不同的绘制操作
        logger.log("setMatrix4onDraw");
        // Only STATUS_INIT refits. The other states rebuild the matrix from totalRatio and the
        // offsets, so callers set the state and ratios first.
        switch (currentStatus) {
            case STATUS_ZOOM_OUT:
            case STATUS_ZOOM_IN:
                zoom();
                break;
            case STATUS_MOVE:
                move();
                break;
            case STATUS_INIT:
                initBitmap();
            default:
                break;
        }
    }

    /**
     * 根据当前图片的缩放倍数进行相应的缩放
     */
    private void zoom() {
        logger.log("zoom");
        // The matrix is rebuilt from scratch: scale by totalRatio, then translate, so the offsets
        // are in view pixels of the scaled image.
        matrix.reset();
        matrix.postScale(totalRatio, totalRatio);
        if (sourceBitmap != null) {
            float scaledWidth = sourceBitmap.getWidth() * totalRatio;
            float scaledHeight = sourceBitmap.getHeight() * totalRatio;

            float translateX = 0f;
            float translateY = 0f;
            // An axis narrower than the view (judged by the size before this step) is centred.
            // Otherwise new = old·s + c·(1−s) keeps the point under the pivot fixed, and the
            // result is clamped between width − scaledWidth and 0. Example: old -100, c 500, s 2
            // give -200 − 500 = -700. View x 500 was scaled image x 600 and is now 1200, and 1200
            // − 700 = 500.
            if (currentBitmapWidth < width) {
                // 当前图片宽度小于控件宽度时居中
                translateX = (width - scaledWidth) / 2f;
            } else {
                // 以两指中心点为中心进行缩放
                translateX = totalTranslateX * scaledRatio + centerPointX * (1 - scaledRatio);

                // 偏移坐标检检查
                if (translateX > 0) {
                    translateX = 0;
                } else if (width - translateX > scaledWidth) {
                    translateX = width - scaledWidth;
                }
            }
            if (currentBitmapHeight < height) {
                // 当前图片高度小于控件高度时居中
                translateY = (height - scaledHeight) / 2f;
            } else {

                translateY = totalTranslateY * scaledRatio + centerPointY * (1 - scaledRatio);

                // 偏移坐标检检查
                if (translateY > 0) {
                    translateY = 0;
                } else if (height - translateY > scaledHeight) {
                    translateY = height - scaledHeight;
                }

            }
            // 平移
            matrix.postTranslate(translateX, translateY);

            totalTranslateX = translateX;
            totalTranslateY = translateY;
            currentBitmapWidth = scaledWidth;
            currentBitmapHeight = scaledHeight;
            // scaledRatio is used up here. Resetting it to 1 makes a later zoom() with no new
            // ratio keep its offsets, since old·1 + c·0 = old.
            scaledRatio = 1f;

            setImageMatrix(matrix);
        }
    }
    public void Scale(float bitmapWidth, float bitmapHeight)
    {
        logger.log("Scale");
        totalRatio = bitmapWidth;
        totalRatio = bitmapHeight;
        zoom();
    }
    /**
     * 图片移动
     */
    private void move() {
        logger.log("move");
        if (sourceBitmap == null) {
            return;
        }
        // The scale stays at totalRatio; only the offset grows, by the drag delta already
        // bounds-checked in the touch listener.
        matrix.reset();

        float translateX = totalTranslateX + movedDistanceX;
        float translateY = totalTranslateY + movedDistanceY;

        logger.logFormat("move totalTranslateX = %f movedDistanceX = %f translateX = %f ",totalTranslateX,movedDistanceX,translateX);
        logger.logFormat("move totalTranslateY = %f movedDistanceY = %f translateY = %f ",totalTranslateY,movedDistanceY,translateY);

        matrix.postScale(totalRatio, totalRatio);
        logger.logFormat("move totalRatio = %f ",totalRatio);

        matrix.postTranslate(translateX, translateY);

        totalTranslateX = translateX;
        totalTranslateY = translateY;
        setImageMatrix(matrix);
    }

    /**
     * 两指间的距离
     */
    private double distanceBetweenFingers(MotionEvent event) {
        logger.log("distanceBetweenFingers");
        // Reads pointer indices 0 and 1, so callers must have at least two pointers down.
        float disX = Math.abs(event.getX(0) - event.getX(1));
        float disY = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * 取得两指中心点坐标
     */
    private void centerPointBetweenFingers(MotionEvent event) {
        logger.log("centerPointBetweenFingers");
        float xPoint0 = event.getX(0);
        float yPoint0 = event.getY(0);
        float xPoint1 = event.getX(1);
        float yPoint1 = event.getY(1);
        // This midpoint becomes the zoom pivot used by zoom().
        centerPointX = (xPoint0 + xPoint1) / 2f;
        centerPointY = (yPoint0 + yPoint1) / 2f;
    }



    /**
     * 将图片按比例缩放并居中，使其完整显示在控件内
     */
    public void initBitmap() {
        logger.log("initBitmap");
        if (sourceBitmap != null) {
            matrix.reset();
            int bitmapWidth = sourceBitmap.getWidth();
            int bitmapHeight = sourceBitmap.getHeight();
            // Images that fit in both directions are shown at 1:1 and centred, never enlarged, so
            // initRatio is 1 and the zoom cap is 4 times natural size.
            if (bitmapWidth <= width
                    && bitmapHeight <= height) {
                logger.log(" ! bitmapWidth > width || bitmapHeight > height 图片很小,直接居中");
                float translateX = (width  - sourceBitmap.getWidth()) / 2f;
                float translateY = (height - sourceBitmap.getHeight()) / 2f;
                matrix.postTranslate(translateX, translateY);
                totalTranslateX = translateX;
                totalTranslateY = translateY;
                initRatio = 1f;
                totalRatio = initRatio;
                currentBitmapWidth = bitmapWidth;
                currentBitmapHeight = bitmapHeight;
            } else {
                logger.log("bitmapWidth > width || bitmapHeight > height");
                //--------将图片等比 满屏显示---------
                //计算图片长宽和屏幕长宽之比，谁之比大，按照谁来等比缩放
                if ((long) bitmapWidth * height > (long) bitmapHeight * width) {
                    logger.log("initBitmap bitmapWidth - width > bitmapHeight - height");
                    logger.logFormat(
                            "initBitmap bitmapWidth = %d bitmapHeight = %d width = %d height = %d ",
                            bitmapWidth , bitmapHeight,  width , height);
                    float ratio = width / (bitmapWidth * 1.0f);
                    matrix.postScale(ratio, ratio);
                    float translateY = (height - (bitmapHeight * ratio)) / 2f;
                    matrix.postTranslate(0, translateY);
                    totalTranslateY = translateY;
                    totalTranslateX = 0;
                    initRatio = ratio;
                    totalRatio = initRatio;
                    logger.logFormat("totalTranslateY = %f ", translateY);


                } else {
                    logger.log("initBitmap bitmapWidth - width < bitmapHeight - height");
                    logger.logFormat(
                            "initBitmap bitmapWidth = %d bitmapHeight = %d width = %d height = %d ",
                            bitmapWidth , bitmapHeight,  width , height);
                    float ratio = height / (bitmapHeight * 1.0f);
                    matrix.postScale(ratio, ratio);
                    float translateX = (width - (bitmapWidth * ratio)) / 2f;
                    matrix.postTranslate(translateX, 0);

                    totalTranslateX = translateX;
                    totalTranslateY = 0;
                    initRatio = ratio;
                    totalRatio = initRatio;
                    logger.logFormatDetail("totalTranslateX = %f ", translateX);
                    logger.logFormatDetail("totalTranslateY = %f ", totalTranslateY);
                }
                currentBitmapWidth = bitmapWidth * initRatio;
                currentBitmapHeight = bitmapHeight * initRatio;
            }
            this.setImageMatrix(matrix);
            logger.log("initBitmap successful");
        }
    }
    public void initFromParent() {
        logger.log("initFromParant");
        // Refits only when the image is not zoomed. This sets only the state; the matrix is refit
        // on the next setMatrix4onDraw call from a touch event.
        if (totalRatio == initRatio) {
            currentStatus = STATUS_INIT;
            invalidate();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        logger.log("setFrame");
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        logger.log("setImageBitmap");
        // Caches the bitmap so zoom, move and initBitmap know the source size; while it is null,
        // none of them calls setImageMatrix.
        sourceBitmap = bm;
        super.setImageBitmap(bm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        logger.log("onDraw");
        postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 500);
    }

    /**
     * 重写SetImageDrawable，在图片初始化后获取Bitmap
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        logger.log("setImageDrawable");
        // Null for drawables that are neither a BitmapDrawable nor a two-layer TransitionDrawable,
        // and then the transform methods do not call setImageMatrix.
        sourceBitmap = getBitmapFromDrawable(drawable);

        super.setImageDrawable(drawable);
    }

    public Bitmap getBitmapFromDrawable(Drawable drawable) {
        logger.log("getBitmapFromDrawable");

        Bitmap sourceBitmap = null;
        if (drawable != null && drawable.getIntrinsicWidth() != 0) {
            if (drawable instanceof TransitionDrawable) {
                TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
                // For a two-layer transition, the second layer is taken as the target image; it
                // must be a BitmapDrawable, or the cast throws.
                if (transitionDrawable.getNumberOfLayers() == 2) {
                    sourceBitmap = ((BitmapDrawable) transitionDrawable
                        .getDrawable(1)).getBitmap();
                    logger.log("sourceBitmap != null");
                }
            }

            // TransitionDrawable is not a BitmapDrawable, so this branch never overrides the
            // result of the one above.
            if (drawable instanceof BitmapDrawable){
                sourceBitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return sourceBitmap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        logger.log("onLayout");
        // The size is read before initBitmap so the fit uses the current bounds. Every layout pass
        // refits the image and so discards any zoom or drag.
        width = getWidth();
        height = getHeight();
        logger.logFormatDetail("width = %d ", width);
        logger.logFormatDetail("height = %d ", height);
        initBitmap();
        super.onLayout(changed, left, top, right, bottom);
    }

}
