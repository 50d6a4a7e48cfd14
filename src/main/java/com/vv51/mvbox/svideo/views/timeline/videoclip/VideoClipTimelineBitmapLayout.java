/*
 * Keeps the timeline's clip thumbnails in one horizontal row. Clip views sit at even child indices
 * and the transition buttons between them at odd ones, so clip n is child 2n. The selected child
 * index is the shared state: the play-time, scroll and removal methods all start from it, and
 * removeSelectedClip moves it onto a neighbouring clip. Scroll offsets and durations are converted
 * through TimeScaleHelper. The adapter, callback and scroll offset come from the enclosing
 * VideoClipTimelineView, which must be the parent of the parent VideoClipContentView.
 */
package com.vv51.mvbox.svideo.views.timeline.videoclip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.vv51.mvbox.svideo.utils.MaxDurationUtils;
import com.vv51.mvbox.svideo.utils.TimeUtils;
import com.vv51.mvbox.svideo.views.timeline.BaseVideoTimeLineView;

import logging.Logger;

import clip.ClipInfo;

import java.util.List;

import timescale.TimeScaleHelper;

/**
 * 用于存放视频片段缩略图的横向线性布局，子View垂直居中。
 */
public class VideoClipTimelineBitmapLayout extends LinearLayout {

    private final Logger logger = Logger.getLogger(VideoClipTimelineBitmapLayout.class);
    /**
     * Set from removeSelectedClip's removeBorder argument and cleared only by clearPendingRemove.
     */
    private boolean pendingRemove = false;
    /**
     * False only after removeSelectedClip deleted the last clip and moved the selection back to
     * the clip before it.
     */
    private boolean hasNextClip = true; //只是用于标识 删除selected片段后，selected的position是否超过child长度
    private int selectedClipViewIndex = 0;//当前片段索引，是个child序号（中间有个float btn）。

    public VideoClipTimelineBitmapLayout(Context context) {
        this(context, null);
    }

    public VideoClipTimelineBitmapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoClipTimelineBitmapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 所在的时间轴View（父布局的父布局）
     */
    private VideoClipTimelineView getVideoClipTimelineView() {
        // The cast requires this layout to sit exactly two levels inside a VideoClipTimelineView;
        // any other nesting throws ClassCastException.
        return (VideoClipTimelineView) getParent().getParent();
    }

