/*
 * Scrolling timeline that maps the horizontal scroll position to play time. onFinishInflate builds
 * a VideoEditorContentView that holds a thumbnail strip. setAdapter fills the strip and adds the
 * adapter's range layout as the content's second child. setPlayTime scrolls to a time, and
 * onScrollChanged reports the time back only while userScrolling is set, so scrolls from
 * setPlayTime are not echoed to the callback. Range and colour views are made by converting times
 * to pixels and passing them to the range layout.
 */
package com.vv51.mvbox.svideo.views.timeline.videoedit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vv51.mvbox.svideo.views.timeline.BaseVideoTimeLineView;
import com.vv51.mvbox.svideo.views.timeline.videoedit.range.BaseVideoEditorRangeViewLayout;
import com.vv51.mvbox.svideo.views.timeline.videoedit.range.custom.VideoEditorTimeLineRangeView;

import timescale.TimeScaleHelper;

public class VideoEditorTimeLineView extends BaseVideoEditorTimeLineView {
    private VideoEditorContentView contentView;
    private VideoEditorTimeLineBitmapLayout bitmapLayout;
    private BaseVideoEditorRangeViewLayout rangeLayout;

    private BaseVideoTimeLineView.TimeLineAdapter adapter;
    private BaseVideoTimeLineView.TimeLineCallback callBack;
    /**
     * Set by a finger move or a forced scrollToSelectedRange and cleared only by setPlayTime;
     * while it is true, every scroll change is reported through onPlayTimeChanged.
     */
    private boolean userScrolling = false;

    public VideoEditorTimeLineView(Context context) {
        this(context, null);
    }

    public VideoEditorTimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public VideoEditorTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initBitmapLayout() {
        bitmapLayout = new VideoEditorTimeLineBitmapLayout(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        bitmapLayout.setLayoutParams(lp);
        contentView.addView(bitmapLayout);
    }

    private void initContentView() {
        contentView = new VideoEditorContentView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        contentView.setLayoutParams(lp);
        addView(contentView);
    }

    private void initRangeLayout() {
        // Removes the previous range layout so that the new one becomes child 1 of the content
        // view, where VideoEditorContentView looks for it.
        if (rangeLayout != null && rangeLayout.getParent() != null) {
            contentView.removeView(rangeLayout);
        }
        BaseVideoEditorRangeViewLayout rangeLayout = adapter.getRangeLayout();
        this.rangeLayout = rangeLayout;
        contentView.addView(rangeLayout);
        this.rangeLayout.setAdapter(adapter);
    }

    @Override
    public void release() {
        // Releases each clip's helper; does nothing before inflation has finished.
        if (bitmapLayout != null) {
            bitmapLayout.refreshClipViews();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down tells the callback the timeline is idle, and a move marks the scrolls that
        // follow as user scrolls; the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (callBack != null) {
                callBack.onTimeLineIdle();
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            userScrolling = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public BaseVideoTimeLineView.TimeLineAdapter getAdapter() {
        return adapter;
    }

    public BaseVideoTimeLineView.TimeLineCallback getCallBack() {
        return callBack;
    }

    @Override
    public long getCurrentPlayTime() {
        return bitmapLayout.getCurrentPlayTime();
    }

    @Override
    public void refresh() {
        if (contentView != null) {
            contentView.refreshClips();
        }
    }

    @Override
    public void setPlayTime(long time) {
        // Cleared before scrolling, so this scroll does not fire onPlayTimeChanged.
        userScrolling = false;
        scrollTo(bitmapLayout.timeToPixel(time), 0);
    }

    @Override
    public void setScrolling(boolean scrolling) {
        super.setScrolling(scrolling);
        if (bitmapLayout == null) {
            return;
        }
        // Clip views show as selected while the timeline is marked as scrolling and as deselected
        // otherwise.
        bitmapLayout.updateClipsSelected(scrolling);
    }

    @Override
    public View createRangeView(long start, long end) {
        TimeScaleHelper timeScale = TimeScaleHelper.getInstance(getContext());
        return rangeLayout.createRangeView(timeScale.durationToPx(start),
                timeScale.durationToPx(end));
    }

    @Override
    public View createColorView(long start, long end, int color) {
        TimeScaleHelper scaleHelper = TimeScaleHelper.getInstance(getContext());
        return rangeLayout.createColorView(scaleHelper.durationToPx(start), scaleHelper.durationToPx(end), color);
    }

    @Override
    public long getSpeedDuration() {
        return 0L;
    }

    @Override
    public void removeAllRangeViews() {
        rangeLayout.removeAllViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initContentView();
        initBitmapLayout();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);
        if (callBack != null && userScrolling) {
            long playTime = bitmapLayout.getCurrentPlayTime();
            callBack.onPlayTimeChanged(playTime);
        }
        // The range layout hears of every scroll, whether from the user or not, so it must already
        // exist, which setAdapter ensures.
        rangeLayout.onScrollChanged(l);
    }

    @Override
    public void deselectRange() {
        rangeLayout.deselectRange();
    }

    @Override
    public void removeRangeView(VideoEditorTimeLineRangeView view) {
        rangeLayout.removeView(view);
    }

    @Override
    public void scrollToSelectedRange(boolean force) {
        int targetScrollX = rangeLayout.getSelectedRangeScrollX();
        if (force) {
            userScrolling = true;
            scrollBy(targetScrollX - getScrollX(), 0);
        }
    }

    @Override
    public void selectRangeView(VideoEditorTimeLineRangeView view) {
        rangeLayout.selectRangeView(view);
    }

    @Override
    public void setAdapter(BaseVideoTimeLineView.TimeLineAdapter adapter) {
        // A null adapter is ignored and the current one stays in place.
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;
        bitmapLayout.setAdapter(adapter);
        initRangeLayout();
    }

    @Override
    public void setCallBack(BaseVideoTimeLineView.TimeLineCallback callback) {
        this.callBack = callback;
    }

    @Override
    public void resetLayout() {
        rangeLayout.onLayoutReset();
    }

    @Override
    public void resetRange() {
        rangeLayout.onRangeReset();
    }
}
