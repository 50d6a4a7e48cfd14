package com.vv51.mvbox.player.ksc.surface;

/** What the draw thread of a {@link KSCSurfaceView} drew last and draws next. */
class DrawDataHolder {

    /** The line current when the frame before was drawn. */
    int preLine;
    /** The line current in this frame. */
    int curLine;
    /** The rows shown. */
    int lineCount = 1;
    /** The song time (ms) the frame is drawn at. */
    int percent;
    /** The frame's state (as {@link KscFrame#getState()}). */
    int drawState = -1;
    /** What the last frame drawn in place showed (as {@link KscFrame#getDrawData()}). */
    int[] previousData;
}
