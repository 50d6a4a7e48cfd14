/*
 * Draws a selection box over a video editing surface and turns touches on it into edit commands.
 * Drags, pinches, icon drags, taps, double taps and flings are decoded here and passed to every
 * registered TouchListener as moves, rotate/scale deltas, stretch ratios and clicks. The box
 * geometry comes in through setDrawRect, which keeps the caller's corner list and edits it in
 * place to add border padding and the horizontal video offset, then recomputes the pivot and the
 * stretch-icon hit area. Gestures never change rectPoints or rotationAngle here, so the box moves
 * only when setDrawRect is called again. The inner DrawRect view paints the box, snapping guides,
 * icons and hints, and records the delete, edit and rotate icon hit rectangles as it draws, which
 * the next ACTION_DOWN then tests. Per-gesture flags (touching, touchInRect, hasRect and the
 * icon-touched flags) carry state between onTouchEvent, the detector callbacks and the draw pass.
 */
package com.vv51.mvbox.svideo.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.animtext.bean.TextType;
import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;
import com.vv51.mvbox.svideo.core.Constants;
import com.vv51.mvbox.svideo.core.SmallVideoPageMode;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.svideo.utils.PolygonUtils;
import com.vv51.mvbox.svideo.utils.VideoUtils;
import com.vv51.mvbox.svideo.utils.HapticUtils;
import com.vv51.mvbox.svideo.views.subtitle.SubTitleDeleteAnimView;
import com.vv51.mvbox.svideo.views.subtitle.popWindow.SingleSubTitlePopupWindow;
import com.vv51.mvbox.svideo.views.subtitle.popWindow.SubTitlePopWindow;
import com.vv51.mvbox.util.ResourceUtil;

import dc.TextHeightUtils;

import logging.Logger;

import display.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ga0.EditMode;

/**
 * Points sent to listeners have getOffsetX() subtracted from x, so they are relative to the left
 * edge of the scaled video area; y is passed unchanged because that area starts at the top of the
 * view.
 */
public class SVideoTouchLayout extends FrameLayout {

    private final Logger logger = Logger.getLogger(SVideoTouchLayout.class.getSimpleName());

    /**
     * Per-gesture flags: moved gates onActionUp on lift, and rotated/scaled mark that a pinch or
     * twist step is waiting to be turned into one onRotateScale call at the end of onTouchEvent.
     */
    private boolean moved, rotated, scaled;

    /**
     * Position of the last down; an ACTION_MOVE at exactly this point is ignored so a tap with no
     * movement does not start icon dragging.
     */
    private float downX, downY;

    /**
     * Every callback is sent to all entries in insertion order; hasRects also returns false while
     * this list is empty, which turns off most gesture handling.
     */
    private final List<TouchListener> listeners = new ArrayList<>();
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private RotateGestureDetector rotateDetector;
    //手指当前触摸的位置或上一次触摸的位置
    private final PointF lastTouch = new PointF(0, 0);

    /**
     * Four corners of the selected box in view coordinates; index 0 carries the delete icon, 2 the
     * rotate/enlarge icon, 3 the edit icon, and 0 and 2 are diagonal so their midpoint is the
     * pivot.
     */
    private List<PointF> rectPoints;
    /**
     * Sub-boxes drawn inside the main box, each a list of four corners; the outer list is copied
     * but the inner lists are shared with the caller and shifted in place.
     */
    private final List<List<PointF>> multiRectPoints = new ArrayList<>();
    //选中的子框下标
    private int selectedSubRectIndex = -1;
    //旋转图标的区域
    private final RectF rotateIconRect = new RectF();
    //删除图标的区域
    private final RectF deleteIconRect = new RectF();
    //编辑图标的区域
    private final RectF editIconRect = new RectF();
    //拉伸图标的区域
    private final RectF stretchIconRect = new RectF();
    private final Path rectPath = new Path();
    private final Paint bitmapPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final Paint textPaint = new Paint();
    /**
     * Decides which gestures, icons, guides and border style are active; NONE makes onTouchEvent
     * ignore all input.
     */
    private EditMode editMode = EditMode.NONE;

    /**
     * Horizontal distance between the right edge of the unrotated box and the stretch icon.
     */
    private int iconGap;

    private Bitmap rotateBitmap;
    private Bitmap closeBitmap;
    private Bitmap enlargeBitmap;
    private Bitmap stretchBitmap;
    private Bitmap editBitmap;
    private Bitmap linkBitmap;
    //选中框中心点
    private final PointF pivot = new PointF();
    //当前手势是否已被处理
    private boolean touching;

    //按下的点是否在选中框内
    private boolean touchInRect = false;
    /**
     * Set on ACTION_DOWN from the icon hit rectangles and cleared on ACTION_UP; while any is set,
     * scrolling and taps are not passed on as box moves or taps.
     */
    private boolean rotateTouched = false, deleteTouched = false, editTouched = false, stretchTouched = false;
    //旋转角度
    private float rotationAngle;
    //记录放大缩小当前值
    private float scaleFactor = 1.0F;
    //手势旋转角度增量
    private float rotateOffset = 0.0F;
    //上一次的中心点，用于判断是否刚对齐十字线
    private final PointF nanPoint = new PointF(Float.MIN_VALUE, Float.MIN_VALUE);
    /**
     * Dash used for the rotation guide line, 6 dp on and 6 dp off.
     */
    private DashPathEffect dashPathEffect;
    //是否与背景居中（上下左右居中判断）
    private boolean centerAligned;
    //手指是否按下
    private boolean hasRect = false;
    /**
     * Set from setOriginVideoSize; in the cover caption editor it chooses between showing the
     * caption and translation frames or only the translation frame.
     */
    private boolean portrait;
    /**
     * Scratch matrix shared by several methods; each user resets it first, so no transform carries
     * over between calls.
     */
    private final Matrix transformMatrix = new Matrix();
    private TextView filterNameView;
    private TextView filterDescView;
    //提示滤镜名称
    private View filterTipView;

    /**
     * Created lazily by the show methods and nulled again by dismissPopWindows.
     */
    private SingleSubTitlePopupWindow singleSubTitlePopWindow;
    private SubTitlePopWindow subTitlePopWindow;
    //创作预览编辑用的
    private SmallVideoPageMode pageMode = SmallVideoPageMode.NONE;
    /**
     * Child view that does all the drawing; callers invalidate it rather than this layout.
     */
    private DrawRect drawView;
    /**
     * Recomputed on each setDrawRect and on finger lift; true only while the finger is down and
     * some corner lies outside outRangeRect.
     */
    private boolean showOutRange = true;
    /**
     * Source video size from setOriginVideoSize; updateCaptionRect divides by originWidth, so it
     * must be set before the caption frame is laid out.
     */
    private int originHeight;
    private int originWidth;
    private final RectF outRangeRect = new RectF();
    //边框提示
    private boolean showTranslationBorder = true;
    private boolean showCaptionBorder = true;
    //是否显示旋转角度
    private boolean showAngleText = false;
    /**
     * Frame with a 3:4 width-to-height ratio spanning the full video width, laid out by
     * updateTranslationRect.
     */
    private final RectF translationRect = new RectF();
    //字幕边框矩形
    private final RectF captionRect = new RectF();
    /**
     * Optional drag-to-delete target; it is shown and fed raw screen coordinates while the box is
     * dragged and told where the finger lifted.
     */
    private SubTitleDeleteAnimView subTitleDeleteView;
    /**
     * Receives the delete target's callbacks, forwarded only while the edit mode allows drag
     * delete.
     */
    private SubTitleDeleteAnimView.DeleteListener dragDelListener;
    //拉伸图标中心点
    private final PointF tempPoint = new PointF();
    /**
     * Dash pattern for sub-box borders, sized from dimension resources.
     */
    private final DashPathEffect borderDashEffect = new DashPathEffect(new float[]{ResourceUtil.getDimension(R.dimen.svideo_dash_width), ResourceUtil.getDimension(R.dimen.svideo_dash_gap)}, 0);

    /**
     * 2 dp; used as the corner radius of the bilingual label tab, the gap before the link icon,
     * and twice over as the sub-box stroke width.
     */
    private final float touchRadius;
    private final float textPadding;
    private final float textSize;

    /**
     * Only TRANSLATION makes the bilingual label tab appear above the box.
     */
    private TextType textType = TextType.NONE;
    /**
     * True until setLinkBilingual gets a non-empty frame; while true, neither the link icon nor
     * the bilingual label is drawn.
     */
    private boolean linkBilingualEmpty = true;
    /**
     * Center of the bilingual link frame after its horizontal offset, used as the rotation center
     * for the link icon.
     */
    private final PointF linkPivot = new PointF();

    //和视频同比例缩放
    private float videoScale;

    //选中框宽高（未旋转）
    private float linkWidth;
    /**
     * linkWidth and linkHeight are measured in scaleRect before the border padding is added, and
     * place the stretch icon and the label tab.
     */
    private float linkHeight;

    //双语关联框宽高
    private float linkWidthFrame;
    /**
     * Size of the bilingual link frame with its rotation removed, measured in setLinkBilingual.
     */
    private float lineHeightFrame;
    //双语关联框旋转角度
    private float lineRotation;

    //是否显示并响应操作边框
    private boolean touchEnabled = true;

    //素材源宽度
    private float sourceWidth;

