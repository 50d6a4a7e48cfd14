package com.vv51.mvbox.selfview.playerbackground.screen;

import android.view.ViewGroup;

/**
 * What the screen strategies share: the bottom margin and the box of a landscape video.
 */
public abstract class BaseDiscoverScreenSizeStrategy implements DiscoveryScreenSizeStrategy {

    protected int mMarginBottom;

    @Override
    public void setMarginBottom(int marginBottom) {
        mMarginBottom = marginBottom;
    }

    /**
     * A landscape video fills the player area, which fits the whole picture into it.
     */
    protected DiscoverScreenSizeEntry calculateLandVideo() {
        DiscoverScreenSizeEntry result = new DiscoverScreenSizeEntry();
        result.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        result.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        return result;
    }
}
