/*
 * Picks a layout strategy by comparing the screen's width-to-height ratio with 9:16, passes the
 * bottom margin on, and returns the strategy's size. For example, a 1080x2340 screen gives about
 * 0.46, below 0.5625, so the long-screen strategy is used.
 */
package com.vv51.mvbox.selfview.playerbackground.screen;

import android.content.Context;

import com.vv51.mvbox.svideo.utils.ScreenUtils;

/**
 * 策略执行类
 */
public class DiscoverScreenSizeContext {

    private final float normalScreenRatio = 9f / 16;

    public DiscoverScreenSizeEntry calculateVideoSize(int marginBottom,float videoWidth,float videoHeight,Context context){
        int[] size = ScreenUtils.getScreenSize();
        float screenWidth = size[0];
        float screenHeight = size[1];
        float screenRation = screenWidth / screenHeight;
        DiscoveryScreenSizeStrategy strategy = screenRation < normalScreenRatio ? new DiscoverScreenSizeLongStrategy() :
                screenRation == normalScreenRatio ? new DiscoverScreenSizeNormStrategy() : new DiscoverScreenSizeShortStrategy();
        strategy.setMarginBottom(marginBottom);
        DiscoverScreenSizeEntry result = strategy.calculateSVideoSize(videoWidth,videoHeight,screenWidth,screenHeight,context);
        // This is an exact float comparison: clip type 1 replaces the strategy's clip type only
        // when the computed size keeps the video's exact aspect ratio.
        if ((result.getWidth()/result.getHeight())==(videoWidth/videoHeight)){
            result.setClipType(1);
          }
        return result;
    }
}