    /**
     * Delegates with no attributes so both constructors build the same children, paints and
     * detectors.
     */
    public SVideoTouchLayout(Context context) {
        this(context,null);
    }

    /**
     * Dimensions are converted to pixels first because the final fields must be assigned in the
     * constructor; children, paints and detectors follow.
     */
    public SVideoTouchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchRadius = DensityUtils.dp2px(context,2F);
        textPadding = DensityUtils.dp2px(context,3F);
        textSize = DensityUtils.dp2px(context,8F);
        initViews();
        initPaints();
        initGestures();
    }

    /**
     * Builds the tap/scroll/fling detector, the pinch detector and the two-finger rotate detector;
     * all three get every event from onTouchEvent in that order.
     */
    private void initGestures() {
        // 初始化手势识别器
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Accepting onDown is what lets GestureDetector go on to report scrolls, flings
                // and taps for the gesture.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The double tap is reported first, then onActionUp, and touchInRect is cleared so
                // a following tap must hit the box again.
                notifyDoubleTap(e);
                actionUpEvent();
                touchInRect = false;
                return true;
            }

            /**
             * 单指滑动时移动贴纸
             */
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scrolling moves the box only when a box and listeners exist and no icon was
                // pressed; icon drags are handled by handleRotateDrag and handleEnlarge instead.
                if (!hasRects() || deleteTouched || rotateTouched || stretchTouched) {
                    return true;
                }
                if(!touchEnabled){
                    return true;
                }
                // Marks the gesture as a drag so ACTION_UP sends onActionUp to the listeners.
                moved = true;
                // distanceX/Y are the change since the previous scroll event, so subtracting them
                // from lastTouch gives the new finger position; pivot2 is where the box center
                // would land.
                PointF currentTouch = new PointF(lastTouch.x - distanceX, lastTouch.y - distanceY);
                //移动后的中心点
                PointF pivot2 = new PointF(pivot.x - distanceX, pivot.y - distanceY);
                // Snaps horizontally when the finger started on one side of the center line, is
                // moving toward it, is now within 10 px of it, and the moved box center would also
                // be within 10 px. Example: pivot.x 535 on a 1080 px view gives a center of 540,
                // so currentTouch.x becomes lastTouch.x + 5 and the box center lands exactly on
                // the line.
                if (((e1.getX() < getCenterX() && e1.getX() < e2.getX() && Math.abs(e2.getX() - getCenterX()) < 10)
                        || (e1.getX() > getCenterX() && e1.getX() > e2.getX() && Math.abs(e2.getX() - getCenterX()) < 10))
                        && isNearCenterX(pivot2)) {
                    // The move delta is replaced by the distance from the pivot to the center, not
                    // by the finger's own travel.
                    currentTouch.x = lastTouch.x + (getCenterX() - pivot.x);
                }
                if (((e1.getY() < getCenterY() && e1.getY() < e2.getY() && Math.abs(e2.getY() - getCenterY()) < 10)
                        || e1.getY() > getCenterY() && e1.getY() > e2.getY() && Math.abs(e2.getY() - getCenterY()) < 10)
                        && isNearCenterY(pivot2)) {
                    currentTouch.y = lastTouch.y + (getCenterY() - pivot.y);
                }
                // lastTouch is not updated here; the same ACTION_MOVE updates it in onTouchEvent
                // after the detector has run.
                for (TouchListener l : listeners) {
                    l.onMove(lastTouch, currentTouch);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only horizontal flings act; enabled is true when the finger went left by more
                // than 100 px. setTouching(true) stops the pinch step and later taps for this
                // gesture.
                if (!editMode.canFling()) return false;

                float diffX = e1.getX() - e2.getX();
                float diffY = e1.getY() - e2.getY();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    setTouching(true);
                    boolean enabled = diffX > 100;
                    for (TouchListener l : listeners) {
                        l.onFlingSwitch(SVideoTouchLayout.this, enabled);
                    }
                }
                actionUpEvent();
                // Returning false leaves the fling unconsumed; onActionUp has already been sent.
                return false;
            }

            private void actionUpEvent() {
                for (TouchListener l : listeners) {
                    l.onActionUp();
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                notifySingleTap(e);
                // notifySingleTap sets touching when it fires, so onSingleTapConfirmed2 is only
                // sent for taps that were not reported as taps on the box and did not hit an icon.
                if (!touching && !rotateTouched && !deleteTouched && !stretchTouched) {
                    for (TouchListener l : listeners) {
                        l.onSingleTapConfirmed2();
                    }
                }
                actionUpEvent();
                touchInRect = false;
                return true;
            }
        });

        // With long press off, holding still and then dragging still reaches onScroll.
        gestureDetector.setIsLongpressEnabled(false);
        // 初始化缩放手势识别器
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (editMode.canScale()) {
                    scaled = true;
                    // Stores the per-event ratio from the detector, not a running total; it is
                    // used and reset to 1 after the switch in onTouchEvent.
                    scaleFactor = detector.getScaleFactor();
                }
                return true;
            }
        });
        // Quick scale lets a double-tap-and-drag with one finger also produce onScale.
        scaleDetector.setQuickScaleEnabled(true);

        // 初始化旋转手势识别器
        rotateDetector = new RotateGestureDetector(new RotateGestureDetector.RotateListener() {
            @Override
            public boolean onRotateBegin(RotateGestureDetector detector, float deltaAngle, float scaleFactor, float timeDelta) {
                if (editMode.canRotate()) {
                    rotated = true;
                    // Holds the angle change reported for this step; it is subtracted from
                    // rotationAngle and snapped at the end of onTouchEvent.
                    rotateOffset = deltaAngle;
                }
                return super.onRotateBegin(detector, deltaAngle, scaleFactor, timeDelta);
            }
        });
    }

    private void notifySingleTap(MotionEvent e) {
        // Reports a tap only when it landed inside the box on ACTION_DOWN, no icon was pressed,
        // and nothing earlier in the gesture set touching.
        if (editMode.canTap() && !touching && touchInRect && !rotateTouched && !stretchTouched && !deleteTouched && hasRects()) {
            this.setTouching(true);
            for (TouchListener l : listeners) {
                // Under the guard above both stretchTouched and rotateTouched are false, so the
                // second argument is 0 here.
                l.onSingleTap(
                        new PointF(e.getX(), e.getY()),
                        stretchTouched ? 1 : rotateTouched ? -1 : 0);
            }
        }
    }

    private void notifyDoubleTap(MotionEvent e) {
        // Unlike a single tap, a double tap does not need touchInRect, so it is reported wherever
        // it lands while a box exists.
        if (editMode.canTap() && !touching && !rotateTouched && !stretchTouched && !deleteTouched && hasRects()) {
            setTouching(true);
            for (TouchListener l : listeners) {
                l.onDoubleTap2(
                        new PointF(e.getX(), e.getY()),
                        stretchTouched ? 1 : rotateTouched ? -1 : 0);
            }
        }
    }

    private boolean isModeNone() {
        // A border color of 0 is treated as no mode: drawRectBorder then skips the box, sub-boxes,
        // label and link icon.
        return editMode.getBorderColor() == 0;
    }

    private void initPaints() {
        // 初始化Paint并设置样式
        bitmapPaint.setAntiAlias(true);
        // bitmapPaint is shared by icons, borders and frames, and each draw method sets its own
        // color and path effect before use.
        bitmapPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        bitmapPaint.setStyle(Paint.Style.STROKE);
        // Same pixel length for dash and gap.
        int on = DensityUtils.dp2px(getContext(), 6);
        dashPathEffect = new DashPathEffect(new float[]{on, on}, 0);

        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        linePaint.setStyle(Paint.Style.STROKE);
        //画字体
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
    }

    private void initViews() {
        // 创建drawView
        drawView = new DrawRect(getContext());
        // drawView is added before the filter tip view, so in this FrameLayout the tip is drawn on
        // top of the box.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(drawView, params);

        // 加载滤镜提示按钮布局
        View beautifyDesc = LayoutInflater.from(getContext()).inflate(R.layout.view_svideo_beautify_desc, this, false);
        // The tip layout is inflated without attaching so it can be kept as filterTipView and then
        // added as the second child.
        filterNameView = beautifyDesc.findViewById(R.id.tv_svideo_filter_name);
        filterDescView = beautifyDesc.findViewById(R.id.tv_svideo_filter_desc);
        filterDescView.setText(R.string.svideo_record_swith_filter);
        filterTipView = beautifyDesc;
        // Icon bitmaps are decoded once here and kept until releaseBitmaps.
        addView(beautifyDesc);

        // 加载旋转图标及相关按钮图标
        rotateBitmap =
                BitmapFactory.decodeResource(getResources(), R.drawable.ui_video_icon_sticker_rotate_nor);
        closeBitmap =
                BitmapFactory.decodeResource(getResources(), R.drawable.ui_video_icon_close_nor_big);
        enlargeBitmap =
                BitmapFactory.decodeResource(getResources(), R.drawable.ui_video_icon_enlarge_nor);
        stretchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ui_video_icon_stretching_nor);
        editBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ui_video_icon_edit_nor_big);
        linkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ui_video_icon_interlinkagee_nor);


        // 20 dp converted to pixels.
        iconGap = ScreenUtils.dp2px(this.getContext(),20F);
    }

    @Override
    protected void onFinishInflate() {
        // Rebuilds the three detectors when the view is inflated from XML, replacing those made in
        // the constructor.
        super.onFinishInflate();
        // 初始化手势识别器
        initGestures();
    }

    /**
     * 触摸事件处理内容
     * @param event
     * @return
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(editMode == EditMode.NONE){
            return false;
        }

        // Any exception thrown while handling the event is logged and the event is still consumed.
        try {
            // 中文注释：将触摸事件传递给手势检测器
            gestureDetector.onTouchEvent(event);
            scaleDetector.onTouchEvent(event);
            rotateDetector.onTouchEvent(event);

            // 中文注释：获取当前触摸事件的X和Y坐标
            float x = event.getX(event.getActionIndex());
            // Both coordinates come from the pointer that caused this event, so on
            // ACTION_POINTER_DOWN they belong to the new finger, not the first one.
            float y = event.getY(event.getActionIndex());

            switch (event.getActionMasked()) {
                // A second finger that lands while the first is inside the box ends the handling
                // here so a pinch does not reset the gesture; otherwise it falls through and is
                // treated as a fresh down.
                case MotionEvent.ACTION_POINTER_DOWN:
                    // 中文注释：第二指按下时若已在框内则不再处理
                    if (touchInRect) {
                        return true;
                    }
                    // 继续按 ACTION_DOWN 处理
                case MotionEvent.ACTION_DOWN:
                    // Clears all per-gesture state; touching must be false again so taps and
                    // pinches of this gesture can be handled.
                    setTouching(false);
                    hasRect = true;
                    moved = false;
                    touchInRect = false;
                    rotated = false;
                    scaled = false;
                    downX = x;
                    downY = y;
                    // Icon rectangles hold the positions from the last draw pass; with touch
                    // disabled the flags are not tested here and stay cleared from the previous
                    // ACTION_UP.
                    if (touchEnabled) {
                        rotateTouched = rotateIconRect.contains(x, y);
                        deleteTouched = deleteIconRect.contains(x, y);
                        editTouched = editIconRect.contains(x, y);
                        stretchTouched = stretchIconRect.contains(x, y);
                    }
                    // Each listener hears either the start of a box touch, with x moved into video
                    // coordinates, or onTouchEnd when an icon was pressed.
                    for (TouchListener l : listeners) {
                        if (!deleteTouched && !rotateTouched && !editTouched && !stretchTouched) {
                            l.onTouchStart(new PointF(x - getOffsetX(), y));
                        } else {
                            l.onTouchEnd();
                        }
                    }
                    // nanPoint records the box center at the start of the gesture; drawCrossLines
                    // and checkLinkHaptic compare against it.
                    if (rectPoints != null && rectPoints.size() == 4) {
                        touchInRect = containsPoint((int) x, (int) y);
                        nanPoint.set(pivot);
                    }
                    // lastTouch is the reference for the next scroll, rotate-drag or stretch step.
                    lastTouch.set(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    // hasRect goes false before updateOutRangeFlag runs, so lifting the finger
                    // always clears the out-of-range hint.
                    hasRect = false;
                    // In the cover caption editor with a portrait video, this also leaves hasRect
                    // false, so updateCaptionState returns without changing which frame is shown.
                    updateOutRangeFlag();
                    // 更新边界标志
                    updateCaptionState();
                    if (subTitleDeleteView != null) {
                        subTitleDeleteView.onTouchUp((int) event.getRawX(), (int) event.getRawY());
                    }
                    // A delete press fires on lift, so pressing the delete icon and sliding off
                    // still deletes; touching blocks a second report in the same gesture.
                    if (!touching && deleteTouched && hasRects()) {
                        this.setTouching(true);
                        for (TouchListener l : listeners) {
                            l.onDeleteClick();
                        }
                    }
                    // The edit icon also fires on lift, and it does not need hasRects.
                    if (!touching && editTouched) {
                        this.setTouching(true);
                        for (TouchListener l : listeners) {
                            l.onActionLinkUp();
                        }
                    }
                    // Only drags, meaning scroll moves or icon drags, end with onActionUp here;
                    // taps get theirs from the gesture callbacks.
                    if (moved) {
                        for (TouchListener l : listeners) {
                            l.onActionUp();
                        }
                    }
                    // Icon flags are cleared after use so the next ACTION_DOWN starts fresh, and
                    // the box is redrawn without the guides that depend on hasRect.
                    deleteTouched = false;
                    rotateTouched = false;
                    editTouched = false;
                    stretchTouched = false;
                    drawView.invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move that has not left the down point does nothing.
                    if (x == downX && y == downY) {
                        break;
                    }
                    // checkLinkHaptic runs before nanPoint is updated, so it compares the current
                    // pivot with the pivot seen at the previous move and vibrates only on the move
                    // that brings the center onto a guide.
                    if (rectPoints != null && rectPoints.size() == 4) {
                        updateSubTitleDelete(event);
                        checkLinkHaptic();
                        //设置旋转起点
                        nanPoint.set(pivot);
                        // Each handler returns at once unless its icon was pressed, so on a plain
                        // drag only the drag-delete tracking and the haptic check take effect
                        // here.
                        handleRotateDrag(x, y);
                        handleEnlarge(x);
                        lastTouch.set(x, y);
                    }
                    break;
                // 中文注释：处理ACTION_POINTER_UP事件
                case MotionEvent.ACTION_POINTER_UP:
                    // When one of several fingers lifts, lastTouch jumps to the first remaining
                    // finger so the next scroll delta does not include the lifted finger's
                    // position.
                    int pointerCount = event.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        if (event.getActionIndex() != i) {
                            lastTouch.set(event.getX(i), event.getY(i));
                            break;
                        }
                    }
                    // 中文注释：将当前动作设置为非触摸状态
                    setTouching(false);
                    break;
                default:
                    break;
            }

            // 中文注释：根据条件判断是否需要处理缩放和旋转事件
            if (!touching && (rotated || scaled) && touchEnabled) {
               // A rotate step without scaling sends a factor of 1 and vice versa, so each
               // onRotateScale call carries only what changed.
               rotateOffset = rotated? rotateOffset : 0;
               scaleFactor = scaled? scaleFactor: 1;
                if (hasRects()) {
                    // rotationAngle is only updated by setDrawRect, so the angle sent is relative
                    // to the last angle passed in. Example: rotationAngle -44 and rotateOffset 0.5
                    // give -44.5, which snaps to -45, so the delta sent is -1.
                    checkRotateHaptic(this.rotationAngle - rotateOffset);
                    for (TouchListener l : listeners) {
                        float angle = snapAngle(this.rotationAngle - rotateOffset) - this.rotationAngle;
                        l.onRotateScale(scaleFactor, new PointF(pivot.x - getOffsetX(), pivot.y), angle);
                    }
                }
                rotated = false;
                scaled = false;
            }
            return true;
        } catch (Exception e) {
            // The exception is logged and the event is still reported as handled by the final
            // return.
            logger.error(e);
        }
        return true;
    }

    /**
     * 拖动旋转图标时处理旋转缩放
     * @param x
     * @param y
     */
    private void handleRotateDrag(float x, float y) {
        // Drag on the rotate/enlarge icon: the scale is the ratio of the finger's distances from
        // the pivot, and the angle is how far the finger turned around it.
        if (!hasRects() || !rotateTouched||!touchEnabled) {
            return;
        }
        touchInRect = true;
        moved = true;
        setTouching(true);
        PointF currentTouch = new PointF(x, y);
        PointF previousTouch = new PointF(lastTouch.x, lastTouch.y);
        // Example: previous touch 100 px from the pivot and current touch 120 px away gives a
        // factor of 1.2, before clamping.
        double originDistance = Math.sqrt(Math.pow(previousTouch.x - pivot.x, 2) + Math.pow(previousTouch.y - pivot.y, 2));
        double currentDistance = Math.sqrt(Math.pow(currentTouch.x - pivot.x, 2) + Math.pow(currentTouch.y - pivot.y, 2));
        // This local scaleFactor shadows the field, so pinch state is not touched by icon drags.
        float scaleFactor = (float) (currentDistance / originDistance);
        scaleFactor = clampScale(scaleFactor);
        // When the mode shows the enlarge icon instead of the rotate icon, dragging only scales.
        float angle = editMode.showRotateIcon() ? computeAngleDelta(x, y) : 0f;
        if (stretchTouched) {
            //拉伸不旋转
            angle = 0f;
        }
        // The haptic check and the snap use the same target angle, rotationAngle minus the turn,
        // so the vibration matches the moment the sent angle starts to snap.
        checkRotateHaptic(this.rotationAngle - angle);
        for (TouchListener l : listeners) {
            l.onRotateScale(scaleFactor, new PointF(pivot.x - getOffsetX(), pivot.y), snapAngle(this.rotationAngle - angle) - this.rotationAngle);
        }
    }

    /**
     * 拖动拉伸图标时处理拉伸
     * @param x
     */
    private void handleEnlarge(float x) {
        // Drag on the stretch icon: only the horizontal distance from the pivot changes, and the
        // ratio is sent as onEnlarge together with sourceWidth.
        if (!hasRects() || !stretchTouched||!touchEnabled) {
            return;
        }
        touchInRect = true;
        setTouching(true);

        // A finger left of the pivot is ignored, so the stretch cannot flip the box.
        if (x - pivot.x < 0) {
            return;
        }
        double originDistance = Math.pow(lastTouch.y - pivot.y, 2) + Math.pow(lastTouch.x - pivot.x, 2);
        // The ratio of new to old distance is shifted and scaled. Example: lastTouch 100 px right
        // of the pivot on its level and x 110 px right gives a ratio of 1.1, so (1.1 - 0.5) *
        // 2.008 = 1.2048; an unchanged x gives 1.004.
        float scaleFactor = (float) ((Math.sqrt(Math.pow(x - pivot.x, 2) + Math.pow(lastTouch.y - pivot.y, 2)) / Math.sqrt(originDistance) - 0.5) * 2.008f);
        // A shrink is sent only while the finger is left of the icon center and a growth only
        // while it is right of it, so a factor that disagrees with where the finger sits is
        // dropped.
        if ((scaleFactor < 1 && x < stretchIconRect.centerX()) || (scaleFactor > 1 && x > stretchIconRect.centerX())) {
            for (TouchListener l : listeners) {
                l.onEnlarge(scaleFactor, sourceWidth);
            }
        }
    }

    /**
     * 刷页面的视图
     */
    public void invalidateView(){
        // Redraws only the drawing child, not the filter tip.
        drawView.invalidate();
    }

    /**
     * 检查角度是否吸附到45度的整数倍
     *
     * @param angle 角度值
     * @return 是否吸附
     */
    private boolean isRotateInRange(float angle) {
        // Same test as isAngleSnapped, so it is false whenever the finger is up or the mode cannot
        // align.
        return isAngleSnapped(angle);
    }

    /**
     * 查点是否接近中心点 X 坐标
     *
     * @param point 当前触摸点
     * @return 是否接近中心点
     */
    private boolean isNearCenterX(PointF point) {
        // 10 px tolerance in view pixels, shared by the scroll snap, the haptic check and the
        // guide lines.
        return Math.abs(point.x - getCenterX()) < 10;
    }

    /**
     * 判断当前点是否靠近中心点的 Y 轴
     *
     * @param point 当前触摸点
     * @return 是否靠近中心点的 Y 轴
     */
    private boolean isNearCenterY(PointF point) {
        return Math.abs(point.y - getCenterY()) < 10;
    }

    /**
     * 检查角度是否处于 0/45/90/135 等 45度的整数倍
     *
     * @param angle 角度
     * @return 是否处于 0/45/90/135 等 45度的整数倍
     */
    private boolean isAngleSnapped(float angle) {
        // Rounds the absolute angle to the nearest multiple of 45 and accepts it if within 1.5
        // degrees. Example: 44 gives (44 + 22.5) / 45 = 1.48, so multiple 1 and delta 1, snapped;
        // 30 gives delta 15, not snapped.
        float absAngle = Math.abs(angle);
        float step = 45f;
        int multiple = (int) ((absAngle + step / 2) / step);
        float delta = Math.abs(multiple * step - absAngle);
        // Snapping also requires a finger down and a mode that allows alignment, which makes the
        // guide line and rotation haptics appear only during a gesture.
        boolean snapped = delta <= 1.5f;
        return hasRect && snapped && editMode.canAlign();
    }

    /**
     * 触摸操作回调
     */
    public interface TouchListener {
        /**
         * enabled is true when the fling went left by more than 100 px.
         */
        void onFlingSwitch(SVideoTouchLayout svideoDrawRectView, boolean enabled);

        /**
         * 开始触摸
         * @param p
         */
        void onTouchStart(PointF p);

        /**
         * 按下了操作图标
         */
        void onTouchEnd();

        /**
         * Sent on a confirmed single tap that was not reported through onSingleTap and did not hit
         * an icon.
         */
        void onSingleTapConfirmed2();

        /**
         * ratio is the value computed in handleEnlarge; sourceWidth is whatever setSourceWidth
         * last stored.
         */
        void onEnlarge(float ratio, float sourceWidth);

        /**
         * Sent on finger lift after the delete icon was pressed, while a box and listeners exist.
         */
        void onDeleteClick();

        /**
         * The point is in view coordinates, not shifted by getOffsetX.
         */
        void onSingleTap(PointF n, int k);

        /**
         * 涂层放缩和旋转
         * @param newScale
         * @param n
         * @param deltaTheta
         */
        void onRotateScale(float newScale, PointF n, float deltaTheta);

        /**
         * 点和点直接的移动
         * @param l1
         * @param l2
         */
        void onMove(PointF l1, PointF l2);

        /**
         * The point is in view coordinates; the int argument follows the same rule as in
         * onSingleTap.
         */
        void onDoubleTap2(PointF n, int k);

        /**
         * Sent after a double tap, a fling, a confirmed single tap, and on lift when the gesture
         * moved the box or dragged an icon.
         */
        void onActionUp();

        /**
         * Sent on finger lift after the edit icon was pressed.
         */
        void onActionLinkUp();
    }

    /**
     * Paints the frames, guides, box, icons and hints; several draw steps also store icon hit
     * rectangles and centerAligned, which touch handling and later draw steps read.
     */
    private class DrawRect extends View {
        public DrawRect(Context context) {
            super(context);
        }

        //画框
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            //内容提示框
            drawContent(canvas);
            // Cover editor frames are drawn even while the border is hidden; everything after this
            // needs touch enabled and a four-corner box.
            if (!touchEnabled) {
                return;
            }

            if (rectPoints == null || rectPoints.size() != 4) {
                return;
            }
            // Switches this child to a software layer the first time it is drawn on a hardware
            // canvas.
            if (canvas.isHardwareAccelerated()) {
                setLayerType(LAYER_TYPE_SOFTWARE, null); // 禁用硬件加速以便正确绘制
            }
            //画十字线
            drawCrossLines(canvas);
            //画框的旋转线
            drawGuideLine(canvas);
            //画框的外形 引导线
            drawRectBorder(canvas);
            //删除图标
            drawDeleteIcon(canvas);
            //放大图标
            drawEnlargeIcon(canvas);
            //拉伸图标
            drawStretchIcon(canvas);
            //编辑图标
            drawEditIcon(canvas);
            //超出范围提示框
            drawOutRange(canvas);
            //画旋转的角度
            drawAngleText(canvas);
        }
    }

    /**
     * Horizontal center of the whole view, which is also the center of the video area since
     * getOffsetX centers it.
     */
    private float getCenterX() {
        return getWidth() / 2F;
    }

    /**
     * Vertical center of the scaled video area, which starts at the top of the view. Example:
     * height 1920 and videoScale 0.8 give 768.
     */
    private float getCenterY() {
        return getHeight() * videoScale / 2F;
    }

    /**
     * 吸附到45度的整数倍
     *
     * @param angle 当前已经倾斜的角度
     * @return 吸附后倾斜的角度值
     */
    private float snapAngle(float angle) {
        // Returns the nearest multiple of 45 with the input's sign when within 1.5 degrees,
        // otherwise the angle unchanged. Example: -44 becomes -45; 30 stays 30. Unlike
        // isAngleSnapped it ignores hasRect and the edit mode.
        float absAngle = Math.abs(angle);
        float step = 45f;
        int multiple = (int) ((absAngle + step / 2) / step);
        boolean snapped = Math.abs(multiple * step - absAngle) <= 1.5f;
        if (snapped) {
            return (angle > 0 ? multiple : -multiple) * step;
        }
        return angle;
    }

    /**
     * 创作用到，当前贴纸是否有点超出安全区域
     */
    private void updateOutRangeFlag() {
        // The flag starts false on every call, so it stays set only while some corner is outside
        // the safe area during a touch.
        showOutRange = false;
        if (!hasRect) {
            return;
        }
        if (rectPoints != null && !rectPoints.isEmpty()) {
            updateOutRangeRect();
            for (PointF point : rectPoints) {
                if (!outRangeRect.contains(point.x, point.y)) {
                    showOutRange = true;
                    break;
                }
            }
        }
    }

    private void updateOutRangeRect() {
        int width = getWidth();
        int height = getHeight();
        // The safe area is inset from the scaled video area by one-twelfth of its width on each
        // side and 9.375 percent of its height top and bottom. Example: 1080 x 1920 at scale 1
        // gives offsetX 0, insets of 90 and 180, so the rect is 90, 180, 990, 1740.
        float offsetX = width * (1 - videoScale) / 2F;
        float factorX = (int) (width * 0.1667F * videoScale / 2F);
        float factorY = (int) (height * 0.1875F * videoScale / 2F);
        outRangeRect.left = offsetX + factorX;
        outRangeRect.top = factorY;
        outRangeRect.right = width * videoScale + offsetX - factorX;
        outRangeRect.bottom = height * videoScale - factorY;
    }

    /**
     * 根据是否有选中框及编辑模式，确定是否显示旋转角度
     */
    private void updateModeFlags() {
        // The angle label is enabled whenever a box exists or the mode is SCALE, TEXT, ROTATE or
        // STRETCH; drawAngleText also needs a finger down, and updateCaptionState clears it in the
        // cover caption editor.
        showAngleText = rectPoints != null && !rectPoints.isEmpty();
        showAngleText = showAngleText || editMode == EditMode.SCALE || editMode == EditMode.TEXT;
        showAngleText = showAngleText || editMode == EditMode.ROTATE;
        showAngleText = showAngleText || editMode == EditMode.STRETCH;
    }

    public boolean hasRects() {
        // Most gesture handling uses this, so with no listeners attached the box cannot be moved,
        // tapped or deleted.
        return !listeners.isEmpty() && rectPoints != null && rectPoints.size() > 0;
    }

    /**
     * 添加监听
     * @param listener
     */
    public void addListener(TouchListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setSubTitleDeleteView(SubTitleDeleteAnimView subTitleDeleteAnim) {
        if (subTitleDeleteAnim == null) {
            return;
        }
        this.subTitleDeleteView = subTitleDeleteAnim;
        // Callbacks from the delete target are forwarded only when a drag-delete listener is set
        // and the mode allows drag delete at the moment of the callback.
        subTitleDeleteView.setDeleteListener(new SubTitleDeleteAnimView.DeleteListener() {
            @Override
            public void onBackStart() {
                if (dragDelListener != null && editMode.canDragDelete()) {
                    dragDelListener.onBackStart();
                }
            }

            @Override
            public void onDeleteStart() {
                if (dragDelListener != null && editMode.canDragDelete()) {
                    dragDelListener.onDeleteStart();
                }
            }

            @Override
            public void onDelete() {
                if (dragDelListener != null && editMode.canDragDelete()) {
                    dragDelListener.onDelete();
                }
            }
        });
    }

    public void removeListener(TouchListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    //释放资源，清理位图，为了防止内存泄漏，清理所有的图片
    private void recycleBitmap(Bitmap bitmap) {
        // Already recycled bitmaps are skipped, so calling releaseBitmaps twice is harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * The pivot is the midpoint of diagonal corners 0 and 2; if the list is not four corners, or
     * any corner is null or NaN, the previous pivot is kept.
     */
    private void computeCenter(List<PointF> rect, PointF pivotPointF) {
        if (rect != null && rect.size() == 4) {
            boolean invalidRect = false;
            for (PointF point : rect) {
                if (point == null || Float.isNaN(point.x) || Float.isNaN(point.y)) {
                    invalidRect = true;
                    break;
                }
            }
            if (!invalidRect) {
                pivotPointF.x = (rect.get(0).x + rect.get(2).x) / 2;
                pivotPointF.y = (rect.get(0).y + rect.get(2).y) / 2;
            }
        }
    }

    private void updateIconRects() {
        // Places the stretch icon hit square where drawStretchIcon paints it: iconGap plus half an
        // icon to the right of the unrotated box edge at pivot height, then rotated about the
        // pivot by -rotationAngle. It reads pivot and linkWidth, so it must run after
        // computeCenter and scaleRect.
        float half = stretchBitmap.getWidth() / 2F;
        transformMatrix.reset();
        transformMatrix.postRotate(-rotationAngle, pivot.x, pivot.y);
        tempPoint.set(pivot.x + linkWidth / 2F + iconGap + half, pivot.y);
        tempPoint.set(mapPoint(transformMatrix, tempPoint));
        stretchIconRect.set(tempPoint.x - half, tempPoint.y - half, tempPoint.x + half, tempPoint.y + half);
    }

    public void resetState() {
        // Clears the sub-box highlight, the text type and the bilingual frame; passing null to
        // setLinkBilingual only marks the frame empty.
        setSelectedSubRectIndex(-1);
        setTextType(TextType.NONE);
        setLinkBilingual(null,0f,1f);
    }

    public void releaseBitmaps() {
        // Each icon is recycled and dropped; the draw methods and clampScale read these bitmaps
        // without null checks, so this belongs after the view stops drawing a box.
        recycleBitmap(rotateBitmap);
        rotateBitmap = null;
        recycleBitmap(closeBitmap);
        closeBitmap = null;
        recycleBitmap(enlargeBitmap);
        enlargeBitmap = null;
        recycleBitmap(stretchBitmap);
        stretchBitmap = null;
        recycleBitmap(editBitmap);
        editBitmap = null;
        recycleBitmap(linkBitmap);
        linkBitmap = null;
    }

    public void showFilterName(NvAsset asset) {
        if (asset == null || filterNameView == null || filterDescView == null) return;

        // Cancels a running fade so a quick filter change restarts the three-second fade from full
        // opacity.
        filterNameView.clearAnimation();
        filterTipView.setVisibility(VISIBLE);
        filterNameView.setText(asset.getName());

        // The description is shown only while Constants.enabled is false; that static flag is then
        // set, so later calls show only the name.
        filterDescView.setVisibility(GONE); // Initially hide the description
        Animation fadeOutAnimation = createFadeAnimation();
        filterNameView.startAnimation(fadeOutAnimation);

        if (!Constants.enabled) {
            Constants.enabled = true;
            filterDescView.setVisibility(VISIBLE);
            filterDescView.startAnimation(fadeOutAnimation);
        }
    }

    private Animation createFadeAnimation() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setRepeatMode(Animation.RESTART);
        fadeOut.setInterpolator(new LinearInterpolator());
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                filterTipView.setVisibility(GONE);
                filterDescView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The three-second duration is set on the AnimationSet; when it ends the whole tip and the
        // description are hidden. Both views share this one animation object.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeOut);
        animationSet.setDuration(3000);
        return animationSet;
    }

    public void clearRects() {
        // Empties the list that setDrawRect stored, which is the caller's own list.
        if (rectPoints != null) {
            rectPoints.clear();
        }
    }

    /**
     * 设置选中框
     * @param rectPoints 选中框的四个点
     * @param angle 角度
     * @param editMode 编辑模式
     */
    public void setDrawRect(List<PointF> rectPoints, float angle, EditMode editMode) {
        // Uses a video scale of 1, so no horizontal offset is applied.
        setDrawRect(rectPoints, angle, editMode, 1f);
    }

    public void setDrawRect(@Nullable List<PointF> rectPoints, float angle, EditMode editMode, float videoScale) {
        // Uses an empty sub-box list.
        setDrawRect(rectPoints, Collections.emptyList(), angle, editMode, videoScale);
    }

    public void setDrawRect(@Nullable List<PointF> rectPoints, @Nullable List<List<PointF>> multiRectPoints, float angle, EditMode editMode, float videoScale) {
        // Fields are set first because the layout, flag and icon updates below all read editMode,
        // rotationAngle or videoScale.
        this.editMode = editMode;
        this.rectPoints = rectPoints;
        this.multiRectPoints.clear();
        if (multiRectPoints != null) {
            this.multiRectPoints.addAll(multiRectPoints);
        }
        this.rotationAngle = angle;
        this.videoScale = videoScale;
        // Pads the box and shifts it by the horizontal video offset, editing the caller's corner
        // lists in place; updateModeFlags must run before updateCaptionState so the cover editor
        // can clear the angle label.
        updateRectLayout();
        updateModeFlags();
        updateOutRangeFlag();
        updateCaptionState();
        // The pivot is taken after the corners have been shifted, and the stretch hit area needs
        // that pivot.
        computeCenter(rectPoints, pivot);
        updateIconRects();
        drawView.invalidate();
    }

    public void setVideoScale(float videoScale) {
        // Stores the scale for offsets and frames without redrawing; it takes effect on the next
        // layout call.
        this.videoScale = videoScale;
    }

    public void setSourceWidth(float sourceWidth) {
        this.sourceWidth = sourceWidth;
    }

    public void setEditMode(EditMode mode) {
        this.editMode = mode;
    }

    public void setTextType(TextType textType) {
        this.textType = textType;
    }

    /**
     * 设置双语关联框
     * @param line
     * @param angle
     * @param videoScale
     */
    public void setLinkBilingual(List<PointF> line, float angle, float videoScale) {
        // Null or empty input only marks the frame empty; the last frame geometry is kept.
        linkBilingualEmpty = true;
        if (line == null || line.isEmpty()) {
            return;
        }
        linkBilingualEmpty = false;
        // videoScale is set before getOffsetX is read, so the offset uses the new scale.
        this.videoScale = videoScale;
        this.lineRotation = angle;

        float offsetX = getOffsetX();
        PointF lineCenter = PolygonUtils.getCenter(line);
        transformMatrix.reset();
        // Rotating by +angle about the frame center aligns it with the axes; corners 0 and 2 then
        // give the unrotated width and height.
        transformMatrix.postRotate(lineRotation, lineCenter.x, lineCenter.y);
        PointF first = mapPoint(transformMatrix, line.get(0));
        PointF last = mapPoint(transformMatrix, line.get(2));
        linkWidthFrame = Math.abs(first.x - last.x);
        lineHeightFrame = Math.abs(first.y - last.y);

        // The inverse rotation cancels the first, so the matrix shifts each corner right by
        // offsetX; the caller's list is rewritten and linkPivot becomes the center of the shifted
        // frame.
        transformMatrix.postRotate(-lineRotation, lineCenter.x, lineCenter.y);
        transformMatrix.postTranslate(offsetX, 0);
        line.set(0, mapPoint(transformMatrix, line.get(0)));
        line.set(1, mapPoint(transformMatrix, line.get(1)));
        line.set(2, mapPoint(transformMatrix, line.get(2)));
        line.set(3, mapPoint(transformMatrix, line.get(3)));
        computeCenter(line, linkPivot);
    }

    /**
     * 画旋转角度
     * @param canvas
     */
    private void drawAngleText(Canvas canvas) {
        if (!showAngleText || !hasRect) {
            return;
        }
        textPaint.setTextSize(DensityUtils.dp2px(getContext(), 11));
        // Shows the negated angle truncated to an integer. Example: rotationAngle -30.7 gives
        // "30°".
        String text = (int) -rotationAngle + "\u00b0";
        float x = (getWidth() - textPaint.measureText(text)) / 2f;
        canvas.drawText(text, x, DensityUtils.dp2px(getContext(), 50), textPaint);
    }

    /**
     * 画超出范围的边框(创作页面)
     * @param canvas
     */
    private void drawOutRange(Canvas canvas) {
        if (!pageMode.canShowCaptionTextOutRange(editMode) || !showOutRange) {
            return;
        }
        bitmapPaint.setColor(Color.parseColor("#00E5F6"));
        bitmapPaint.setPathEffect(null);
        canvas.drawRect(outRangeRect, bitmapPaint);
        textPaint.setTextSize(DensityUtils.dp2px(getContext(), 16));
        String text = ResourceUtil.getString(R.string.svideo_caption_text_out_range);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float x = (getWidth() - textPaint.measureText(text)) / 2f;
        // The baseline sits one ascent plus 12 dp below the safe area's top edge, so the text's
        // top is about 12 dp inside the rectangle.
        float y = outRangeRect.top + Math.abs(metrics.ascent) + DensityUtils.dp2px(getContext(), 12);
        canvas.drawText(text, x, y, textPaint);
    }

    /**
     * 是否可以显示引导线
     * @return
     */
    private boolean canShowGuideLines() {
        // Guides appear only while a finger is down and the mode allows alignment.
        return hasRect && editMode.canAlign();
    }

    /**
     * 画中心的辅助线
     * @param canvas
     */
    private void drawCrossLines(Canvas canvas) {
        float centerX = getWidth() / 2F;
        float centerY = getHeight() * videoScale / 2F;
        linePaint.setPathEffect(null);
        // Both lines are always drawn but stay transparent unless the box center captured in
        // nanPoint is within 10 px of that axis.
        boolean vertical = canShowGuideLines() && isNearCenterX(nanPoint);
        linePaint.setColor(vertical ? ResourceUtil.getColor(R.color.color_ff4e46) : Color.TRANSPARENT);
        canvas.drawLine(centerX, 0, centerX, getHeight(), linePaint);
        boolean horizontal = canShowGuideLines() && isNearCenterY(nanPoint);
        linePaint.setColor(horizontal ? ResourceUtil.getColor(R.color.color_ff4e46) : Color.TRANSPARENT);
        canvas.drawLine(0, centerY, getWidth(), centerY, linePaint);
        // Stored for drawGuideLine, which runs next and pivots the guide on the view center when
        // both axes are aligned.
        centerAligned = vertical && horizontal;
    }

    /**
     * Left margin that centers the scaled video horizontally. Example: width 1080 and videoScale
     * 0.8 give 108.
     */
    private float getOffsetX() {
        return getWidth() * (1 - videoScale) / 2F;
    }

    /**
     * 画旋转的引导线
     * @param canvas
     */
    private void drawGuideLine(Canvas canvas) {
        //旋转线
        canvas.save();
        float drawHeight = getHeight() * videoScale;
        int width = getWidth();
        float centerX = (rectPoints.get(0).x + rectPoints.get(2).x)/ 2F;
        float centerY = (rectPoints.get(0).y + rectPoints.get(2).y)/ 2F;
        // When aligned on both axes the guide pivots on the video center instead of the box
        // center, which matches a box snapped onto the crosshair.
        if(centerAligned){
            centerX = width / 2F;
            centerY = drawHeight / 2F;
        }
        canvas.rotate(-rotationAngle, centerX, centerY);
        linePaint.setPathEffect(dashPathEffect);
        linePaint.setColor(isAngleSnapped(rotationAngle) ? ResourceUtil.getColor(R.color.color_ff4e46) : Color.TRANSPARENT);
        // The line runs drawHeight past each side of the view so it still crosses the whole view
        // after rotation.
        canvas.drawLine(-drawHeight, centerY, width + drawHeight, centerY, linePaint);
        canvas.restore();
    }

    /**
     * 画草稿内容提示框
     * @param canvas
     */
    private void drawContent(Canvas canvas) {
        // Frames are drawn only in the cover caption editor.
        if (pageMode != SmallVideoPageMode.COVER_CAPTION_EDITOR) {
            return;
        }
        if (canvas.isHardwareAccelerated()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null); // 禁用硬件加速以便正确绘制
        }
        drawCaptionBorder(canvas);
        //内容提示框
        drawTranslationBorder(canvas);
    }

    /**
     * 画字幕边框
     * @param canvas
     */
    private void drawCaptionBorder(Canvas canvas) {
        if (!showCaptionBorder) {
            return;
        }
        bitmapPaint.setColor(Color.parseColor("#80FF4E46"));
        // A new dash effect with phase 10 is made for each draw.
        bitmapPaint.setPathEffect(new DashPathEffect(new float[]{20, 8}, 10));
        canvas.drawRect(captionRect, bitmapPaint);
    }

    /**
     * 画翻译边框
     * @param canvas
     */
    private void drawTranslationBorder(Canvas canvas) {
        if (!showTranslationBorder) {
            return;
        }
        bitmapPaint.setColor(Color.parseColor("#80FF4E46"));
        bitmapPaint.setPathEffect(new DashPathEffect(new float[]{20, 8}, 10));
        canvas.drawRect(translationRect, bitmapPaint);
    }

    /**
     * 删除图标
     * @param canvas
     */
    private void drawDeleteIcon(Canvas canvas) {
        if(!editMode.showDeleteIcon()){
            return;
        }
        bitmapPaint.setColor(Color.WHITE);
        bitmapPaint.setPathEffect(null);
        float leftOffset = (float) closeBitmap.getWidth() / 2f;
        float topOffset = (float) closeBitmap.getHeight() / 2f;
        // The close icon is centered on corner 0, and the hit rectangle is set to the drawn bounds
        // for the next ACTION_DOWN.
        canvas.drawBitmap(closeBitmap, rectPoints.get(0).x - leftOffset, rectPoints.get(0).y - topOffset, bitmapPaint);
        deleteIconRect.set(rectPoints.get(0).x - leftOffset, rectPoints.get(0).y - topOffset, rectPoints.get(0).x + leftOffset, rectPoints.get(0).y + topOffset);
    }

    /**
     * 编辑图标的绘制
     * @param canvas
     */
    private void drawEditIcon(Canvas canvas) {
        if(!editMode.showEditIcon()){
            // Zeroing the rectangle means a hidden edit icon can no longer be hit.
            editIconRect.set(0f,0f,0f,0f);
            return;
        }
        bitmapPaint.setColor(Color.WHITE);
        bitmapPaint.setPathEffect(null);
        float w = editBitmap.getWidth() / 2f;
        float h = editBitmap.getHeight() / 2f;
        canvas.drawBitmap(editBitmap, rectPoints.get(3).x - w, rectPoints.get(3).y - h, bitmapPaint);
        editIconRect.set(rectPoints.get(3).x - w, rectPoints.get(3).y - h, rectPoints.get(3).x + w, rectPoints.get(3).y + h);
    }

    /**
     * 拉伸按钮
     * @param canvas
     */
    private void drawStretchIcon(Canvas canvas) {
        if(!editMode.showStretchIcon()){
            return;
        }
        canvas.save();
        canvas.rotate(-rotationAngle, pivot.x, pivot.y);
        bitmapPaint.setColor(Color.WHITE);
        bitmapPaint.setPathEffect(null);
        float w = stretchBitmap.getHeight() / 2f;
        // Drawn in a canvas rotated about the pivot, so the icon follows the box; updateIconRects
        // computes the matching hit area.
        canvas.drawBitmap(stretchBitmap, pivot.x + linkWidth / 2F + iconGap, pivot.y - w, bitmapPaint);
        canvas.restore();
    }

    private void drawEnlargeIcon(Canvas canvas) {
        bitmapPaint.setColor(Color.WHITE);
        bitmapPaint.setPathEffect(null);
        Bitmap draw;
        // The rotate icon takes priority; both icons share rotateIconRect, so either one starts
        // handleRotateDrag.
        if (editMode.showRotateIcon()) {
            draw = rotateBitmap;
        } else if (editMode.showEnlargeIcon()) {
            draw = enlargeBitmap;
        } else {
            return;
        }
        float h = draw.getHeight() / 2f;
        float w = draw.getWidth() / 2f;
        canvas.drawBitmap(draw, rectPoints.get(2).x - h, rectPoints.get(2).y - w, bitmapPaint);
        rotateIconRect.set(rectPoints.get(2).x - w, rectPoints.get(2).y - h, rectPoints.get(2).x + w, rectPoints.get(2).y + h);
    }

    /**
     * 画多个子框
     * @param canvas
     */
    private void drawMultiRects(Canvas canvas) {
        if (multiRectPoints.isEmpty()) {
            return;
        }
        canvas.save();
        // rectPath still holds the main box outline set by drawRectBorder, so clipping keeps
        // sub-box borders inside the box; the loop then reuses rectPath.
        canvas.clipPath(rectPath);
        int color = editMode.getBorderColor();
        bitmapPaint.setPathEffect(borderDashEffect);
        float defaultWidth = bitmapPaint.getStrokeWidth();
        for (int i = 0; i < multiRectPoints.size(); i++) {
            List<PointF> multiRect = multiRectPoints.get(i);
            // The sub-box at selectedSubRectIndex is white, the others use the mode border color;
            // -1 selects none.
            bitmapPaint.setColor(i == selectedSubRectIndex? Color.WHITE: color);
            bitmapPaint.setStrokeWidth(touchRadius/2f);
            setRectPath(multiRect);
            canvas.drawPath(rectPath, bitmapPaint);
        }
        // The stroke width is restored because bitmapPaint is shared with later draws.
        bitmapPaint.setStrokeWidth(defaultWidth);
        canvas.restore();
    }

    private void drawTranslationText(Canvas canvas) {
        if (textType != null && textType == TextType.TRANSLATION) {
            if (!linkBilingualEmpty) {
                canvas.save();
                canvas.rotate(-this.rotationAngle, pivot.x, pivot.y);
                textPaint.setColor(editMode.getBorderColor());
                textPaint.setTextSize(this.textSize);

                int categoryIco =editMode.getBorderPadding(getContext());
                String text = ResourceUtil.getString(R.string.svideo_bilingual);
                float textWidth = textPaint.measureText(text);
                float textHeight = TextHeightUtils.getTextHeight(textPaint);
                float left = pivot.x - textWidth / 2F - textPadding;
                // The tab's bottom sits above the unrotated box top by the mode's border padding,
                // and its height is the text height plus padding.
                float bottom = pivot.y - linkHeight / 2F - categoryIco ;
                float top = bottom - textHeight - textPadding;
                float right = pivot.x + textWidth / 2F + textPadding;
                float rectX = touchRadius;
                float rectY = touchRadius;
                rectPath.reset();
                rectPath.moveTo(left, bottom);
                rectPath.lineTo(left, top - rectY);
                // Top corners are rounded with radius touchRadius; the bottom edge stays square
                // against the box.
                rectPath.arcTo(left, top, left + rectX * 2f, top + rectY * 2f, 180, 90, false);
                rectPath.lineTo(right - rectX, top);
                rectPath.arcTo(right - rectX * 2f, top, right, top + rectY * 2f,  270, 90, false);
                rectPath.lineTo(right, bottom);
                rectPath.close();
                canvas.drawPath(rectPath, textPaint);
                //写字
                textPaint.setColor(Color.WHITE);
                // The same paint fills the tab in the border color and then writes the text in
                // white.
                canvas.drawText(text, left + textPadding, bottom - textPadding, textPaint);
                canvas.restore();
            }
        }
    }

    private void drawLinkIcon(Canvas canvas) {
        if (linkBilingualEmpty) {
            return;
        }
        canvas.save();
        canvas.rotate(-this.lineRotation,linkPivot.x,linkPivot.y);
        bitmapPaint.setColor(Color.WHITE);
        bitmapPaint.setPathEffect(null);
        // The link icon sits left of the link frame, with a gap of twice touchRadius.
        float l = linkPivot.x - linkWidthFrame / 2F - touchRadius * 2F - linkBitmap.getWidth();
        int categoryIco = editMode.getBorderPadding(getContext());
        // It is top-aligned with the frame, moved 15 px down when the mode has no border padding.
        float t = linkPivot.y - lineHeightFrame / 2F + (categoryIco == 0 ?15:0);
        canvas.drawBitmap(linkBitmap, l, t, bitmapPaint);
        canvas.restore();
    }

    /**
     * 画选中框
     * @param canvas
     */
    private void drawRectBorder(Canvas canvas) {
        // 中文注释：边框颜色为0时不绘制
        if (isModeNone()) return;
        // Sub-boxes, the bilingual label and the link icon are drawn only after the main border,
        // so they are all skipped when isModeNone returns true.
        setRectPath(rectPoints);
        bitmapPaint.setColor(editMode.getBorderColor());
        bitmapPaint.setPathEffect(editMode.getBorderPathEffect());
        canvas.drawPath(rectPath, bitmapPaint);
        drawMultiRects(canvas);
        drawTranslationText(canvas);
        drawLinkIcon(canvas);
    }

    /**
     * 根据四个点设置框路径
     * @param points
     */
    private void setRectPath(List<PointF> points) {
        // Needs exactly four points in perimeter order; the path closes back to the first corner.
        rectPath.reset();
        rectPath.moveTo(points.get(0).x, points.get(0).y);
        rectPath.lineTo(points.get(1).x, points.get(1).y);
        rectPath.lineTo(points.get(2).x, points.get(2).y);
        rectPath.lineTo(points.get(3).x, points.get(3).y);
        rectPath.close();
    }

    private float computeAngleDelta(float x, float y) {
        // 中文注释：计算当前触摸点相对于枢轴的角度
        float newAngle = (float) Math.toDegrees(Math.atan2(y - pivot.y, x - pivot.x));
        // 中文注释：计算上一次触摸点相对于枢轴的角度
        float lastAngle = (float) Math.toDegrees(Math.atan2(lastTouch.y - pivot.y, lastTouch.x - pivot.x));
        // 中文注释：计算角度差值
        float deltaAngle = newAngle - lastAngle;
        // atan2 wraps at ±180 degrees, so a crossing yields a jump of about 360; any step beyond
        // 45 is replaced by a fixed 5 degrees the other way. Example: last 179 and new -179 give
        // -358, returned as 5.
        if (deltaAngle > 45) {
            deltaAngle = -5;
        } else if (deltaAngle < -45) {
            deltaAngle = 5;
        }
        return deltaAngle;
    }

    /**
     * 计算两个点之间的距离
     * @param point1 第一个点
     * @param point2 第二个点
     * @return 两点之间的距离
     */
    public static double distance(PointF point1, PointF point2) {
        // Plain Euclidean distance in pixels.
        return Math.sqrt(Math.pow(point1.x - point2.x, 2) + Math.pow(point1.y - point2.y, 2));
    }

    /**
     * 标记当前手势是否已被处理
     * @param touching
     */
    private void setTouching(boolean touching) {
        // Once true, the pinch/rotate step and tap reports are skipped until the next down or
        // pointer up sets it false.
        this.touching = touching;
    }

    private PointF mapPoint(Matrix matrix, PointF point) {
        // Returns a new point, so the input point is not changed.
        float[] pts = new float[]{point.x, point.y};
        matrix.mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    private void updateRectLayout() {
        if (rectPoints == null || rectPoints.size() != 4) {
            return;
        }
        // The center is taken before any corner moves, and both steps below use it.
        float offsetX = getOffsetX();
        PointF rectCenter = PolygonUtils.getCenter(rectPoints);

        translateMultiRects(offsetX, rectCenter);
        scaleRect(offsetX, rectCenter);
    }

    private void scaleRect(float offsetX, PointF rectCenter) {
        // 创作要放大两个边界展示出来
        int sizeOffset = editMode.getBorderPadding(getContext());
        // Each scale grows its edge by twice the border padding: scaleX uses the edge from corner
        // 0 to 3, scaleY the edge from 0 to 1. Example: padding 10 and a 200 px edge give 1.1.
        float scaleX = (float) (sizeOffset * 2F / distance(rectPoints.get(0), rectPoints.get(3)) + 1);
        float scaleY = (float) (sizeOffset * 2F / distance(rectPoints.get(0), rectPoints.get(1)) + 1);
        transformMatrix.reset();
        // Rotating by +rotationAngle aligns the box with the axes, so corners 0 and 2 give the
        // unpadded width and height.
        transformMatrix.postRotate(rotationAngle, rectCenter.x, rectCenter.y);
        PointF first = mapPoint(transformMatrix, rectPoints.get(0));
        PointF last = mapPoint(transformMatrix, rectPoints.get(2));
        linkWidth = Math.abs(first.x - last.x);
        linkHeight = Math.abs(first.y - last.y);
        // With no padding and no offset the corners stay as given; the measured size is still
        // stored.
        if (sizeOffset == 0 && offsetX == 0) {
            return;
        }
        // Scaling happens in the aligned frame, then the rotation is undone and the box shifted
        // right by the video offset, so the padding follows the box's own edges.
        transformMatrix.postScale(scaleX, scaleY, rectCenter.x, rectCenter.y);
        transformMatrix.postRotate(-rotationAngle, rectCenter.x, rectCenter.y);
        transformMatrix.postTranslate(offsetX, 0);
        rectPoints.set(0, mapPoint(transformMatrix, rectPoints.get(0)));
        rectPoints.set(1, mapPoint(transformMatrix, rectPoints.get(1)));
        rectPoints.set(2, mapPoint(transformMatrix, rectPoints.get(2)));
        rectPoints.set(3, mapPoint(transformMatrix, rectPoints.get(3)));
    }

    private void translateMultiRects(float offsetX, PointF rectCenter) {
        if (offsetX == 0) {
            return;
        }
        transformMatrix.reset();
        transformMatrix.postRotate(rotationAngle, rectCenter.x, rectCenter.y);
        transformMatrix.postRotate(-rotationAngle, rectCenter.x, rectCenter.y);
        // The rotate and its inverse cancel, so each sub-box corner ends up shifted right by
        // offsetX; the inner lists are rewritten in place.
        transformMatrix.postTranslate(offsetX, 0);
        for (int i = 0; i < multiRectPoints.size(); i++) {
            List<PointF> multiRect = multiRectPoints.get(i);
            multiRect.set(0, mapPoint(transformMatrix, multiRect.get(0)));
            multiRect.set(1, mapPoint(transformMatrix, multiRect.get(1)));
            multiRect.set(2, mapPoint(transformMatrix, multiRect.get(2)));
            multiRect.set(3, mapPoint(transformMatrix, multiRect.get(3)));
        }
    }

    private void checkRotateHaptic(float angle1) {
        if (!editMode.canAlign()) {
            return;
        }
        // Vibrates only when the new angle enters a snap zone that the current angle is outside.
        // Example: current -43 is 2 degrees from -45, not snapped; target -44 is snapped, so the
        // device vibrates once.
        boolean in = isRotateInRange(angle1);
        boolean last = isRotateInRange(this.rotationAngle);
        if (in && !last) {
            HapticUtils.vibrate(getContext());
        }
    }

    private void checkLinkHaptic() {
        // The pivot only changes through setDrawRect, so this fires when new geometry brings the
        // center onto a guide that the previous pivot was not on.
        boolean vertMove = isNearCenterX(pivot) && !isNearCenterX(nanPoint);
        boolean horiMove = isNearCenterY(pivot) && !isNearCenterY(nanPoint);
        if (editMode.canAlign() && (vertMove || horiMove)) {
            if (!rotateTouched) {
                HapticUtils.vibrate(getContext());
            }
        }
    }

    /**
     * 缩放最小比例，不小于删除和旋转图标高度之和的一定比例
     * @param scale
     * @return
     */
    private float clampScale(float scale) {
        // length is the edge from corner 2 to 3; the scale is raised so that edge stays at least
        // 0.8 of the average of the close and rotate icon heights. Example: both 60 px give 48, so
        // a 100 px edge with scale 0.3 becomes 0.48.
        double length = Math.sqrt(Math.pow(Math.abs(rectPoints.get(2).x - rectPoints.get(3).x), 2) + Math.pow(Math.abs(rectPoints.get(2).y - rectPoints.get(3).y), 2));
        double minLength = (closeBitmap.getHeight() + rotateBitmap.getHeight()) * 0.8f / 2f;
        if (length * scale < minLength) {
            scale = (float) (minLength / length);
        }
        return scale;
    }

    /** 移动时更新字幕删除的view */
    private void updateSubTitleDelete(MotionEvent event) {
        if (editMode.canDragDelete() && this.subTitleDeleteView != null) {
            if (this.subTitleDeleteView.getVisibility() != View.VISIBLE) {
                this.subTitleDeleteView.setVisibility(View.VISIBLE);
            }
            // Raw screen coordinates are passed only while one finger is down, so a pinch does not
            // move the delete target.
            if (event.getPointerCount() == 1) {
                this.subTitleDeleteView.onTouchMove((int) event.getRawX(), (int) event.getRawY());
            }
        }
    }

    private void updateCaptionState() {
        // In the cover caption editor the angle label is always hidden.
        if (pageMode == SmallVideoPageMode.COVER_CAPTION_EDITOR) {
            showAngleText = false;
        }
        if (pageMode == SmallVideoPageMode.COVER_CAPTION_EDITOR && portrait) {
            if (!hasRect) {
                return;
            }
            if (rectPoints != null && !rectPoints.isEmpty()) {
                updateRectsLayout();
                for (PointF point : rectPoints) {
                    // All corners inside the caption frame's vertical span keep the caption frame
                    // shown; the first corner outside switches to the translation frame and stops
                    // the scan.
                    if (isInRectVertical(captionRect, point.y)) {
                        showCaptionBorder = true;
                        showTranslationBorder = false;
                    } else {
                        showTranslationBorder = true;
                        showCaptionBorder = false;
                        break;
                    }
                }
            }
        }
    }

    private void updateRectsLayout() {
        // Portrait videos need both frames; otherwise only the translation frame is laid out.
        if (portrait) {
            //画两个框
            updateTranslationRect();
            updateCaptionRect();
        } else {
            updateTranslationRect();
        }
    }

    private void updateCaptionRect() {
        int width = getWidth();
        int height = getHeight();
        // The caption frame is the source height scaled to the view width, with a width of 0.75
        // times that height. Example: a 1080 x 1920 source in a 1080 px view gives factor 1, a
        // 1440 x 1920 frame, and a left edge of -180 at scale 1.
        float factor = 1f * width / originWidth;
        float rectWidth1 = 0.75F * originHeight * factor;
        float offsetX = width * (1 - this.videoScale) / 2F;
        float rectHeight1 = originHeight * factor;
        captionRect.left = offsetX + (width - rectWidth1) / 2F * this.videoScale;
        captionRect.top = (height - rectHeight1) / 2F * this.videoScale;
        captionRect.right = captionRect.left + rectWidth1 * this.videoScale;
        captionRect.bottom = captionRect.top + rectHeight1 * this.videoScale;
    }

    private void updateTranslationRect() {
        int width = getWidth();
        int height = getHeight();
        float rectWidth = 1f * width;
        // Height is four-thirds of the view width, centered vertically. Example: width 1080 and
        // height 1920 give 1440, so top 240 and bottom 1680 at scale 1.
        float rectHeight = 4F / 3F * rectWidth;
        float offsetX = width * (1 - this.videoScale) / 2F;
        translationRect.left = offsetX;
        translationRect.top = (height - rectHeight) / 2F * this.videoScale;
        translationRect.right = translationRect.left + rectWidth * this.videoScale;
        translationRect.bottom = translationRect.top + rectHeight * this.videoScale;
    }

    public boolean isInRectVertical(RectF rect, float y) {
        // Strict bounds, and an empty or inverted rectangle contains nothing.
        return rect.top < rect.bottom && y > rect.top && y < rect.bottom;
    }

    public void setOriginVideoSize(int width, int height) {
        this.originHeight = height;
        this.originWidth = width;
        // Only stores the size and orientation; frames are laid out later by updateRectsLayout.
        this.portrait = VideoUtils.isPortrait(width, height);
        drawView.invalidate();
    }

    public void dismissPopWindows() {
        if (subTitlePopWindow != null) {
            subTitlePopWindow.dismiss();
            subTitlePopWindow = null;
        }
        if (singleSubTitlePopWindow != null) {
            singleSubTitlePopWindow.dismiss();
            singleSubTitlePopWindow = null;
        }
    }

    public List<PointF> getDrawRect() {
        return rectPoints;
    }

    public void setPageMode(SmallVideoPageMode pageMode) {
        this.pageMode = pageMode;
    }

    /**
     * 显示字幕提示框
     */
    public void showTranslationBorder() {
        if (portrait) {
            showTranslationBorder = false;
            showCaptionBorder = true;
        } else {
            showTranslationBorder = true;
        }
        updateRectsLayout();
    }

    public void showSubTitlePopWindow(int height, int paddingTop, SubTitlePopWindow.PopupActionListener listener) {
        if (rectPoints == null || rectPoints.size() < 4) {
            return;
        }
        // The listener is set only when the window is first created, so later calls reuse the
        // first listener until dismissPopWindows.
        if (subTitlePopWindow == null) {
            subTitlePopWindow = new SubTitlePopWindow(getContext());
            subTitlePopWindow.setPopupListener(listener);
        }
        subTitlePopWindow.showWithAnchors(this, rectPoints.get(0), rectPoints.get(1), rectPoints.get(2), rectPoints.get(3), height, paddingTop);
    }

    public void showSingleSubTitlePopWindow(int height, int paddingTop, String editionStr, SingleSubTitlePopupWindow.ClickListener listener) {
        if (rectPoints == null || rectPoints.size() < 4) {
            return;
        }
        if (singleSubTitlePopWindow == null) {
            singleSubTitlePopWindow = new SingleSubTitlePopupWindow(getContext());
        }
        // Unlike the subtitle window, the listener and text are replaced on every call.
        singleSubTitlePopWindow.setClickListener(listener);
        singleSubTitlePopWindow.setEditionText(editionStr);
        singleSubTitlePopWindow.showWithAnchors(this, rectPoints.get(0), rectPoints.get(1), rectPoints.get(2), rectPoints.get(3), height, paddingTop);
    }

    public void setSelectedSubRectIndex(int selectedSubRectIndex) {
        this.selectedSubRectIndex = selectedSubRectIndex;
    }

    public void setDragDelListener(SubTitleDeleteAnimView.DeleteListener listener) {
        dragDelListener = listener;
    }

    public boolean containsPoint(int x, int y) {
        // Uses the stored corners as drawn, including any padding and offset applied by
        // setDrawRect.
        return PolygonUtils.containsPoint(rectPoints, x, y);
    }

    /**
     * 隐藏操作边框
     */
    public void hideBorder() {
        // Hiding stops icon hit tests, scroll moves, icon drags and pinch output, and skips
        // drawing the box and icons.
        if (!touchEnabled) {
            return;
        }
        touchEnabled = false;
        drawView.invalidate();
    }

    /**
     * 显示操作边框
     */
    public void showBorder() {
        // Redraws only when the state actually changes.
        if (touchEnabled) {
            return;
        }
        touchEnabled = true;
        drawView.invalidate();
    }
}
