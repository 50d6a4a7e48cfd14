/*
 * Sizes a video for screens wider than 9:16. Portrait videos up to 9:16 fill the usable height.
 * Ratios above 1 use the base landscape calculation. The rest span the screen width, with height
 * taken from the ratio.
 */
package com.vv51.mvbox.selfview.playerbackground.screen;

import android.app.Activity;
import android.content.Context;

import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

public class DiscoverScreenSizeShortStrategy extends BaseDiscoverScreenSizeStrategy {

    /**
     * 视频宽高比不大于9:16时，填充高度
     */
    private DiscoverScreenSizeEntry calculateSVideoSizeFitHeight(float videoRatio,float screenWidth,float screenHeight,Context context){
        DiscoverScreenSizeEntry result = new DiscoverScreenSizeEntry();

        // Usable height loses the navigation bar when shown and the status bar unless translucent,
        // but not the bottom margin; context must be an Activity. E.g. a 1080x1800 screen with no
        // bars and a 9:16 video gives 1800 high by 1012.5 wide, narrower than the screen.
        if (ScreenUtils.isNavigationBarShown((Activity)context)){
            screenHeight -= ScreenUtils.getNavigationBarHeight(context);
        }
        if (!StatusBarUtil.isTranslucentStatusBar()){
            screenHeight -= StatusBarUtil.getStatusBarHeight();
        }

        result.setClipType(2);
        result.setHeight(screenHeight);
        result.setWidth(screenHeight * videoRatio);
        return result;
    }

    /**
     * 视频宽等于屏幕宽，高按比例计算
     */
    private DiscoverScreenSizeEntry calculateSVideoSizeFitWidth(float videoRatio,float screenWidth,float screenHeight,Context context){
        DiscoverScreenSizeEntry result = new DiscoverScreenSizeEntry();
        result.setClipType(3);
        result.setWidth(screenWidth);
        // Used for ratios in (0.5625, 1]: e.g. 1080 wide at 0.75 gives a height of 1440.
        result.setHeight(screenWidth / videoRatio);
        return result;
    }

    @Override
    public DiscoverScreenSizeEntry calculateSVideoSize(float videoWidth, float videoHeight, float screenWidth, float screenHeight, Context context) {
        float videoRatio = videoWidth / videoHeight;
        float screenRatio = 9f / 16;
        if (videoRatio <= screenRatio) {
            return calculateSVideoSizeFitHeight(videoRatio,screenWidth,screenHeight,context);
        }else{
            if (videoRatio > 1) {
                return calculateLandVideo();
            } else {
                return calculateSVideoSizeFitWidth(videoRatio,screenWidth,screenHeight,context);
            }
        }
    }
}
