/*
 * One draggable range on the editor timeline. It is a ViewGroup holding a colour block and a
 * VideoClipRangeSeekBar, and the seek bar's thumb drags move a left and a right insert point given
 * in the parent container's coordinates. A drag update changes an insert point and requests
 * layout. onMeasure then derives the width from the two points, and the container places the view
 * at leftInsertPoint. While a dragged thumb is near either side of the viewport, a handler tick
 * every 5 ms scrolls the timeline and moves the thumb by scrollStep. Drag state and the dragged
 * edge's time in milliseconds go to the container's callback.
 */
package com.vv51.mvbox.svideo.views.timeline.videoedit.range.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.views.timeline.BaseVideoTimeLineView;
import com.vv51.mvbox.svideo.views.timeline.videoclip.VideoClipRangeSeekBar;
import com.vv51.mvbox.svideo.views.timeline.videoedit.VideoEditorContentView;
import com.vv51.mvbox.svideo.views.timeline.videoedit.VideoEditorTimeLineView;
import com.vv51.mvbox.svideo.views.timeline.videoedit.range.VideoRangeViewDragState;

import java.lang.ref.SoftReference;

import logging.Logger;
import timescale.TimeScaleHelper;

public class VideoEditorTimeLineRangeView extends ViewGroup
        implements VideoClipRangeSeekBar.OnRangeSeekBarChangeListener {

    private Logger logger = Logger.getLogger(VideoEditorTimeLineRangeView.class.getSimpleName());

    /**
     * 编辑类型
     */
    public enum EditType{
        TEXT,//文字
        CAPTION//字幕
    }


    /**
     * Sized to the full view width, so its thumbs sit over the outer thumbWidth on each side of
     * the colour block.
     */
    private VideoClipRangeSeekBar seekBar;

    /**
     * The thumb from the latest seek bar event. While it is null, updateThumbPosition does nothing
     * and notifyWidthChanged reports nothing.
     */
    private VideoClipRangeSeekBar.Thumb thumb;

    /**
     * START, DRAGGING or END; sent along with every width notification.
     */
    private VideoRangeViewDragState dragState;

    private VideoEditorTimeLineColorView colorView;

    /**
     * Used only on the first measure, to derive rightInsertPoint.
     */
    private int defaultContentWidth = -1;

    /**
     * The colour block is inset by this amount at the top and at the bottom.
     */
    private int borderWidth = getResources().getDimensionPixelSize(R.dimen.video_clip_time_line_seek_bar_border_width);

    /**
     * Each side of the view gives this width to a thumb, so the block is the view width minus two
     * thumbs.
     */
    private int thumbWidth = getResources().getDimensionPixelSize(R.dimen.video_clip_time_line_seek_bar_thumb_width);

    /**
     * Smallest allowed span between the insert points, both thumbs included; set by setFrameWidth.
     */
    private int minWidth;

    /**
     * Pixels the timeline and the thumb move on each auto-scroll tick.
     */
    private int scrollStep;

    /**
     * While true, seek bar move events are ignored and checkBounds does nothing, because the
     * handler is driving the thumb.
     */
    private boolean autoScrolling = false;

    /**
     * Set when a drag is released; the next layout change then scrolls the timeline to the dragged
     * edge and clears it.
     */
    private boolean needsScroll = false;

    /**
     * leftInsertPoint before the latest update. Its difference from the current value corrects the
     * seek bar's dx for how far the view itself has moved.
     */
    private int startInsertPoint = 0;

    private int leftInsertPoint = 0;

    /**
     * -1 means it is not known yet; onMeasure computes it the first time.
     */
    private int rightInsertPoint = -1;

    private boolean rangeSelected = false;

    private AutoScrollHandler handler;

    /**
     * Set after the END notification, so later measures stop reporting until the next drag starts.
     */
    private boolean isEndDraggingDone = false;

    public VideoEditorTimeLineRangeView(@NonNull Context context) {
        this(context, null);
    }

    public VideoEditorTimeLineRangeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VideoEditorTimeLineRangeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Only the first tick is sent here; each handled tick posts the next one.
     */
    private void startAutoScroll() {
        autoScrolling = true;
        handler.sendEmptyMessageDelayed(0, 5);
    }

    private void stopAutoScroll() {
        autoScrolling = false;
        // Clears the flag first, so a tick already being handled returns without scrolling.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Null when the view is not inside a range view container.
     */
    private BaseVideoTimeLineView.TimeLineCallback getCallBack() {
        ViewParent container = getParent();
        if (container instanceof VideoEditorTimeLineRangeViewContainer) {
            return ((VideoEditorTimeLineRangeViewContainer) container).getCallBack();
        }
        return null;
    }

    private VideoEditorTimeLineView getVideoEditorTimeLineView() {
        // Casts with no checks, so the view must sit in a container, inside a content view, inside
        // the timeline view; any other parent chain throws ClassCastException.
        VideoEditorContentView videoContentView = (VideoEditorContentView) ((VideoEditorTimeLineRangeViewContainer) getParent()).getParent();
        return (VideoEditorTimeLineView) videoContentView.getParent();
    }

    private void addColorView(){
        // Always a TEXT colour block.
        colorView = new VideoEditorTimeLineColorView(getContext(), EditType.TEXT);
        addView(colorView);
    }

    private void addSeekBar() {
        seekBar = new VideoClipRangeSeekBar(getContext());
        seekBar.setNotifyWhileDragging(true);
        // The colour block is added first, so the seek bar draws on top of it.
        addView(seekBar);
        seekBar.setOnRangeSeekBarChangeListener(this);
        seekBar.setVisibility(VISIBLE);
    }

    /**
     * Called by the auto-scroll handler to move the active thumb by the same pixels the timeline
     * just scrolled.
     */
    private void moveBy(float dx) {
        if (updateThumbPosition(dx)) {
            requestLayout();
        }
    }

    /**
     * Scrolls the timeline so its scrollX equals either the range's left or its right minus two
     * thumbs. With checkScrollX the nearer of the two is chosen. For example, left 300, right 700,
     * thumbWidth 20 and scrollX 400 give toLeft -100 and toRight 260, so it scrolls by -100.
     * Without checkScrollX, the MIN thumb picks the left edge and any other thumb, null included,
     * picks the right.
     */
    private void scrollToEdge(boolean checkScrollX) {
        VideoEditorTimeLineView timeLineView = getVideoEditorTimeLineView();
        int scrollX = timeLineView.getScrollX();
        int leftEdge = getLeft();
        int rightEdge = getRight() - thumbWidth * 2;
        if (checkScrollX)  {
            int toLeft = leftEdge - scrollX;
            int toRight = rightEdge - scrollX;
            if (Math.abs(toLeft) < Math.abs(toRight))  {
                timeLineView.scrollBy(toLeft, 0);
            } else {
                timeLineView.scrollBy(toRight, 0);
            }
        } else {
            if (thumb == VideoClipRangeSeekBar.Thumb.MIN) {
                timeLineView.scrollBy(leftEdge - scrollX, 0);
            } else {
                timeLineView.scrollBy(rightEdge - scrollX, 0);
            }
        }
        needsScroll = false;
    }

    /**
     * Moves the insert point of the active thumb by dx and returns whether that point actually
     * changed.
     */
    private boolean updateThumbPosition(float dx) {
        if (thumb == null) {
            return false;
        }

        boolean horizontalChanged = false;
        // Taken before the move, so the next MIN event can add the shift this call makes.
        startInsertPoint = leftInsertPoint;

        if (thumb == VideoClipRangeSeekBar.Thumb.MIN) {
            leftInsertPoint = (int) (leftInsertPoint + dx);
            leftInsertPoint = Math.max(0, leftInsertPoint);
            // Enforces minWidth by pushing the left point back. For example, right 500, minWidth
            // 140, left 300 and dx +100 give 400, but 500 - 400 < 140, so left becomes 360.
            horizontalChanged = rightInsertPoint - leftInsertPoint < minWidth;
            if (horizontalChanged) {
                leftInsertPoint = rightInsertPoint - minWidth;
            }
            horizontalChanged = startInsertPoint != leftInsertPoint;
        } else if (thumb == VideoClipRangeSeekBar.Thumb.MAX) {
            int origin = rightInsertPoint;
            rightInsertPoint = (int) (rightInsertPoint + dx);
            View frameLayout = (View) getParent();
            // The right point never passes the container's measured width.
            rightInsertPoint = Math.min(frameLayout.getMeasuredWidth(), rightInsertPoint);
            // This check uses the laid-out left, getLeft(), rather than leftInsertPoint.
            horizontalChanged = rightInsertPoint - getLeft() < minWidth;
            if (horizontalChanged) {
                rightInsertPoint = getLeft() + minWidth;
            }
            horizontalChanged = origin != rightInsertPoint;
        } else {
            // Any other thumb value reports a change without moving anything.
            return true;
        }
        return horizontalChanged;
    }

    private void initViews() {
        handler = new AutoScrollHandler(this);
        addColorView();
        addSeekBar();
        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    /**
     * True when the dragged edge lies left of the scroll position by more than about half the
     * viewport, less a thumb. For example, width 1000, left 0 and thumbWidth 20 give leftEdge 480.
     * A MIN thumb with scrollX 900 and getLeft() 400 gives currentLeft 500, and 500 + 10 > 480, so
     * it is true.
     */
    private boolean isAtLeftEdge() {
        VideoEditorTimeLineView timelineView = getVideoEditorTimeLineView();
        logger.e("isLeftEdge: VideoEditorTimeLineView left = " + timelineView.getLeft() + " , scroll X = "
                + timelineView.getScrollX() + " , width = " + timelineView.getWidth());

        int left = timelineView.getLeft();
        int width = timelineView.getWidth();

        int halfThumb = thumbWidth / 2;
        int leftEdge = (width - left) / 2 - thumbWidth;
        int currentLeft;
        if (thumb == VideoClipRangeSeekBar.Thumb.MIN) {
            currentLeft = timelineView.getScrollX() - getLeft();
        } else {
            currentLeft = timelineView.getScrollX() - getRight() + thumbWidth;
        }
        logger.e("isLeftEdge: leftEdge = " + leftEdge + " , currentLeft = " + currentLeft);
        return currentLeft > 0 && currentLeft + halfThumb > leftEdge;
    }

    /**
     * True when the dragged edge passes the middle of the visible area. For example, width 1000,
     * left 0 and scrollX 200 give rightEdge 700, so a MIN thumb at getLeft() 695 with halfThumb 10
     * gives 705 > 700. For a MAX thumb the limit moves right by one thumb and getRight() is
     * compared instead.
     */
    private boolean isAtRightEdge() {
        VideoEditorTimeLineView timelineView = getVideoEditorTimeLineView();
        int left = timelineView.getLeft();
        int width = timelineView.getWidth();

        int halfThumb = thumbWidth / 2;
        int rightEdge = (width + left) / 2 + timelineView.getScrollX();
        int currentRight;
        if (thumb == VideoClipRangeSeekBar.Thumb.MIN) {
            currentRight = getLeft();
        } else {
            rightEdge += thumbWidth;
            currentRight = getRight();
        }
        return currentRight + halfThumb > rightEdge;
    }

    private void onLayoutChanged(View v, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs after the layout that applies the new size, so the scroll uses the final bounds.
        if (needsScroll) {
            scrollToEdge(false);
        }
    }

    /**
     * Sends the drag state and the dragged edge's time to the container. MIN uses leftInsertPoint;
     * MAX uses rightInsertPoint minus two thumbs, which is where the content ends. It is called
     * from every onMeasure, so each re-measure during a drag reports a fresh position.
     */
    private void notifyWidthChanged() {
        // 拖动结束后，后续的测量不再通知宽度变化
        logger.e("onWidthChanged: isEndDraggingHasDone = " + isEndDraggingDone);
        if (isEndDraggingDone) {
            return;
        }
        ViewParent container = getParent();
        if (container instanceof VideoEditorTimeLineRangeViewContainer) {
            if (thumb == null) {
                return;
            }
            TimeScaleHelper timeScaleHelper = TimeScaleHelper.getInstance(getContext());
            boolean isLeft;
            long frameTimeMS;
            if (thumb == VideoClipRangeSeekBar.Thumb.MIN) {
                isLeft = true;
                frameTimeMS = timeScaleHelper.pxToDuration(leftInsertPoint);
            } else {
                isLeft = false;
                frameTimeMS = timeScaleHelper.pxToDuration(rightInsertPoint - thumbWidth * 2);
            }
            ((VideoEditorTimeLineRangeViewContainer) container).notifyDragState(dragState,
                    isLeft, frameTimeMS);
        }
    }

    @Override
    public void onRangeSeekBarValuesChanged(VideoClipRangeSeekBar bar,
                                            MotionEvent event, float dx, VideoClipRangeSeekBar.Thumb thumb) {
        // Order matters. needsScroll is cleared first. A release then stops auto-scroll and sets
        // needsScroll again through alignAfterDrag(false), and needsScroll stays set only if a
        // layout is still to come.
        needsScroll = false;
        int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            stopAutoScroll();
            startInsertPoint = leftInsertPoint;
            alignAfterDrag(false);
        }
        // Ticks move the thumb during auto-scroll. A release has already stopped auto-scroll
        // above, so it falls through.
        if (autoScrolling) {
            return;
        }
        logger.e("onRangeSeekBarValuesChanged: moveX = " + dx + " , event action = " + event.getAction());

        if (thumb == VideoClipRangeSeekBar.Thumb.MIN) {
            // 加上左侧插入点已经移动的偏移
            dx += leftInsertPoint - startInsertPoint;
            // Moves under 2 px, other than a release, are dropped and the baseline is reset.
            if (Math.abs(dx) < 2 && event.getAction() != MotionEvent.ACTION_UP) {
                startInsertPoint = leftInsertPoint;
                return;
            }
        }
        this.thumb = thumb;
        boolean sizeChanged = updateThumbPosition(dx);
        if (sizeChanged) {
            // DRAGGING is set only when the size changed, so the measure requested here reports
            // DRAGGING.
            dragState = VideoRangeViewDragState.DRAGGING;
            requestLayout();
        }
        boolean isUpOrCancel = actionMasked == MotionEvent.ACTION_UP ||
                actionMasked == MotionEvent.ACTION_CANCEL;
        if (isUpOrCancel) {
            // With no size change no layout follows, so the scroll happens now. Otherwise
            // onLayoutChanged performs it through needsScroll.
            if (!sizeChanged) {
                scrollToEdge(false);
            }
        } else {
            // 在拖动的时候，如果检查到已经在两侧，则需要进行自动滚动
            if (isAtRightEdge() || isAtLeftEdge()) {
                startAutoScroll();
            }
        }
    }

    /**
     * Reports END with the final edge time before setting the flag that silences later measures.
     */
    @Override
    public void onRangeSeekBarEnd(VideoClipRangeSeekBar bar, VideoClipRangeSeekBar.Thumb thumb) {
        dragState = VideoRangeViewDragState.END;
        this.thumb = thumb;
        notifyWidthChanged();
        isEndDraggingDone = true;
    }

    /**
     * Clears the silencing flag before reporting START, otherwise the notification would be
     * skipped.
     */
    @Override
    public void onRangeSeekBarStart(VideoClipRangeSeekBar bar, VideoClipRangeSeekBar.Thumb thumb) {
        needsScroll = false;
        dragState = VideoRangeViewDragState.START;
        this.thumb = thumb;
        isEndDraggingDone = false;
        notifyWidthChanged();
    }

    public int getLeftInsertPoint() {
        return leftInsertPoint;
    }

    /**
     * Deselects the range and reports lost focus when the timeline scroll, clamped at 0, falls
     * outside [left, right minus two thumbs].
     */
    public void checkBounds() {
        if (autoScrolling) {
            return;
        }
        int scrollX = Math.max(getVideoEditorTimeLineView().getScrollX(), 0);
        int leftBounds = getLeft();
        int rightBounds = getRight() - thumbWidth * 2;
        if (leftBounds > scrollX || rightBounds < scrollX) {
            deselect();
            BaseVideoTimeLineView.TimeLineCallback callback = getCallBack();
            if (callback != null) {
                callback.onFocusChanged(false, this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The block is offset by one thumb horizontally and by the border vertically, inside the
        // seek bar, which covers the view from 0,0.
        int blockLeft = thumbWidth;
        int blockTop = borderWidth;
        colorView.layout(blockLeft, blockTop,
                blockLeft + colorView.getMeasuredWidth(),
                blockTop + colorView.getMeasuredHeight());
        seekBar.layout(0, 0,
                seekBar.getMeasuredWidth(),
                seekBar.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first measure derives the right point. For example, left 100, default content 400
        // and thumbWidth 20 give right 540, width 440 and block width 400.
        if (rightInsertPoint == -1) {
            rightInsertPoint = leftInsertPoint + defaultContentWidth + thumbWidth * 2;
        }
        // The width comes only from the insert points; the width spec is ignored.
        int width = rightInsertPoint - leftInsertPoint;
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int blockWidth = width - thumbWidth * 2;

        int blockWidthMeasureSpec = MeasureSpec.makeMeasureSpec(blockWidth, MeasureSpec.EXACTLY);
        int blockHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height - borderWidth * 2,
                MeasureSpec.EXACTLY);
        measureChild(colorView, blockWidthMeasureSpec, blockHeightMeasureSpec);
        int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        measureChild(seekBar, widthMeasureSpec1, heightMeasureSpec);
        logger.e("onMeasure: width = " + width);
        setMeasuredDimension(width, height);
        notifyWidthChanged();
    }

    /**
     * Returns false for an already selected range, so tapping it does not reselect it. The hit
     * area leaves out both thumbs.
     */
    public boolean containsX(float x) {
        if (rangeSelected) {
            return false;
        }
        return x >= getLeft() + thumbWidth && x <= getRight() - thumbWidth;
    }

    public void deselect() {
        rangeSelected = false;
        seekBar.reset();
    }

    public void setDefaultContentWidth(int defaultContentWidth) {
        this.defaultContentWidth = defaultContentWidth;
    }

    /**
     * For example, frameWidth 160 with thumbWidth 20 gives default content 320, minWidth 40 + 40 =
     * 80 and scrollStep 20. A later setDefaultContentWidth call overrides the default.
     */
    public void setFrameWidth(int frameWidth) {
        defaultContentWidth = frameWidth * 2;
        minWidth = frameWidth / 4 + thumbWidth * 2;
        scrollStep = frameWidth / 8;
    }

    public void setLeftInsertPoint(int leftInsertPoint) {
        // Also resets the baseline so the next MIN drag does not add a stale offset.
        this.startInsertPoint = leftInsertPoint;
        this.leftInsertPoint = leftInsertPoint;
    }

    public void setRangeSelectState(boolean selected) {
        rangeSelected = selected;
        // Thumbs show only while selected; INVISIBLE keeps the seek bar's layout space.
        seekBar.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    public boolean isRangeSelected() {
        return rangeSelected;
    }

    /**
     * true scrolls now to the nearer edge; false defers a scroll to the dragged thumb's edge until
     * the next layout change.
     */
    public void alignAfterDrag(boolean scrollImmediately) {
        if (scrollImmediately) {
            scrollToEdge(true);
        } else {
            needsScroll = true;
        }
    }

    /**
     * Holds the view through a SoftReference and stops all ticks once it has been cleared.
     */
    private static class AutoScrollHandler extends Handler {
        SoftReference<VideoEditorTimeLineRangeView> viewRef;

        AutoScrollHandler(VideoEditorTimeLineRangeView view) {
            super();
            viewRef = new SoftReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoEditorTimeLineRangeView view = viewRef.get();
            if (view == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            if (!view.autoScrolling) {
                return;
            }
            int scrollStep;
            // 首先检查是不是在右侧，再检查是不是在左侧
            if (view.isAtRightEdge()) {
                scrollStep = view.scrollStep;
            } else if (view.isAtLeftEdge()) {
                scrollStep = -view.scrollStep;
            } else {
                view.stopAutoScroll();
                return;
            }
            VideoEditorTimeLineView timelineView = view.getVideoEditorTimeLineView();
            timelineView.scrollBy(scrollStep, 0);
            // The timeline and the thumb move by the same step, keeping the dragged edge at the
            // same spot in the viewport.
            view.moveBy(scrollStep);
            sendEmptyMessageDelayed(0, 5);
        }
    }
}
