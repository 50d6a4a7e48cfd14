package com.vv51.mvbox.bigvideo.view;

/** Asked first when the full-screen button is tapped; true keeps the control from opening full screen. */
public interface FullScreenClickListener {

    boolean consumeClick();
}
