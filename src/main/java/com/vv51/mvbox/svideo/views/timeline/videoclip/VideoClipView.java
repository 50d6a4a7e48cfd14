/*
 * Shows a trimmed window onto a strip of equal-width frame thumbnails, and lets range-seek-bar
 * drags move its left and right trim edges. Drag callbacks change trimLeft and trimRight in pixels
 * and clamp them against minWidth, maxWidth and the parent's maximum-duration limit, then call
 * requestLayout. The next onMeasure sizes the view to the trimmed width and calls commitTrim,
 * which pushes the trim to the VideoClipViewHelper and moves the parent's play time to the edited
 * edge. onLayout shifts every child left by trimLeft so that only the kept part shows.
 * setVideoClipViewHelper must run before any measure or drag, because both read the helper.
 */
package com.vv51.mvbox.svideo.views.timeline.videoclip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.utils.HapticUtils;
import com.vv51.mvbox.svideo.utils.MaxDurationUtils;
import com.vv51.mvbox.svideo.views.timeline.BaseVideoTimeLineView;
import com.vv51.mvbox.svideo.views.timeline.videoedit.VideoEditorTimeLineBitmapLayout;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import display.DensityUtils;
import clip.ClipInfo;
import timescale.TimeScaleHelper;
import je0.VideoClipViewHelper;
import logging.Logger;

/**
 * Expects its parent to be a VideoClipTimelineBitmapLayout: the drag, commit and index code cast
 * getParent() to that type.
 */
public class VideoClipView extends ViewGroup implements VideoClipRangeSeekBar.OnRangeSeekBarChangeListener {

    private final Logger logger = Logger.create(VideoClipView.class);

    /**
     * Every child is measured to exactly this width, and onLayout uses it as the step between
     * child positions.
     */
    protected int frameWidth;
    /**
     * Smallest trimRight - trimLeft that a drag may leave.
     */
    protected int minWidth;
    /**
     * Upper clamp for trimRight and for getLogicWidth; stays -1 until resetMaxWidth reads it from
     * the helper.
     */
    protected int maxWidth = -1;
    /**
     * Baseline from the last resetMaxWidth; isTrimUnchanged compares the current trim against it.
     */
    protected int originalTrimLeft;
    protected int originalTrimRight;
    /**
     * Unclamped running sums of the drag distance, so a thumb pushed past a limit stays put until
     * the finger comes back to it.
     */
    protected int accLeft = 0;
    protected int accRight = 0;
    protected VideoClipViewHelper videoClipViewHelper;

    /**
     * Pixel offsets of the kept range within the full frame strip; they stay -1 until
     * resetMaxWidth.
     */
    public int trimLeft = -1;
    public int trimRight = -1;
    /**
     * trimLeft as of the last release or reset; getLeftPoint measures from it.
     */
    protected int leftOffset = 0;
    /**
     * Set by onRangeSeekBarEnd and consumed by the next commitTrim.
     */
    private boolean pendingCommit = false;
    /**
     * 已经提示过时长过长
     */
    protected boolean limitHinted = false;
    //已经选中
    private boolean dragStarted = false;
    private VideoClipRangeSeekBar.Thumb touchedThumb;
    /**
     * 是否绘制描边
     */
    private boolean drawEnabled = true;

    /**
     * 提示过了
     */
    private boolean tipShown = false;

    /**
     * Edge moved by the latest accepted change; commitTrim uses it to choose which play time to
     * report.
     */
    private DragDirection dragDirection = DragDirection.D_NONE;
    /**
     * Drawing objects are created once in initDrawTools and reused, so dispatchDraw allocates
     * nothing.
     */
    private int cornerRadius;
    private Rect clipBounds;
    private Path clipPath;
    private RectF clipRect;
    private Paint clipPaint;

    private enum DragDirection {
        D_NONE, D_LEFT, D_RIGHT;
    }

    public VideoClipView(Context context) {
        this(context, null);
    }

