/*
 * Sizes a video for screens narrower than 9:16, choosing by the video's width-to-height ratio.
 * Exactly 9:16 fills the usable height. Narrower videos span the screen width and may overflow.
 * Ratios up to 0.75 span the width below a top margin. Ratios above 1 use the base landscape
 * calculation, and the rest span the width. Every branch except the plain width fit lays out from
 * the top.
 */
package com.vv51.mvbox.selfview.playerbackground.screen;

import android.app.Activity;
import android.content.Context;

import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

/**
 * 长屏幕（宽高比小于9:16）的视频尺寸策略
 */
public class DiscoverScreenSizeLongStrategy extends BaseDiscoverScreenSizeStrategy {

    /**
     * 视频宽高比等于9:16时，填充高度
     */
    private DiscoverScreenSizeEntry calculateSVideoSizeFitHeight(float videoRatio,float screenWidth,float screenHeight,Context context){
        // Usable height subtracts the navigation bar when shown, the status bar unless
        // translucent, and the bottom margin; width then follows the ratio. context must be an
        // Activity, or the cast throws.
        DiscoverScreenSizeEntry result = new DiscoverScreenSizeEntry();

        if (ScreenUtils.isNavigationBarShown((Activity)context)){
            screenHeight -= ScreenUtils.getNavigationBarHeight(context);
        }
        if (!StatusBarUtil.isTranslucentStatusBar()){
            screenHeight -= StatusBarUtil.getStatusBarHeight();
        }

        screenHeight -= mMarginBottom;
        result.setClipType(2);
        result.setHeight(screenHeight);
        // E.g. a 2340 px screen with a 130 px navigation bar, a translucent status bar and margin
        // 0 gives height 2210 and width 2210 x 0.5625 ≈ 1243.
        result.setWidth(screenHeight * videoRatio);
        result.setLayoutTop(true);
        return result;
    }

    /**
     * 视频宽等于屏幕宽，高按比例计算
     */
    private DiscoverScreenSizeEntry calculateSVideoSizeFitWidth(float videoRatio,float screenWidth,float screenHeight,Context context){
        DiscoverScreenSizeEntry result = new DiscoverScreenSizeEntry();
        // Used for ratios in (0.75, 1]: e.g. 1080 wide at 0.8 gives a height of 1350.
        result.setClipType(3);
        result.setWidth(screenWidth);
        result.setHeight(screenWidth / videoRatio);
        result.setMarginBottom(mMarginBottom);
        return result;
    }

    /**
     * 视频要按顶端对齐
     */
    private DiscoverScreenSizeEntry calculateSVideoSizeFitWidthGravityTopOrCenter(float videoRatio,float screenWidth,float screenHeight,Context context){
        DiscoverScreenSizeEntry result = new DiscoverScreenSizeEntry();

        if (ScreenUtils.isNavigationBarShown((Activity) context)) {
            screenHeight -= ScreenUtils.getNavigationBarHeight(context);
        }
        if (!StatusBarUtil.isTranslucentStatusBar()){
            screenHeight -= StatusBarUtil.getStatusBarHeight();
        }
        screenHeight -= mMarginBottom;
        result.setWidth(screenWidth);
        float videoHeight = screenWidth / videoRatio;
        result.setLayoutTop(true);
        result.setHeight(videoHeight);
        // Clip type 5 is set only when the ratio-derived height exceeds the usable height, e.g.
        // 1080 wide at ratio 0.5 gives 2160 against a usable 2100. Otherwise the entry keeps the
        // clip type it was created with.
        if (videoHeight>screenHeight){
            result.setClipType(5);
        }
        return result;
    }

    /**
     * 视频比例要求比较水平 所以视频宽与屏幕宽对方，视频高度由比例确定
     */
    private DiscoverScreenSizeEntry calculateVideoSizeMiddle(float videoRatio,float screenWidth,Context context){
        DiscoverScreenSizeEntry result = new DiscoverScreenSizeEntry();
        // Band (0.5625, 0.6): the top margin is just the status bar height.
        result.setMarginTop(StatusBarUtil.getStatusBarHeight());
        result.setWidth(screenWidth);
        result.setHeight(screenWidth / videoRatio);
        result.setLayoutTop(true);
        return result;
    }

    /**
     * 视频宽与屏幕宽对齐，顶部留出状态栏和50dp的边距
     */
    private DiscoverScreenSizeEntry calculateVideoSizeBig(float videoRatio,float screenWidth,Context context){
        DiscoverScreenSizeEntry result = new DiscoverScreenSizeEntry();
        // Band [0.6, 0.75]: the top margin adds 50dp, converted to pixels, to the status bar
        // height.
        result.setMarginTop(StatusBarUtil.getStatusBarHeight() + DensityUtil.dip2px(context,50f));
        result.setWidth(screenWidth);
        result.setHeight(screenWidth / videoRatio);
        result.setLayoutTop(true);
        return result;
    }

    @Override
    public DiscoverScreenSizeEntry calculateSVideoSize(final float videoWidth, final float videoHeight, final float screenWidth, float screenHeight, Context context) {
        // Exact float equality works here because 1080/1920 and 9f/16 are both exactly 0.5625, so
        // a 1080x1920 video takes the height fit.
        float videoRatio = videoWidth / videoHeight;
        float screenRatio = 9f / 16;
        if (videoRatio == screenRatio){
            return calculateSVideoSizeFitHeight(videoRatio,screenWidth,screenHeight,context);
        }else if (videoRatio<screenRatio){
            return calculateSVideoSizeFitWidthGravityTopOrCenter(videoRatio,screenWidth,screenHeight,context);
        } else if (videoRatio < 0.6f) {
            return calculateVideoSizeMiddle(videoRatio,screenWidth,context);
        } else if (videoRatio <= 0.75f) {
            return calculateVideoSizeBig(videoRatio,screenWidth,context);
        } else {
            if (videoRatio > 1) {
                // The landscape size comes from the base class; the top layout and bottom margin
                // are added here.
                DiscoverScreenSizeEntry result = calculateLandVideo();
                result.setLayoutTop(true);
                result.setMarginBottom(mMarginBottom);
                return result;
            } else {
                return calculateSVideoSizeFitWidth(videoRatio,screenWidth,screenHeight,context);
            }
        }
    }
}
