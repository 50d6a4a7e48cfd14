package com.vv51.mvbox.svideo.views.timeline.videoclip;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** The dark mask over the part of the clips past the longest video allowed. */
public class VideoClipExceededTimeMaskView extends View {

    public VideoClipExceededTimeMaskView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
    }

    /** The width the mask covers (its measured width: the timeline past the limit). */
    public int getMaskWidth() {
        return getMeasuredWidth();
    }
}
