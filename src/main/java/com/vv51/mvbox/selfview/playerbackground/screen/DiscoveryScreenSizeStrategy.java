package com.vv51.mvbox.selfview.playerbackground.screen;

import android.content.Context;

/**
 * Works out the box of a discover video for one kind of screen (long, 9:16 or short).
 */
public interface DiscoveryScreenSizeStrategy {

    void setMarginBottom(int marginBottom);

    DiscoverScreenSizeEntry calculateSVideoSize(float videoWidth, float videoHeight, float screenWidth,
                                                float screenHeight, Context context);
}
