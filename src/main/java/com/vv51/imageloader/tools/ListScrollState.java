/*
 * Holds one list scroll state, IDLE until setScrollState replaces it.
 */
package com.vv51.imageloader.tools;

public class ListScrollState {
    public enum ScrollState {IDLE, TOUCH_SCROLL, FLING}

    private ScrollState scrollState = ScrollState.IDLE;

    public void setScrollState(ScrollState scrollState) {
        this.scrollState = scrollState;
    }

}
