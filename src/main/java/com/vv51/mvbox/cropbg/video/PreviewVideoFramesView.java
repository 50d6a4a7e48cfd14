/*
 * Builds a horizontal strip of video thumbnails between two SlideBar handles and turns handle
 * drags into a clip duration and a start frame. Setup is a chain of extractor callbacks.
 * setVideoPath leads to setVideoPathCallback, which requests the frame size; onFrameSizeCalculated
 * sizes the frames and requests the duration; onDurationCalculated fills frameList and installs
 * the adapter. While a handle is dragged, its onMove either scrolls the strip and shrinks the
 * other handle, or reads the gap between the handles; both paths feed applyTempDuration, which
 * reports a clamped duration to the OperateListener. On release, onSlideEnd commits that duration,
 * rebuilds the frames from the chosen start time and animates both handles back to their original
 * widths.
 */
package com.vv51.mvbox.cropbg.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ToastUtil;

import frames.CareGroupTable;
import frames.HomeDataTable;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class PreviewVideoFramesView extends FrameLayout implements VideoFrameExtractor.ChorusDataListener {
    private static Logger logger = Logger.create("PreviewVideoFramesView");

    private VideoFrameExtractor frameExtractor;
    private HomeDataTable frameAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private SlideBar leftSlideBar;
    private SlideBar rightSlideBar;
    private List<CareGroupTable> frameList = new ArrayList<>();
    private OperateListener operateListener;
    /**
     * Left handle width as last changed by a slide. getStartPosition turns its excess into skipped
     * frames, and getStartFrameTime resets it to the original width once it has been used.
     */
    private int lastLeftSlideWidth;
    private int leftSlideOriginalWidth;
    private int rightSlideOriginalWidth;
    /**
     * Width left for frames between the two handles at their original widths; a drag ratio of 1
     * against it means the full adjustedDuration.
     */
    private int canSlideWidth;
    private int frameCount;
    private float frameWidth;
    private float itemHeight;
    private long videoDuration;
    /**
     * Clip length the strip currently spans. It starts at 15000 and is lowered to the video
     * duration in onDurationCalculated when the video is shorter.
     */
    private long adjustedDuration = 15000L;
    /**
     * -1 means unset. Otherwise it holds the start frame time captured before the first left-side
     * scroll of a gesture, so later scrolling in that gesture does not move the committed start.
     */
    private long pendingStartFrameTime = -1;
    private int viewWidth;
    private long maxClipDuration;
    /**
     * Duration proposed by the current drag, already clamped; onSlideEnd commits it.
     */
    private float tempDuration;
    /**
     * Pixel span the current drag maps onto tempDuration. It is reset to canSlideWidth after each
     * gesture, so a new drag starts from ratio 1.
     */
    private int tempOffset;
    /**
     * Limits the limit toast to one per gesture.
     */
    private boolean toastShown;

    public PreviewVideoFramesView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PreviewVideoFramesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Widens the working span by count pixels and converts it to a ratio. For example,
     * canSlideWidth 600 with tempOffset 600 plus 15 gives 1.025.
     */
    private boolean increaseDuration(int count) {
        tempOffset += count;
        float percent = tempOffset * 1.0f / canSlideWidth;
        logger.debug("increaseDuration: ratio=" + percent + ", mTempDuration=" + tempDuration);
        return applyTempDuration(percent);
    }

    /**
     * Scales adjustedDuration by percent and clamps it to the range 1000 to maxClipDuration,
     * returning false when a clamp was needed. Example: 15000 × 1.025 = 15375, which is above a
     * max of 15000, so it becomes 15000 and a tip is shown. The listener is told the clamped value
     * in every case.
     */
    private boolean applyTempDuration(float percent) {
        boolean success = true;
        tempDuration = adjustedDuration * percent;
        long duration = (long) tempDuration;
        if (duration > maxClipDuration) {
            tempDuration = maxClipDuration;
            showTip(getContext().getString(R.string.video_clip_duration_upper_limit, Math.round(maxClipDuration / 1E3f)));
            success = false;
        } else if (duration <= 1000L) {
            tempDuration = 1E3f;
            showTip(getContext().getString(R.string.video_clip_duration_lower_limit));
            success = false;
        }

        if (operateListener != null) {
            operateListener.onDurationChange(tempDuration);
        }

        return success;
    }

    /**
     * Time covered by one thumbnail, e.g. 15000 over 6 frames gives 2500. It relies on frameCount
     * having been set by onFrameSizeCalculated.
     */
    private long getFrameOffset() {
        return adjustedDuration /frameCount;
    }

    /**
     * Rebuilds frameList with one entry per frame offset across the whole video, and returns the
     * index of the entry whose interval holds startFrameTime (0 if none does).
     */
    private int resetDataSet(long startFrameTime) {
        frameList.clear();
        long offsetMs = getFrameOffset();
        // Stored frame times are 1000 times the loop value, so dividing brings startFrameTime back
        // to the loop's scale.
        long time = startFrameTime / 1000L;
        int startPosition = 0;
        int position = 0;
        // Stopping half an offset early drops a final frame that would cover less than half a
        // step. For example, videoDuration 30000 with offset 2500 gives i = 0 to 27500, which is
        // 12 entries.
        for (long i = 0; i < videoDuration - offsetMs /2; i += offsetMs) {
            long offset = time - i;
            // Matches when time lies in [i, i + offset). For example, time 5200 with offset 2500
            // matches i = 5000, which is position 2.
            if (offset >= 0 && offset < offsetMs) {
                startPosition = position;
            }

            long timeMs = 1000L * i;
            CareGroupTable frame = new CareGroupTable(timeMs, position, frameExtractor.getFrameImage(timeMs));
            frameList.add(frame);
            position++;
        }

        logger.debug("resetDataSet: mVideoDuration=" + videoDuration + ", offset=" + offsetMs + ", startFrameTime=" + startFrameTime + ", startPosition=" + startPosition);
        return startPosition;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_preview_video_frames, this);
        recyclerView = findViewById(R.id.video_frames);
        // The scrolling flag makes onScrollEnd fire only after a user drag. The programmatic
        // smoothScrollToPosition in onSlideEnd reaches idle without a dragging state, so it
        // reports nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrolling;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                logger.debug("onScrollStateChanged: " + newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolling = true;
                    if (operateListener != null) {
                        operateListener.onScrollStart();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolling) {
                    scrolling = false;
                    if (operateListener != null) {
                        operateListener.onScrollEnd(getStartFrameTime());
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }
        });
        leftSlideBar = findViewById(R.id.video_production_slide_left_area_plus);
        // Per SlideBar, dx is total travel from touch-down and dy is the last step (previous x
        // minus current x). Dragging this handle leftward scrolls the strip and shrinks the right
        // handle; any other drag re-reads the gap.
        leftSlideBar.setChangeListener(new SlideBar.SlideChangeListener() {
            @Override
            public boolean onMove(int dx, int dy) {
                boolean slideLeft = dx < 0;
                logger.debug("onStartMove: " + dx + ", " + dy);
                return dispatchSlide(slideLeft, dx, dy, rightSlideBar);
            }

            @Override
            public void onChange() {
                onSlideEnd();
            }
        });
        rightSlideBar = findViewById(R.id.video_production_slide_right_area_plus);
        // Mirror of the left handle: dragging rightward scrolls and shrinks the left handle,
        // otherwise the gap is re-read.
        rightSlideBar.setChangeListener(new SlideBar.SlideChangeListener() {
            @Override
            public boolean onMove(int dx, int dy) {
                boolean slideRight = dx > 0;
                logger.debug("onStartMove: " + dx + ", " + dy);
                return dispatchSlide(slideRight, dx, dy, leftSlideBar);
            }

            @Override
            public void onChange() {
                onSlideEnd();
            }
        });
        // Each handle's maximum width subtracts the other's width, keeping both within the screen
        // width together.
        rightSlideBar.setOppositionView(leftSlideBar);
        leftSlideBar.setOppositionView(rightSlideBar);
        itemHeight = getResources().getDimension(R.dimen.video_production_item_height);
    }

    @Override
    public void onDurationCalculated(String input) {
        try {
            videoDuration = Long.parseLong(input);
            logger.debug("calculateVideoDurationCallback: videoDuration - " + videoDuration);
            // Caps the clip at the video length. For example, an 8000 video makes both
            // adjustedDuration and maxClipDuration 8000, so drags cannot exceed it.
            adjustedDuration = Math.min(adjustedDuration, videoDuration);
            maxClipDuration = adjustedDuration;
            if (operateListener != null) {
                operateListener.onPrepare(adjustedDuration);
            }

            resetDataSet(0);
            setupAdapter();
        } catch (Exception e) {
            logger.error("calculateVideoDurationCallback: ", e);
        }
    }

    private void setupAdapter() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        int wInt = Math.round(frameWidth), hInt = Math.round(itemHeight);
        // Centres the frames, e.g. viewWidth 720 with 6 frames of 100 px leaves 60 px on each
        // side.
        int padding = (viewWidth - frameCount *wInt) / 2;
        frameAdapter = new HomeDataTable(frameList, frameExtractor, wInt, hInt, padding);
        recyclerView.setAdapter(frameAdapter);
        // SlideBar ignores touches until clickable, so drags stay off until the strip exists.
        leftSlideBar.setClickable(true);
        rightSlideBar.setClickable(true);
    }

    @Override
    public void onFrameSizeCalculated(String input0, String input1) {
        try {
            int frameWidth = Integer.parseInt(input0);
            int frameHeight = Integer.parseInt(input1);

            // Scales the frame to the item height while keeping its aspect ratio, e.g. 1920×1080
            // at height 60 gives about 106.67.
            this.frameWidth = itemHeight * frameWidth / frameHeight;

            // Rounds to a whole number of frames, then stretches them to fill canSlideWidth
            // exactly. For example, 600 / 106.67 ≈ 5.6, which rounds to 6 frames of 100 px. This
            // needs canSlideWidth from onSizeChanged.
            frameCount = Math.round(canSlideWidth / this.frameWidth);
            this.frameWidth = 1.0f * canSlideWidth / frameCount;

            logger.debug("calculateFrameSizeCallback: " + input0 + ", " + input1 + ", " + this.frameWidth + ", " + itemHeight + ", " + frameCount);
            // The duration is requested only after sizing, because onDurationCalculated and
            // getFrameOffset need frameCount.
            frameExtractor.calculateVideoDuration();
        } catch (Exception e) {
            logger.error("calculateFrameSizeCallback: ", e);
        }
    }

    @Override
    public void setVideoPathCallback(boolean success, Exception e) {
        if (success) {
            frameExtractor.calculateFrameSize();
        } else {
            logger.warn(e, "setVideoPathCallback error");
            if (operateListener != null) {
                // A failed load is reported as onPrepare with 0.
                operateListener.onPrepare(0);
            }
        }
    }

    @Override
    public void onFrameGenerated(int index, String filePath) {
        // Callbacks for indexes past the current list, such as ones left over from before a
        // rebuild shortened it, are dropped.
        if (index >= frameList.size()) {
            logger.info("generateFrameImageCallback: generateFrameImage fail on position - " + index);
            return;
        }

        frameAdapter.notifyFrameGenerated(index);
    }

    private long getStartFrameTime() {
        int startPosition = getStartPosition();
        long startFrameTime = frameList.get(startPosition).getTime();
        logger.debug("getStartFrameTime: startPosition=" + startPosition + ", frameTime=" + startFrameTime + ", mLastLeftSlideWidth=" + lastLeftSlideWidth);
        // After this reset, a later call without new shrinking returns the first visible frame
        // with no extra offset.
        lastLeftSlideWidth = leftSlideOriginalWidth;
        return startFrameTime;

    }

    private int getStartPosition() {
        int position = layoutManager.findFirstVisibleItemPosition();
        // At position 0 the offset is the left handle's growth past its original width; elsewhere
        // one frame width is subtracted. For example, position 0 with lastLeftSlideWidth 260,
        // original 60 and frameWidth 100 gives 200 / 100 = 2 extra frames.
        int offset = position == 0 ? (lastLeftSlideWidth - leftSlideOriginalWidth) : (int) (lastLeftSlideWidth - frameWidth);
        logger.debug("getStartPosition: firstVisibleItemPosition=" + position + ", shadowSlideBarsWidth=" + offset);
        position += (int) (Math.max(offset, 0) / frameWidth);
        return position;
    }

    /**
     * isScroll is the direction flag chosen by the dragged handle's listener; dy, the last step,
     * is used only on the non-scroll path.
     */
    private boolean dispatchSlide(boolean isScroll, int dx, int dy, SlideBar shadowSlideBar) {
        boolean success;
        if (isScroll) {
            success = scrollBar(dx, shadowSlideBar);
        } else {
            success = reduceTempDuration(dy, shadowSlideBar);
        }
        return success;
    }

    private boolean scrollBar(int dx, SlideBar shadowSlideBar) {
        // Each move steps a fixed 15 px in dx's direction, however far the finger moved.
        int dis = dx > 0 ? 15 : -15;
        int count = Math.abs(dis);
        if (!canScroll(shadowSlideBar)) {
            return false;
        }

        // When this fails, tempOffset has already grown by count, but nothing scrolls or shrinks.
        if (!increaseDuration(count)) {
            return false;
        }

        // Captured before the first scroll of a gesture, so the start reflects the strip position
        // before it moved.
        if (shadowSlideBar == leftSlideBar && pendingStartFrameTime == -1) {
            pendingStartFrameTime = getStartFrameTime();
        }
        recyclerView.scrollBy(dis, 0);
        shrinkBar(shadowSlideBar, count);
        return true;
    }

    /**
     * With the right handle as shadow, a frame must be hidden before the first fully visible one;
     * otherwise a frame must be hidden after the last fully visible one.
     */
    private boolean canScroll(SlideBar shadowSlideBar) {
        boolean canScroll;
        if (shadowSlideBar == rightSlideBar) {
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            logger.debug("canScroll: findFirstCompletelyVisibleItemPosition=" + position);
            canScroll = position > 0;
        } else {
            int position = layoutManager.findLastCompletelyVisibleItemPosition();
            logger.debug("canScroll: findLastCompletelyVisibleItemPosition=" + position + ", itemCount=" + layoutManager.getItemCount());
            canScroll = position < layoutManager.getItemCount() - 1;
        }
        return canScroll;
    }

    private void shrinkBar(SlideBar shadowSlideBar, int count) {
        ViewGroup.LayoutParams layoutParams = shadowSlideBar.getLayoutParams();
        // A zero-width handle is left as is, and widths are floored at 0.
        if (layoutParams.width > 0) {
            layoutParams.width = Math.max(0, layoutParams.width - count);
            shadowSlideBar.setLayoutParams(layoutParams);

            if (shadowSlideBar == leftSlideBar) {
                lastLeftSlideWidth = layoutParams.width;
            }
        }
    }

    /**
     * Despite their names, leftBarWidth holds the right handle's left edge and rightBarWidth holds
     * the left handle's right edge.
     */
    private boolean reduceTempDuration(int dy, SlideBar shadowSlideBar) {
        int leftBarWidth = rightSlideBar.getLeft();
        int rightBarWidth = leftSlideBar.getRight();
        lastLeftSlideWidth = rightBarWidth;
        // Once both bars are at least at their original widths, the gap between them is the offset
        int offset;
        // While either handle is narrower than its original width, the gap is not a valid span. In
        // that case tempOffset is moved by the step instead, with the sign depending on which
        // handle is the shadow.
        if (rightBarWidth < leftSlideOriginalWidth || viewWidth - leftBarWidth < rightSlideOriginalWidth) {
            if (shadowSlideBar == leftSlideBar) {
                tempOffset -= dy;
            } else {
                tempOffset += dy;
            }
            offset = tempOffset;
        } else {
            offset = leftBarWidth - rightBarWidth;
        }

        // For example, a gap of 300 over canSlideWidth 600 gives 0.5, turning 15000 into 7500.
        float ratio = offset * 1.0f / canSlideWidth;
        logger.debug("reduceTempDuration: " + rightBarWidth + ", " + leftBarWidth + ", " + offset + ", " + canSlideWidth + ", " + ratio + ", " + tempDuration);
        return applyTempDuration(ratio);
    }

    private void showTip(String tip) {
        if (!toastShown) {
            ToastUtil.showToast(tip);
            toastShown = true;
        }
    }

    private void onSlideEnd() {
        toastShown = false;
        // The next gesture starts from the full span again.
        tempOffset = canSlideWidth;
        long tempDuration = (long) this.tempDuration;
        logger.info("onSlideEnd: mTempDuration=" + this.tempDuration + ", tempDuration=" + tempDuration + ", mAdjustedDuration=" + adjustedDuration);
        // Nothing is rebuilt when tempDuration is still 0 or equals the committed duration.
        if (tempDuration == 0 || tempDuration == adjustedDuration) {
            return;
        }
        adjustedDuration = tempDuration;
        // A start time captured before scrolling wins over re-reading the position; it is cleared
        // for the next gesture.
        long startFrameTime = pendingStartFrameTime != -1 ? pendingStartFrameTime : getStartFrameTime();
        pendingStartFrameTime = -1;
        int startPosition = resetDataSet(startFrameTime);

        // The extractor's frames are reset before the adapter is notified, so items are redrawn
        // for the new times.
        frameExtractor.resetFrames();
        frameAdapter.notifyDataSetChanged();
        logger.debug("onSlideEnd: mAdjustedDuration=" + adjustedDuration + ", startFrameTime=" + startFrameTime + ", startPosition=" + startPosition);

        scaleBack(rightSlideBar);
        scaleBack(leftSlideBar);
        // The scroll and listener call run 300 ms later and are skipped if the view has left the
        // window by then.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!recyclerView.isAttachedToWindow()) {
                    return;
                }

                if (startPosition >= 0 && startPosition < frameAdapter.getItemCount()) {
                    recyclerView.smoothScrollToPosition(startPosition);
                }
                if (operateListener != null) {
                    operateListener.onStartFrameLocated(startFrameTime);
                }
            }
        }, 300);
    }

    /**
     * Animates the handle from its current width to its original one, and starts no animator when
     * they already match.
     */
    private void scaleBack(SlideBar shadowSlideBar) {
        int width = (shadowSlideBar == rightSlideBar) ? rightSlideOriginalWidth : leftSlideOriginalWidth
                ;
        int originWidth = shadowSlideBar.getWidth();
        logger.debug("scaleBack: " + originWidth + ", " + width);
        if (originWidth == width) {
            return;
        }

        ValueAnimator anim = ValueAnimator.ofInt(originWidth, width);
        anim.addUpdateListener(animation -> updateBarWidth(shadowSlideBar, animation));
        anim.start();
    }

    private static void updateBarWidth(SlideBar shadowSlideBar, ValueAnimator animation) {
        int val = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams1 = shadowSlideBar.getLayoutParams();
        layoutParams1.width = val;
        shadowSlideBar.setLayoutParams(layoutParams1);
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public int getCanSlideWidth() {
        return canSlideWidth;
    }

    public int getLeftSlideOriginalWidth() {
        return leftSlideOriginalWidth;
    }

    /**
     * Starts the setup chain, creating a new extractor with this view as its listener on each
     * call.
     */
    public void setVideoPath(String videoPath) {
        frameExtractor = new VideoFrameExtractor(this);
        frameExtractor.setVideoPath(videoPath);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (frameExtractor != null) {
            frameExtractor.release();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the view intercepts every touch, so the list and handles receive none.
        return super.onInterceptTouchEvent(ev) || !isEnabled();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        // Example: w 720 with handles 60 px each gives canSlideWidth 600 and tempOffset 600.
        leftSlideOriginalWidth = lastLeftSlideWidth = leftSlideBar.getMeasuredWidth();
        rightSlideOriginalWidth = rightSlideBar.getMeasuredWidth();
        tempOffset = canSlideWidth = w - leftSlideOriginalWidth - rightSlideOriginalWidth;
        logger.debug("onSizeChanged: " + w + ", " + leftSlideOriginalWidth + ", " + rightSlideOriginalWidth + ", " + canSlideWidth);
        // Handles cannot be dragged narrower than their original widths.
        leftSlideBar.setMinDis(leftSlideOriginalWidth);
        rightSlideBar.setMinDis(rightSlideOriginalWidth);
    }

    /**
     * onPrepare gets the adjusted duration, or 0 on load failure. onDurationChange fires on each
     * drag step, onStartFrameLocated after a committed change, and onScrollStart/onScrollEnd
     * bracket user scrolls.
     */
    public interface OperateListener {
        void onScrollStart();
        void onDurationChange(float duration);
        void onStartFrameLocated(long startTime);
        void onScrollEnd(long startFrameTime);
        void onPrepare(long adjustedDuration);
    }
}
