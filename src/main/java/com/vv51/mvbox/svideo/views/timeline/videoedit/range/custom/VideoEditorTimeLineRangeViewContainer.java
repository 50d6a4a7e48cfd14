/*
 * The layer that holds range views and places each one at its own leftInsertPoint. It also handles
 * selection. A new range is selected only if no range is, a tap selects the topmost unselected
 * range under the last touch x, and a timeline scroll lets the selected range deselect itself once
 * it is out of view. Focus and drag events go to the callback of the grandparent timeline view.
 * The adapter must be set before createRangeView is called, because that call reads the frame
 * width from it.
 */
package com.vv51.mvbox.svideo.views.timeline.videoedit.range.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.views.timeline.BaseVideoTimeLineView;
import com.vv51.mvbox.svideo.views.timeline.videoedit.VideoEditorTimeLineView;
import com.vv51.mvbox.svideo.views.timeline.videoedit.range.BaseVideoEditorRangeViewLayout;
import com.vv51.mvbox.svideo.views.timeline.videoedit.range.VideoRangeViewDragState;

/**
 * 编辑页时间轴中拖动框的容器
 */
public class VideoEditorTimeLineRangeViewContainer extends BaseVideoEditorRangeViewLayout
        implements View.OnClickListener{

    /**
     * Set by the overridden setAdapter in place of the base adapter field, which stays null here.
     */
    private BaseVideoTimeLineView.TimeLineAdapter adapter4;

    /**
     * Recorded on release; the click that follows uses it to find the range that was hit.
     */
    private float lastTouchX;

    private int borderWidth;

    private int thumbWidth;

    public VideoEditorTimeLineRangeViewContainer(Context context) {
        this(context, null);
    }

    /**
     * Returns the first selected range in child order, or null.
     */
    private VideoEditorTimeLineRangeView getSelectedRangeView() {
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child instanceof VideoEditorTimeLineRangeView) {
                VideoEditorTimeLineRangeView audioRangeView = (VideoEditorTimeLineRangeView) child;
                if (audioRangeView.isRangeSelected()) {
                    return audioRangeView;
                }
            }
        }
        return null;
    }


    private boolean trySelect(VideoEditorTimeLineRangeView rangeView) {
        if (getSelectedRangeView() != null) {
            return false;
        }
        rangeView.setRangeSelectState(true);
        return true;
    }

    private void selectRangeAtTouch() {
        int childCount = getChildCount();
        VideoEditorTimeLineRangeView selectedRangeView = null;
        // Walks from the last child, which is drawn on top, down to the first, and stops at the
        // first range whose containsX matches.
        for (int i = childCount - 1; i >= 0; --i) {
            View child = getChildAt(i);
            if (child instanceof VideoEditorTimeLineRangeView) {
                VideoEditorTimeLineRangeView audioRangeView = (VideoEditorTimeLineRangeView) child;
                if (audioRangeView.isRangeSelected()) {
                    selectedRangeView = audioRangeView;
                }
                if (audioRangeView.containsX(lastTouchX)) {
                    if (selectedRangeView != null) {
                        selectedRangeView.setRangeSelectState(false);
                    }
                    audioRangeView.bringToFront();
                    audioRangeView.setRangeSelectState(true);
                    // Scrolls the timeline at once to the nearer edge of the newly selected range.
                    audioRangeView.alignAfterDrag(true);
                    final VideoEditorTimeLineRangeView finalAudioRangeView = audioRangeView;
                    // Posted, so the focus callback runs after the current click handling.
                    post(() -> notifySelected(finalAudioRangeView));
                    return;
                }
            }
        }
    }

    private void initDimensions() {
        borderWidth = getResources().getDimensionPixelSize(R.dimen.video_clip_time_line_seek_bar_border_width);
        thumbWidth = getResources().getDimensionPixelSize(R.dimen.video_clip_time_line_seek_bar_thumb_width);
        // Registers itself as click listener, so a tap on the container runs selectRangeAtTouch.
        setOnClickListener(this);
    }

    private void notifySelected(VideoEditorTimeLineRangeView audioRangeView) {
        BaseVideoTimeLineView.TimeLineCallback callback = getCallBack();
        if (callback != null) {
            callback.onFocusChanged(true, audioRangeView);
        }
    }

    @Override
    public View createRangeView(int startPosition, int endPosition) {
        VideoEditorTimeLineRangeView rangeView = new VideoEditorTimeLineRangeView(getContext());
        rangeView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rangeView.setLeftInsertPoint(startPosition);
        // Must come before setDefaultContentWidth, because setFrameWidth also sets a default width
        // that would otherwise replace end minus start. For example, start 100 and end 500 give
        // content 400 and a view 400 plus two thumbs wide.
        rangeView.setFrameWidth(adapter4.getFrameWidth());
        rangeView.setDefaultContentWidth(endPosition - startPosition);
        // If another range is already selected, the view is added but left unselected.
        addRangeView(rangeView);
        return rangeView;
    }

    @Override
    public View createColorView(int startPosition, int endPosition, @ColorRes int color) {
        return null;
    }

    @Override
    public void deselectRange() {
        VideoEditorTimeLineRangeView rangeView = getSelectedRangeView();
        if (rangeView == null) {
            return;
        }
        rangeView.deselect();
        BaseVideoTimeLineView.TimeLineCallback callback = getCallBack();
        if (callback != null) {
            callback.onFocusChanged(false, rangeView);
        }
    }

    @Override
    public void onScrollChanged(int scrollX) {
        VideoEditorTimeLineRangeView rangeView = getSelectedRangeView();
        if (rangeView == null) {
            return;
        }
        rangeView.checkBounds();
    }

    @Override
    public int getSelectedRangeScrollX() {
        VideoEditorTimeLineRangeView rangeView = getSelectedRangeView();
        return rangeView != null ? rangeView.getLeft() : super.getSelectedRangeScrollX();
    }

    @Override
    public int removeSelectedRange() {
        // Returns -1 in every case, whether or not a range was removed.
        int nextActive = -1;
        VideoEditorTimeLineRangeView rangeView = getSelectedRangeView();
        if (rangeView == null) {
            return nextActive;
        }
        removeView(rangeView);
        return nextActive;
    }

    @Override
    public void selectRangeView(VideoEditorTimeLineRangeView rangeView) {
        int childCount = getChildCount();
        // Clears selection on every range before selecting the given one; no focus callback is
        // sent.
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child instanceof VideoEditorTimeLineRangeView) {
                ((VideoEditorTimeLineRangeView) child).setRangeSelectState(false);
            }
        }
        rangeView.setRangeSelectState(true);
        rangeView.bringToFront();
    }

    BaseVideoTimeLineView.TimeLineCallback getCallBack() {
        // Also needs an attached parent; returns null when the grandparent is not the timeline.
        ViewParent videoContentView = getParent().getParent();
        if (videoContentView instanceof VideoEditorTimeLineView) {
            return ((VideoEditorTimeLineView) videoContentView).getCallBack();
        }
        return null;
    }

    @Override
    public int getSeekBarBorderWidth() {
        return borderWidth;
    }

    @Override
    public int getThumbWidth() {
        return thumbWidth;
    }

    void addRangeView(VideoEditorTimeLineRangeView view) {
        // Selection is set before addView, so the first measure already sees the selected state.
        trySelect(view);
        addView(view);
    }

    public void notifyDragState(VideoRangeViewDragState dragState, boolean isLeft, long frameTimeMS) {
        BaseVideoTimeLineView.TimeLineCallback callback = getCallBack();
        if (callback != null) {
            callback.onDragStateChanged(dragState, isLeft, frameTimeMS);
        }
    }

    @Override
    public void onClick(View v) {
        selectRangeAtTouch();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        // Only range views are laid out here, each at top 0 from its own insert point and measured
        // size.
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child instanceof VideoEditorTimeLineRangeView) {
                int leftInsertPoint = ((VideoEditorTimeLineRangeView) child).getLeftInsertPoint();
                child.layout(leftInsertPoint, 0, leftInsertPoint + child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int masked = event.getAction() & MotionEvent.ACTION_MASK;
        // Records x only on release; the default handling that follows performs the click that
        // reads it.
        if (masked == MotionEvent.ACTION_UP || masked == MotionEvent.ACTION_CANCEL) {
            lastTouchX = event.getX();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(BaseVideoTimeLineView.TimeLineAdapter adapter) {
        this.adapter4 = adapter;
    }

    public VideoEditorTimeLineRangeViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditorTimeLineRangeViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so the dimensions and the click listener are
        // always set up.
        initDimensions();
    }
}
