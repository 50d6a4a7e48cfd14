package com.vv51.mvbox.svideo.views.timeline.videoedit.range;

/**
 * Where a drag of a range thumb is: just pressed, moving, or let go.
 */
public enum VideoRangeViewDragState {
    START,
    DRAGGING,
    END
}
