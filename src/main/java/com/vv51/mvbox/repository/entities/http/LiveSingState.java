/*
 * Holds two boolean flags, openSingState and anchorSingState, each false by default. LiveConfState
 * keeps one of these as its liveSing value.
 */
package com.vv51.mvbox.repository.entities.http;

public class LiveSingState {
    private boolean openSingState;
    private boolean anchorSingState;

    public boolean isOpenSingState() {
        return openSingState;
    }

    public void setOpenSingState(boolean openSingState) {
        this.openSingState = openSingState;
    }

    public boolean isAnchorSingState() {
        return anchorSingState;
    }

    public void setAnchorSingState(boolean anchorSingState) {
        this.anchorSingState = anchorSingState;
    }
}
