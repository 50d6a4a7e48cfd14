/*
 * Sizes a video for screens of exactly 9:16. Landscape videos use the base calculation. A 9:16
 * video fills the usable height at full screen width with clip type 4. Other portrait ratios span
 * the screen width with a height taken from the ratio, using clip type 3 when wider than 9:16 and
 * 5 when narrower. The methods declared here never subtract the bottom margin.
 */
package com.vv51.mvbox.selfview.playerbackground.screen;

import android.app.Activity;
import android.content.Context;

import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

public class DiscoverScreenSizeNormStrategy extends BaseDiscoverScreenSizeStrategy {

    /**
     * 视频宽/视频高 > 9:16
     */
    private DiscoverScreenSizeEntry calculateSVideoCenter(float videoRatio,float screenWidth,float screenHeight,Context context){
        DiscoverScreenSizeEntry result = new DiscoverScreenSizeEntry();
        result.setClipType(3);
        result.setWidth(screenWidth);
        // E.g. 1080 wide with a 3:4 video (0.75) gives a height of 1440.
        result.setHeight(screenWidth / videoRatio);
        return result;
    }

    /**
     * 视频宽/视频高 == 9:16
     */
    private DiscoverScreenSizeEntry calculateSVideoFitYGravityBottom(float videoRatio,float screenWidth,float screenHeight,Context context){
        DiscoverScreenSizeEntry result = new DiscoverScreenSizeEntry();
        // Usable height drops the navigation bar if shown and the status bar unless translucent;
        // context must be an Activity for the cast. Width stays at the full screen width because
        // the ratios match.
        if (ScreenUtils.isNavigationBarShown((Activity) context)) {
            screenHeight -= ScreenUtils.getNavigationBarHeight(context);
        }
        if (!StatusBarUtil.isTranslucentStatusBar()){
            screenHeight -= StatusBarUtil.getStatusBarHeight();
        }
        result.setHeight(screenHeight);
        result.setWidth(screenWidth);
        result.setClipType(4);
        return result;
    }

    /**
     * 视频宽/视频高 < 9:16
     */
    private DiscoverScreenSizeEntry calculateSVideoFitXGravityTop(float videoRatio,float screenWidth,float screenHeight,Context context){
        DiscoverScreenSizeEntry result = new DiscoverScreenSizeEntry();
        result.setClipType(5);

        result.setWidth(screenWidth);
        // E.g. 1080 wide at ratio 0.5 gives 2160, taller than a 1920 screen.
        result.setHeight(screenWidth / videoRatio);
        return result;
    }

    @Override
    public DiscoverScreenSizeEntry calculateSVideoSize(float videoWidth, float videoHeight, float screenWidth, float screenHeight, Context context) {
        float videoRatio = videoWidth / videoHeight;
        float screenRatio = 9f / 16;
        // This check runs first, so a square video (ratio 1) goes to the portrait branches, where
        // it counts as wider than 9:16.
        if (videoRatio > 1) {
            return calculateLandVideo();
        } else {
            if (videoRatio == screenRatio){
                 return calculateSVideoFitYGravityBottom(videoRatio,screenWidth,screenHeight,context);
            }else if (videoRatio>screenRatio){
                 return calculateSVideoCenter(videoRatio,screenWidth,screenHeight,context);
            } else {
                 return calculateSVideoFitXGravityTop(videoRatio,screenWidth,screenHeight,context);
            }
        }
    }
}