    public VideoClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawTools();
    }

    private void clearTipShown() {
        tipShown = false;
    }

    /**
     * tipShown makes a run of rejected moves vibrate only once, until clearTipShown runs.
     */
    private void showTip() {
        HapticUtils.vibrate(getContext());
        tipShown = true;
    }


    /**
     * 拖动滑块时更新裁剪范围
     */
    @Override
    public void onRangeSeekBarValuesChanged(VideoClipRangeSeekBar videoClipRangeSeekBar, MotionEvent event, float moveDist, VideoClipRangeSeekBar.Thumb touchedThumb) {
        // The handlers below cast the parent, so a detached view ignores the event.
        if (getParent() == null) {
            return;
        }
        logger.error("onRangeSeekBarValuesChanged: ");

        // Stored first because resolveDragDirection and the thumb handlers read it.
        this.touchedThumb = touchedThumb;
        dragDirection = resolveDragDirection(moveDist);
        int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            //设置变动的offset
            if (VideoClipRangeSeekBar.Thumb.MIN == touchedThumb) {
                dragDirection = DragDirection.D_LEFT;
            } else if (VideoClipRangeSeekBar.Thumb.MAX == touchedThumb) {
                dragDirection = DragDirection.D_RIGHT;
            }
            // Rebases the accumulators on the current trim so the next drag starts with no
            // leftover overshoot; getLeftPoint becomes 0.
            this.leftOffset = this.accLeft = trimLeft;
            this.accRight = trimRight;

            //Up后清空
            clearTipShown();
            ((VideoClipTimelineBitmapLayout) getParent()).refreshContent();
        }

        // An accepted change or a release triggers relayout; a rejected move only vibrates once.
        if (dragDirection != DragDirection.D_NONE) {
            clearTipShown();

            //requestLayout会通知到LinearLayout然后layout顺序去layout.
            requestLayout();
        } else if (!tipShown) {
            showTip();
        }
    }

    /**
     * @param moveDist Thumb移动的距离
     */
    private DragDirection resolveDragDirection(float moveDist) {
        if (touchedThumb == null) {
            return DragDirection.D_NONE;
        }
        DragDirection direction;
        if (touchedThumb == VideoClipRangeSeekBar.Thumb.MIN) {
            direction = handleLeftThumbDrag(moveDist);
        } else if (touchedThumb == VideoClipRangeSeekBar.Thumb.MAX) {
            direction = handleRightThumbDrag(moveDist);
        } else {
            direction = DragDirection.D_NONE;
        }
        return direction;
    }

    /**
     * Example: trimLeft 0, accLeft 0. A move of -20 gives accLeft -20, and trimLeft is clamped
     * back to 0, so nothing changes. A later move of +10 gives trimLeft 10, but accLeft is -10, so
     * the move is reverted. The thumb moves again only once the finger returns to the edge.
     */
    private DragDirection handleLeftThumbDrag(float moveDist) {
        DragDirection dragDirection = DragDirection.D_NONE;
        int tempLeft = trimLeft;
        int tempOldAccLeft = accLeft;

        // Compound assignment truncates the float sum to int: 10 + 0.7 gives 10, and 10 - 0.7
        // gives 9.3, which truncates to 9.
        accLeft += moveDist;


        trimLeft += moveDist;
        // Keeps trimLeft within 0..trimRight, then pulls it back so at least minWidth stays
        // selected.
        trimLeft = Math.min(Math.max(trimLeft, 0), trimRight);

        if (trimRight - trimLeft < minWidth) {
            trimLeft = trimRight - minWidth;
        }

        //处理（视频总时长 - 选中最大值）
        TimeScaleHelper m = TimeScaleHelper.getInstance(getContext());
        VideoClipTimelineBitmapLayout parent = (VideoClipTimelineBitmapLayout) getParent();
        // Checked only when moving left, which widens the range: the parent returns how far the
        // selected duration exceeds the limit, and that amount, converted back to pixels, pushes
        // trimLeft right.
        long exceedDuration = moveDist > 0 ? 0 : parent.getExceedDuration(m.pxToDuration(trimRight - trimLeft));
        if (exceedDuration > 0) {
            int px = m.durationToPx(exceedDuration);
            trimLeft += px;
            // The toast shows once, until a move within the limit or the end of the drag clears
            // limitHinted.
            if (!limitHinted) {
                limitHinted = true;
                ToastUtil2.show(getContext(), MaxDurationUtils.getMaxDurationTip(), 2);
            }
        } else {
            limitHinted = false;
        }

        // The move is accepted only if trimLeft actually changed and the finger, now or before
        // this move, is at or right of the new edge; accLeft then snaps onto the edge.
        if (tempLeft != trimLeft && (accLeft >= trimLeft || tempOldAccLeft >= trimLeft)) {
            accLeft = trimLeft;
            dragDirection = DragDirection.D_LEFT;
            logger.error("ensureWidth: left change to " + trimLeft);
        } else {
            //不需要变动或者超出了限制
            trimLeft = tempLeft;
        }

        return dragDirection;
    }

    /**
     * Mirror of the left handler: it clamps to maxWidth, checks the limit only when moveDist is
     * zero or positive, and accepts only while the finger is at or left of the new right edge.
     */
    private DragDirection handleRightThumbDrag(float moveDist) {
        DragDirection dragDirection = DragDirection.D_NONE;
        logger.debugf("handleRightThumbDrag: moveDist = %s, trimRight = %s, accRight = %s", moveDist, trimRight, accRight);
        int tempRight = trimRight;
        int tempOldAccRight = accRight;
        accRight += moveDist;
        trimRight += moveDist;
        trimRight = Math.min(Math.max(trimRight, 0), maxWidth);


        if (trimRight - trimLeft < minWidth) {
            trimRight = trimLeft + minWidth;
        }
        //处理（视频总时长 - 选中最大值）
        TimeScaleHelper m = TimeScaleHelper.getInstance(getContext());
        VideoClipTimelineBitmapLayout parent = (VideoClipTimelineBitmapLayout) getParent();
        long exceedDuration = moveDist < 0 ? 0 : parent.getExceedDuration(m.pxToDuration(trimRight - this.trimLeft));
        if (exceedDuration > 0) {
            int px = m.durationToPx(exceedDuration);
            trimRight -= px;
            if (!limitHinted) {
                limitHinted = true;
                ToastUtil2.show(getContext(), MaxDurationUtils.getMaxDurationTip(), 2);
            }
        } else {
            limitHinted = false;
        }
        if (tempRight != trimRight && (accRight <= trimRight || tempOldAccRight <= trimRight)) {
            accRight = trimRight;
            dragDirection = DragDirection.D_RIGHT;
            logger.error("ensureWidth: right change to " + trimRight);
        } else {
            logger.debugf("handleRightThumbDrag: tempRight = %s, trimRight = %s, accRight = %s", tempRight, trimRight, accRight);
            trimRight = tempRight;
        }
        return dragDirection;
    }

    @Override
    public void onRangeSeekBarEnd(VideoClipRangeSeekBar videoClipRangeSeekBar, VideoClipRangeSeekBar.Thumb touchedThumb) {
        logger.debugf("endDragging: clipInfo = %s", videoClipViewHelper.getClipInfo());
        // Thumb code 0 means MIN and 1 means MAX, matching the start report.
        if (dragStarted) {
            dragStarted = false;
            VideoClipTimelineBitmapLayout parent = (VideoClipTimelineBitmapLayout) getParent();
			parent.notifyClipSelected(getIndexInParent(), false,
                    VideoClipRangeSeekBar.Thumb.MIN == touchedThumb ? 0 : 1);
        }

        // Makes the next commitTrim finish the gesture.
        pendingCommit = true;
        limitHinted = false;
    }

    @Override
    public void onRangeSeekBarStart(VideoClipRangeSeekBar videoClipRangeSeekBar, VideoClipRangeSeekBar.Thumb touchedThumb) {
        // Selection is reported when a drag starts on an attached view. dragStarted then gates
        // the matching report in endDragging.
        if (getParent() == null) {
            return;
        }
        dragStarted = true;
        VideoClipTimelineBitmapLayout videoTimelineBitmapLayout = (VideoClipTimelineBitmapLayout) getParent();
	    videoTimelineBitmapLayout.notifyClipSelected(getIndexInParent(), true,
			    VideoClipRangeSeekBar.Thumb.MIN == touchedThumb ? 0 : 1);
    }

    /**
     * Also reloads every trim field from the helper.
     */
    public void setVideoClipViewHelper(VideoClipViewHelper videoClipViewHelper) {
        this.videoClipViewHelper = videoClipViewHelper;
        resetMaxWidth();
    }

    /**
     * 绘制圆角边框
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn before super.dispatchDraw, so the rounded border lies beneath the children.
        if (drawEnabled) {
            clipBounds.left = 0;
            clipBounds.top = 0;
            clipBounds.right = getMeasuredWidth();
            clipBounds.bottom = getMeasuredHeight();
            VideoEditorTimeLineBitmapLayout.drawRoundedBorders(canvas, clipBounds, clipPaint, cornerRadius,clipPath,clipRect);
        }
        super.dispatchDraw(canvas);
    }

    public void setDrawEnabled(boolean drawEnabled) {
        this.drawEnabled = drawEnabled;
    }

    private BaseVideoTimeLineView getRootParent() {
        BaseVideoTimeLineView rootParent = null;
        ViewParent parent = getParent();
        int top = 0;

        // Searches at most 10 ancestors and returns null if none is a BaseVideoTimeLineView.
        while (top < 10 && parent != null) {
            if (parent instanceof BaseVideoTimeLineView) {
                rootParent = (BaseVideoTimeLineView) parent;
                break;
            }

            parent = parent.getParent();
            top++;
        }
        return rootParent;
    }

    /**
     * 从helper重新读取maxWidth和左右裁剪位置
     */
    public void resetMaxWidth() {
        // Drops any drag state; afterwards isTrimUnchanged is true and getLeftPoint is 0.
        this.maxWidth = videoClipViewHelper.getMaxWidth();
        this.trimLeft = videoClipViewHelper.getTrimLeft();
        this.leftOffset = trimLeft;
        this.accLeft = leftOffset;
        this.originalTrimLeft = this.trimLeft;
        this.trimRight = videoClipViewHelper.getTrimRight();
        this.accRight = trimRight;
        this.originalTrimRight = this.trimRight;
        logger.debugf("resetMaxWidth: maxWidth = %s, trimLeft = %s, trimRight = %s",maxWidth,trimLeft,trimRight);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measure any children
        for (int i = 0, count = getChildCount(); i < count; ++i) {
            final View child = getChildAt(i);
            // Children get an exact frameWidth width and an unspecified height, with the view's
            // height as the hint.
            measureChild(child, MeasureSpec.makeMeasureSpec(frameWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED));
        }

        // Use our own width
        setMeasuredDimension(getLogicWidth(), MeasureSpec.getSize(heightMeasureSpec));
        // Runs on every measure, so the requestLayout from a drag is what publishes the new trim.
        commitTrim();
    }

    private boolean isTrimUnchanged() {
        return originalTrimLeft == trimLeft && originalTrimRight == trimRight;
    }

    private void commitTrim() {
        if (!(getParent() instanceof VideoClipTimelineBitmapLayout)) {
            return;
        }

        // Play times are reported only when updateTrim returns true.
        if (videoClipViewHelper.updateTrim(trimLeft, trimRight)) {
            VideoClipTimelineBitmapLayout parent = (VideoClipTimelineBitmapLayout) getParent();
            TimeScaleHelper m = TimeScaleHelper.getInstance(getContext());
            ClipInfo clipInfo = videoClipViewHelper.getClipInfo();
            if (dragDirection == DragDirection.D_LEFT) {
                // The left edge reports the play time one pixel inside trimLeft; after a release
                // it reports 0 instead.
                long start = clipInfo.toPlayTime(m.pxToDuration(trimLeft + 1));
                long position = pendingCommit ? 0 : start;
                parent.updateCurrentPlayTime(getIndexInParent(), position);
            } else if (dragDirection == DragDirection.D_RIGHT) {
                // The right edge reports the play time just before the kept width ends, capped at
                // the last valid time, getPlayDuration() - 1.
                long end = Math.min(clipInfo.getPlayDuration() - 1, clipInfo.toPlayTime(m.pxToDuration(trimRight - trimLeft) - 1));
                parent.updateCurrentPlayTime(getIndexInParent(), end);
            }
        }

        // Cleared here, so only the first measure after a drag ends sees the release state.
        if (pendingCommit) {
            pendingCommit = false;
            dragDirection = DragDirection.D_NONE;
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0, count = getChildCount(); i < count; ++i) {
            final View child = getChildAt(i);
            int position = getTaggedIndex(child, i);
            // Centers each child vertically.
            final int top = (getMeasuredHeight() - child.getMeasuredHeight()) / 2;
            if (position == 0) {
                // Both branches place a child at position * width - trimLeft. Example: width 100
                // and trimLeft 150 put index 1 at -50..50 and index 2 at 50..150.
                child.layout(-trimLeft, top, child.getMeasuredWidth() + (-trimLeft), top + child.getMeasuredHeight());
            } else {
                child.layout(-trimLeft + (position * child.getMeasuredWidth()), top,
                        -trimLeft + ((position + 1) * child.getMeasuredWidth()), top + child.getMeasuredHeight());
            }
        }
    }

	/**
	 * A ClipTag index places a child by frame index rather than by its order among the children.
	 */
	private int getTaggedIndex(View child, int fallbackIndex) {
		Object tag = child.getTag();
		if (tag instanceof ClipViewBinder.ClipTag) {
			return ((ClipViewBinder.ClipTag) tag).getIndex();
		}
		return fallbackIndex;
	}

    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public int getLogicWidth() {
        // Trimmed width, at least 0 and at most maxWidth.
        return Math.min(Math.max(trimRight - trimLeft, 0), maxWidth);
    }

    public VideoClipViewHelper getVideoClipViewHelper() {
        return videoClipViewHelper;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getLeftPoint() {
        // How far the left edge has moved since the last release or reset.
        return trimLeft - leftOffset;
    }

    public boolean isLeftThumbActive(){
        return touchedThumb!=null && touchedThumb==VideoClipRangeSeekBar.Thumb.MIN;
    }

    public boolean isRightThumbActive(){
        return touchedThumb != null && touchedThumb == VideoClipRangeSeekBar.Thumb.MAX;
    }

    public int getRootParentScrollX() {
        BaseVideoTimeLineView rootParent = getRootParent();
        if (rootParent != null) {
            return rootParent.getScrollX();
        }
        // 0 when no BaseVideoTimeLineView ancestor is found.
        return 0;
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (videoClipViewHelper != null) {
            // Full and temporary detaches both call onDetached, and both matching attaches call
            // onAttached.
            videoClipViewHelper.onDetached();
        }
    }

    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (videoClipViewHelper != null) {
            videoClipViewHelper.onAttached();
        }
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (videoClipViewHelper != null) {
            videoClipViewHelper.onAttached();
        }
    }

    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if (videoClipViewHelper != null) {
            videoClipViewHelper.onDetached();
        }
    }

    public int getIndexInParent() {
        VideoClipTimelineBitmapLayout parent = (VideoClipTimelineBitmapLayout) getParent();
        // Linear scan; returns 0 if this view is not found. Requires a
        // VideoClipTimelineBitmapLayout parent.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) == this) {
                return i;
            }
        }
        return 0;
    }

    public long getOriginalDuration() {
        return videoClipViewHelper != null ? videoClipViewHelper.getOriginalDuration() : 0;
    }

    public long getStandardDuration() {
        return videoClipViewHelper != null ? videoClipViewHelper.getStandardDuration() : 0;
    }

    /**
     * 默认是标准的
     */
    public long getStandardClipDuration() {
        // While the trim is unchanged, this returns the helper's exact duration rather than a
        // value converted from the pixel width.
        if (videoClipViewHelper != null && isTrimUnchanged()) {
            return videoClipViewHelper.getStandardDuration();
        }
        return widthToDuration(getLogicWidth());
    }

    /**
     * 时长到宽度的转换
     */
    public long durationToWidth(long duration) {
        if (videoClipViewHelper != null) {
            return videoClipViewHelper.durationToWidth(duration);
        }
        return 0;
    }

    /**
     * 宽度到时长的转换
     */
    public long widthToDuration(int width) {
        if (videoClipViewHelper != null) {
            return videoClipViewHelper.widthToDuration(width);
        }
        return 0;
    }

    private void initDrawTools() {
        // 3dp corner radius; the filled border uses a color resource.
        cornerRadius = DensityUtils.dip2px(getContext(), 3.0f);
        clipBounds = new Rect();
        clipPath = new Path();
        clipRect = new RectF();

        clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPaint.setColor(ResourceUtil.getColor(R.color.ff_85_222222));
        clipPaint.setStyle(Paint.Style.FILL);
    }
}