    /**
     * 获取超出最大时长的毫秒数
     */
    public long getExceedDuration(long currentClipDuration) {
        // Returns 0 when there is no adapter or the adapter is not draggable, so the limit applies
        // only to draggable timelines.
        BaseVideoTimeLineView.TimeLineAdapter adapter = getVideoClipTimelineView().getAdapter();
        if (adapter == null)
            return 0;
        if (!adapter.isDraggable())
            return 0;
        logger.e("checkExceedMaxDuration: duration = " + currentClipDuration);
        // Adds the original durations of every clip except the selected one to the candidate
        // duration passed in for the selected clip.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof VideoClipView) {
                if (i == getSelectedClipViewIndex()) {
                    continue;
                }
                VideoClipView clipView = (VideoClipView) child;
                currentClipDuration += clipView.getOriginalDuration();
                logger.e("checkExceedMaxDuration: other duration = " + clipView.getOriginalDuration());
            }
        }
        long maxDuration = MaxDurationUtils.getMaxDuration();
        // Example: with a maximum of 60000 ms, a candidate of 20000 and other clips of 30000 and
        // 15000, the total is 65000, so 5000 is returned. A total exactly at the maximum returns
        // 0.
        if (currentClipDuration >= maxDuration) {
            long exceedDuration = currentClipDuration - maxDuration;
            return exceedDuration;
        }
        return 0;
    }

    public void refreshContent() {
        VideoClipContentView contentView = (VideoClipContentView) getParent();
        contentView.scrollToSelectedClip(this, true);
    }

    public void clearPendingRemove() {
        pendingRemove = false;
    }

    public int getClipLeft(int clipIndex) {
        // A missing index, or a transition button at child 2n, yields 0 instead of a position.
        View clipViewAt = getChildAt(clipIndex * 2);
        if (clipViewAt instanceof VideoClipView) {
            return clipViewAt.getLeft();
        }
        return 0;
    }

    public int getClipRight(int clipIndex) {
        View clipViewAt = getChildAt(clipIndex * 2);
        if (clipViewAt instanceof VideoClipView) {
            return clipViewAt.getRight();
        }
        return 0;
    }

    /**
     * 选中片段的左侧浮标是否处于激活状态
     */
    public boolean isSelectedClipLocked() {
        View clipView = getChildAt(getSelectedClipViewIndex());
        if (clipView instanceof VideoClipView) {
            return ((VideoClipView) clipView).isLeftThumbActive();
        }
        return false;
    }

    public boolean isPendingRemove() {
        return pendingRemove;
    }

    /**
     * 根据滚动位置计算当前播放时间。
     */
    public long getCurrentPlayTime() {
        int selectedClipViewIndex = getSelectedClipViewIndex();
        // Null only when no child exists at the selected index, for example in an empty row; in
        // that case the play time is 0.
        VideoClipView playingClip = (VideoClipView) getChildAt(selectedClipViewIndex);
        if (playingClip == null) {
            return 0;
        }
        int scrollX = getVideoClipTimelineView().getScrollX();
        // Upper bound of the result: the end of the selected clip minus 1. The loop below adds the
        // earlier clips' durations to it.
        long timeInSelfClip = playingClip.getStandardDuration() - 1;
        long timeInOtherClips = 0;
        TimeScaleHelper timeScaleHelper = TimeScaleHelper.getInstance(getContext());

        // Walking the children before the selection, clip durations build the lower bound (the
        // start of the selected clip), and button widths are subtracted from scrollX so that it
        // counts clip pixels only.
        for (int i = 0; i < selectedClipViewIndex; i++) {
            View child = getChildAt(i);
            if (child instanceof VideoClipView) {
                VideoClipView clipView = (VideoClipView) child;
                timeInSelfClip += clipView.getStandardDuration();
                timeInOtherClips += clipView.getStandardDuration();
            } else {
                scrollX -= child.getMeasuredWidth();
            }
        }
        long timeInClip = timeScaleHelper.pxToDuration(scrollX);

        long timestamp = TimeUtils.toPlayTime(getVideoClipTimelineView().getAdapter().getClipItems(), timeInClip);
        // Clamps the mapped time into the selected clip. For example, earlier clips of 3000 and
        // 2000 ms with a 4000 ms selection give a range of 5000 to 8999.
        return Math.max(timeInOtherClips, Math.min(timestamp, timeInSelfClip));
    }

    /**
     * 获取当前滚动位置在选中片段内对应的时间。
     */
    public long getCurrentPlayTimeInClip() {
        int scrollX = getVideoClipTimelineView().getScrollX();
        VideoClipView selectedClip = (VideoClipView) getChildAt(getSelectedClipViewIndex());
        int clipLeft = selectedClip.getLeft();
        // The pixel offset from the selected clip's left edge, shifted by its left point, is
        // converted to a duration.
        int offsetInClip = scrollX - clipLeft + selectedClip.getLeftPoint();
        TimeScaleHelper timeScaleHelper = TimeScaleHelper.getInstance(getContext());
        return timeScaleHelper.pxToDuration(offsetInClip);
    }

    /**
     * 获取选中片段的左侧点
     */
    public int getLeftPoint() {
        VideoClipView selectedClip = (VideoClipView) getChildAt(getSelectedClipViewIndex());
        return selectedClip.getLeftPoint();
    }

    public int getSelectedClipIndex() {
        // Converts the child index to a clip index: child 4 is clip 2, and a button at child 3
        // maps to clip 1.
        return selectedClipViewIndex / 2;
    }

    public int getSelectedClipLeft() {
        View clip = getChildAt(getSelectedClipViewIndex());
        if (clip == null) {
            return 0;
        }
        return clip.getLeft();
    }

    public int getSelectedClipRight() {
        View clip = getChildAt(getSelectedClipViewIndex());
        if (clip == null) {
            return 0;
        }
        return clip.getRight();
    }

    /**
     * 获取当前选中的片段的索引，该索引就是层级关系中的索引，中间会有浮标的父节点的索引
     */
    public int getSelectedClipViewIndex() {
        return selectedClipViewIndex;
    }

    /**
     * 获取所有片段变速后的总时长。
     */
    public long getSpeedDuration() {
        long duration = 0;
        // Sums getStandardClipDuration over the clip views and skips buttons, so an empty row
        // gives 0.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof VideoClipView) {
                VideoClipView clipView = (VideoClipView) child;
                long standardClipDuration = clipView.getStandardClipDuration();
                duration += standardClipDuration;
                logger.e("getSpeedDuration: other duration = " + standardClipDuration);
            }
        }
        return duration;
    }

    public boolean isHasNextClip() {
        return hasNextClip;
    }

    /**
     * 选中片段的右侧浮标是否处于激活状态
     */
    public boolean isSelectedClipSelectable() {
        View clipView = getChildAt(getSelectedClipViewIndex());
        if (clipView instanceof VideoClipView) {
            return ((VideoClipView) clipView).isRightThumbActive();
        }
        return false;
    }

    /**
     * 通知 layout 内的clip片段选中了，并通过回调通知更高层级。
     *
     * @param index      选中的子View索引
     */
    public void notifyClipSelected(int index, boolean isSelfLeft, int area) {
        VideoClipTimelineView videoClipTimelineView = getVideoClipTimelineView();
        // Clears the user-move flag so that the scroll that follows is not reported as a drag.
        videoClipTimelineView.setMoveFromUser(false);
        BaseVideoTimeLineView.TimeLineCallback callBack = videoClipTimelineView.getCallBack();
        if (callBack != null) {
            // Divides by 2 to pass on a clip index rather than a child index.
            callBack.onEdgeScroll(isSelfLeft, index / 2, area);
        }
    }

    /**
     * 重新更新片段的素材信息
     */
    public void rebindClipInfo(List<ClipInfo> datas) {
        // clipViewIndexes gathers the child indices of the clip views in order, and flag[0] counts
        // them.
        int[] clipViewIndexes = new int[datas.size()];
        final int[] flag = {0};
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            if (child instanceof VideoClipView) {
                if (flag[0] < datas.size()) {
                    clipViewIndexes[flag[0]++] = i;
                } else {
                    logger.e("rebindClipInfo: size not match");
                    return;
                }
            }
        }

        for (int i = 0; i < flag[0]; i++) {
            VideoClipView clipView = (VideoClipView) getChildAt(clipViewIndexes[i]);
            clipView.getVideoClipViewHelper().updateClipInfo(datas.get(i));
        }
    }

    /**
     * 删除当前选中的片段。
     *
     * @param removeBorder 是否标记为待移除。
     * @return 返回删除的片段的索引。
     */
    public int removeSelectedClip(boolean removeBorder) {
        int count = getChildCount();
        if (count == 0) {
            return -1;
        }
        int selectedIndex = getSelectedClipViewIndex();
        int clipIndex = selectedIndex / 2;
        // When the selected child is not a clip view, nothing is removed and clipIndex is still
        // returned.
        View clip = getChildAt(selectedIndex);
        if (clip instanceof VideoClipView) {
            if (count == 1) {
                removeAllViews();
                return 0;
            }
            // The button at child 1 is removed first, leaving the next clip at child 1. After the
            // clip at 0 is removed, the selection at 0 already points at the former second clip.
            if (selectedIndex == 0) {//如果是最左侧
                //第一个，直接删除
                hasNextClip = true;
                removeViewAt(selectedIndex + 1);
            } else {
                // Otherwise the button before the clip is removed, which shifts the clip down to
                // selectedIndex - 1.
                selectedIndex = selectedIndex - 1;
                setSelectedClipViewIndex(selectedIndex);
                removeViewAt(selectedIndex);
                selectedIndex = getSelectedClipViewIndex();
                // Trace with C0 B1 C2 B3 C4 and C2 selected: B1 goes, leaving C0 C2 B3 C4. Index 1
                // is not last, so the selection becomes 2, and once C2 is removed it points at C4.
                // With C0 B1 C2 and C2 selected, the clip is last, so the selection falls back to
                // C0 and hasNextClip becomes false.
                if (selectedIndex == getChildCount() - 1) {
                    setSelectedClipViewIndex(selectedIndex - 1);
                    this.hasNextClip = false;
                } else {
                    setSelectedClipViewIndex(selectedIndex + 1);
                    this.hasNextClip = true;
                }
            }
            this.pendingRemove = removeBorder;
            // Removes the clip itself, which sits at selectedIndex in both branches.
            removeViewAt(selectedIndex);
        }
        // Returns the clip index of the selection before removal, or 0 when the row held a single
        // child.
        return clipIndex;
    }

    /**
     * 根据播放时间计算滚动位置。
     */
    public int getScrollXByPlayTime(long timestamp) {
        logger.e("updatePlayTime: timestamp = " + timestamp);
        // Reverses getCurrentPlayTime: play time becomes timeline time, then pixels, and the
        // widths of the buttons before the selected child are added back.
        long playTime = TimeUtils.toTimelineTime(getVideoClipTimelineView().getAdapter().getClipItems(), timestamp);
        int selectedClipViewIndex = getSelectedClipViewIndex();
        int scrollX = TimeScaleHelper.getInstance(getContext()).durationToPx(playTime);
        // Only the buttons before the selected child are added, whichever clip the timestamp falls
        // in.
        for (int i = 0; i < selectedClipViewIndex; i++) {
            View child = getChildAt(i);
            if (!(child instanceof VideoClipView)) {
                scrollX += child.getMeasuredWidth();
            }
        }
        return scrollX;
    }

    /**
     * 更新当前播放时间并通知回调
     *
     * @param index                  子View索引
     * @param selectedClipPlayTime   选中片段内的播放时间
     */
    public void updateCurrentPlayTime(int index, long selectedClipPlayTime) {
        logger.e("updateCurrentPlayTime: index = " + index + " , selectedClipPlayTime = " + selectedClipPlayTime);
        VideoClipTimelineView videoClipTimelineView = getVideoClipTimelineView();
        // The time text changes only in CLIP mode.
        videoClipTimelineView.setCurrentTimeViewText();
        videoClipTimelineView.setMoveFromUser(false);
        BaseVideoTimeLineView.TimeLineCallback callBack = videoClipTimelineView.getCallBack();
        if (callBack != null) {
            long timestamp = 0;
            // Sums the clip views before child index. For example, index 4 with clips of 3000 and
            // 2000 ms and 500 ms into the selected clip reports 5500.
            for (int i = 0; i < index; i++) {
                View child = getChildAt(i);
                if (child instanceof VideoClipView) {
                    timestamp += (((VideoClipView) child).getStandardDuration());
                }
            }
            callBack.onPlayTimeChanged(timestamp + selectedClipPlayTime);
        }
    }

    /**
     * No bounds check is made; callers pass child indices, for example 2k for clip k.
     */
    public void setSelectedClipViewIndex(int selectedClipViewIndex) {
        this.selectedClipViewIndex = selectedClipViewIndex;
    }
}
