/*
 * Turns touches on the anchor's camera preview into camera actions: a two-finger pinch becomes
 * zoom and a short single tap becomes focus. dispatchTouchEvent keeps state across events. A tap
 * candidate starts on down and is dropped by a second pointer or movement beyond 10 px. Zooming
 * starts on the first two-pointer move, which records a baseline distance and zoom. On up, a
 * surviving tap outside the top and bottom bands leads to handleTapFocus, which tries auto focus
 * and falls back to manual focus around the screen centre.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.vvlive.master.audiovideo.AVMaster;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import logging.Logger;

public class CameraAdjustLayout extends FrameLayout {

    /**
     * Set on every ACTION_DOWN; serves only as the origin for the tap-movement check.
     */
    private PointF downPoint;
    private Logger logger = Logger.getLogger(getClass());
    private boolean isAnchor = false; // 是否是主播
    private boolean isTapCandidate = false; // 需要延迟点击的点击候选事件
    private boolean isZooming = false; // 正在缩放
    private int pinchStartDistance; // 双指之间的初始距离
    private int initialZoom; // 进入双指放大模式前的缩放率
    private int screenHeight; // 屏幕高度
    /**
     * Captured once when a pinch starts; when it is 0 or less, calculateZoom always yields 0.
     */
    private int maxZoom; // 最大缩放值
    /**
     * Computed once from the screen size, not from this view; manual focus always targets this
     * point, never the tap position.
     */
    private Pair2<Integer, Integer> screenCenter; // 屏幕中心点
    /**
     * Converted from dp once at class load and compared against raw screen Y, so the bands are
     * screen-relative.
     */
    private static final int topBorder = DensityUtil.dp2px(VVApplication.getApplicationLike(), 100.0F); // 屏幕上下边界(不响应点击对焦的区域)
    private static final int bottomBorder = DensityUtil.dp2px(VVApplication.getApplicationLike(), 100.0F);

    /**
     * Each constructor runs initScreenInfo, so anchor status and screen size are read once; later
     * changes are not picked up.
     */
    public CameraAdjustLayout(Context context) {
        super(context);
        initScreenInfo();
    }

    public CameraAdjustLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenInfo();
    }

    public CameraAdjustLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenInfo();
    }

    // 点击对焦
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                logger.info("onCameraFocus auto focus success");
            }
        }
    };

    /**
     * Maps a view point into the camera's -1000..1000 area space and builds a square of half-size
     * areaSize around it. For example, viewWidth 1080 and x 540 give centerX 0 and a span of
     * -100..100. At x 0, centerX is -1000, so left (-1100) is clamped to -1000 while right stays
     * -900.
     */
    private Rect buildFocusRect(int areaSize, float x, float y, float viewWidth, float viewHeight) {

        int centerX = (int) (2000 / viewWidth * x) - 1000;
        int centerY = (int) (2000 / viewHeight * y) - 1000;

        int left = centerX - areaSize;
        int right = centerX + areaSize;
        int top = centerY - areaSize;
        int bottom = centerY + areaSize;

        left = left < -1000 ? -1000 : left;
        right = right > 1000 ? 1000 : right;
        top = top < -1000 ? -1000 : top;
        bottom = bottom > 1000 ? 1000 : bottom;

        return new Rect(left, top, right, bottom);
    }

    /**
     * Looked up from the service factory on every call, so the result is not cached.
     */
    private AVMaster getAVMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(AVMaster.class);
    }

    private void initScreenInfo() {
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
        isAnchor = showMaster.getAnchorType();
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        screenCenter = new Pair2<>(ScreenUtils.getScreenWidth(getContext()) / 2, screenHeight / 2);
    }

    /**
     * The finger spread change is scaled by view width and then by maxZoom. For example, width
     * 1080, a spread of +540 (0.5), maxZoom 60 and initialZoom 10 give 40. Range handling is left
     * to setZoom, whose result is only logged.
     */
    private int calculateZoom(int currentDistance) {
        int delta = currentDistance - pinchStartDistance;
        int resultMaxZoom = maxZoom;
        if(resultMaxZoom <= 0) {
            return 0;
        }else{
            float percent = delta / (float) getWidth();
            return initialZoom + (int) (percent * resultMaxZoom);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // In this pass-through path no tap or zoom state is touched.
        if (!isAnchor || !getAVMaster().getAVTools().isCameraOpened()) { // 不是主播或者美颜相机没打开
            return super.dispatchTouchEvent(event);
        }
        // getAction() is unmasked, so pointer-down and pointer-up events carry an index and match
        // no case; a second finger is detected only via pointer count on MOVE.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                isTapCandidate = true;
                downPoint = new PointF(event.getX(), event.getY());
                logger.info("onTouch Test down " + event.getPointerCount());
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // 多指触发
                    isTapCandidate = false;
                }
                if (isTapCandidate) {
                    // Straight-line distance in raw pixels from the down point; beyond 10 the
                    // gesture counts as a drag.
                    int distance = (int) Math.sqrt((event.getX() - downPoint.x) * (event.getX() - downPoint.x) +
                            (event.getY() - downPoint.y) * (event.getY() - downPoint.y));
                    if (distance > 10) {
                        // 划动距离判断
                        isTapCandidate = false;
                    }
                }

                if (event.getPointerCount() == 2) {
                    int x1 = (int) event.getX(0);
                    int y1 = (int) event.getY(0);
                    int x2 = (int) event.getX(1);
                    int y2= (int) event.getY(1);
                    int offsetX = x1 - x2;
                    int offsetY = y1 - y2;
                    int currentDistance = (int) Math.sqrt(offsetX * offsetX + offsetY * offsetY);

                    // The first two-pointer move only records the baseline; zoom is applied from
                    // the next move on.
                    if(!isZooming) {
                        isZooming = true;
                        pinchStartDistance = currentDistance;
                        initialZoom = getAVMaster().getAVTools().getZoom();
                        maxZoom = getAVMaster().getAVTools().getMaxZoom();
                    } else {
                        int zoom = calculateZoom(currentDistance);
                        if(getAVMaster().getAVTools().setZoom(zoom)) {
                            logger.info("setZoom : 成功");
                        } else {
                            logger.info("setZoom : 失败");
                        }
                    }
                    // Two-pointer moves are consumed here and never reach child views.
                    return true;
                } else {
                    // Any move without exactly two pointers ends the session, so a later pinch
                    // re-captures its baseline.
                    isZooming = false;
                    logger.info("onTouch Test move " + event.getPointerCount());
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isTapCandidate && !isZooming) {
                    isTapCandidate = false;
                    logger.info("onCameraFocus : 对焦");
                    handleTapFocus(event);
                }
                // Clears zooming unless the up event reports exactly two pointers.
                if(event.getPointerCount() != 2) {
                    isZooming = false;
                }
                logger.info("onTouch Test up " + event.getPointerCount());
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The tap position matters only for the border check. Auto focus is tried first, and only if
     * it returns false is a manual rect of half-size 100 built around the screen centre.
     */
    private void handleTapFocus(MotionEvent event) {
        if (isInBorder(event.getRawY())) {
            logger.info("checkBorder y=" + event.getRawY());
            return;
        }
        if (getAVMaster().getAVTools().autoFocus(autoFocusCallback)) {
            logger.info("onCameraFocus auto : success");
        } else {
            logger.info("onCameraFocus auto : fail");
            Rect rect = buildFocusRect(100, screenCenter.getFirst(), screenCenter.getSecond(), getWidth(), getHeight());
            logger.info("on focus rect=" + rect);
            getAVMaster().getAVTools().manualFocus(rect, autoFocusCallback);
        }
    }

    /**
     * 判断是否处在上下边界区域
     */
    private boolean isInBorder(float y) {
        return isNearTop(y) || isNearBottom(y);
    }

    /**
     * With screenHeight 2000 and bottomBorder 300 px, a raw Y of 1750 gives 250 < 300, so the tap
     * is ignored.
     */
    private boolean isNearBottom(float y) {
        return screenHeight - y < bottomBorder;
    }

    private boolean isNearTop(float y) {
        return y < topBorder;
    }

}
