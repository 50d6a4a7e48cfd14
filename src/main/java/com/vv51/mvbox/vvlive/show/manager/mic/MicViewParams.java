package com.vv51.mvbox.vvlive.show.manager.mic;

import android.widget.FrameLayout;

import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;

/**
 * Where a mic view sits, posted as show event 124 for the room's mic area: the mic's index, the
 * view's place among its parent's children, its layout parameters (none: the view gives up its
 * place) and its mic.
 */
public class MicViewParams {
    private int index;
    private int viewIndex;
    private FrameLayout.LayoutParams layoutParams;
    private MicState micState;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public FrameLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public MicState getMicState() {
        return micState;
    }

    public void setMicState(MicState micState) {
        this.micState = micState;
    }
}
