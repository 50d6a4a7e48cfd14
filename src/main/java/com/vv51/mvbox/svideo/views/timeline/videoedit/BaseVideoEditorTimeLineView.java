/*
 * Declares, without implementing, the range operations an editor timeline adds to the base
 * timeline view. They cover making a range view or a coloured view for a start and end, selecting,
 * deselecting and removing one or all of them, scrolling to the selected range, and resetting the
 * layout and the range; concrete subclasses supply each one.
 */
package com.vv51.mvbox.svideo.views.timeline.videoedit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.svideo.views.timeline.BaseVideoTimeLineView;
import com.vv51.mvbox.svideo.views.timeline.videoedit.range.custom.VideoEditorTimeLineRangeView;

/** Base of the editor's timeline: the thumbnail strip with the ranges (music, effects) over it. */
public abstract class BaseVideoEditorTimeLineView extends BaseVideoTimeLineView {

    public BaseVideoEditorTimeLineView(Context context) {
        super(context);
    }

    public BaseVideoEditorTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoEditorTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract View createRangeView(long start, long end);

    public abstract View createColorView(long start, long end, int color);

    public abstract void removeAllRangeViews();

    public abstract void deselectRange();

    public abstract void removeRangeView(VideoEditorTimeLineRangeView view);

    public abstract void scrollToSelectedRange(boolean force);

    public abstract void selectRangeView(VideoEditorTimeLineRangeView view);

    public abstract void resetLayout();

    public abstract void resetRange();
}
