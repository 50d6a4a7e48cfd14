/*
 * Abstract FrameLayout base for the timeline layer that holds draggable range views. Subclasses
 * must create range and colour views, react to timeline scrolling and remove the selected range.
 * The other hooks are no-ops or return zero unless a subclass overrides them. The timeline view is
 * found by walking two parents up, and the code that needs it falls back to null or zero when that
 * grandparent is not a VideoEditorTimeLineView.
 */
package com.vv51.mvbox.svideo.views.timeline.videoedit.range;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.svideo.views.timeline.BaseVideoTimeLineView;
import com.vv51.mvbox.svideo.views.timeline.videoedit.VideoEditorTimeLineView;
import com.vv51.mvbox.svideo.views.timeline.videoedit.range.custom.VideoEditorTimeLineRangeView;

/**
 * 编辑页时间轴中的拖动框布局
 */
public abstract class BaseVideoEditorRangeViewLayout extends FrameLayout {

    /**
     * Stored by setAdapter; a subclass that overrides setAdapter can leave this null.
     */
    protected BaseVideoTimeLineView.TimeLineAdapter adapter;

    public BaseVideoEditorRangeViewLayout(@NonNull Context context) {
        super(context);
    }

    public BaseVideoEditorRangeViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoEditorRangeViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public abstract View createRangeView(int startPosition, int endPosition);

    public abstract View createColorView(int startPosition, int endPosition, @ColorRes int colorRes);

    public abstract void onScrollChanged(int scrollX);

    public abstract int removeSelectedRange();

    protected VideoEditorTimeLineView getTimeLineView() {
        VideoEditorTimeLineView result = null;
        // Calls getParent() with no null check, so the layout must already be attached to a
        // parent; the timeline is expected to be the grandparent.
        ViewParent videoContentView = getParent().getParent();
        if (videoContentView instanceof VideoEditorTimeLineView) {
            result = (VideoEditorTimeLineView) videoContentView;
        }
        return result;
    }

    public void setAdapter(BaseVideoTimeLineView.TimeLineAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns zero here; the container subclass returns the real dimension.
     */
    public int getSeekBarBorderWidth() {
        return 0;
    }

    public int getThumbWidth() {
        return 0;
    }

    public void selectRangeView(VideoEditorTimeLineRangeView rangeView) {}

    public void deselectRange() {}

    public void onLayoutReset() {}

    public void onRangeReset() {}

    /** The scroll of the time line that brings the selected range to the play line. */
    public int getSelectedRangeScrollX() {
        // In the base class this is the timeline's current scroll, so the timeline does not move.
        // It is 0 when the grandparent is not the timeline.
        VideoEditorTimeLineView timeLineView = getTimeLineView();
        return timeLineView != null ? timeLineView.getScrollX() : 0;
    }
}
