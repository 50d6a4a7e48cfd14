/*
 * Hosts the scrolling clip timeline. setAdapter builds a VideoClipContentView holding the
 * thumbnail row and its overlay layers, fills the row from the adapter, and clip edits and undo
 * results are then forwarded into that row. Scroll changes drive clip selection, and drag-caused
 * scrolls also report play time through the callback; programmatic scroll paths clear moveFromUser
 * first so they stay silent. Most public methods use contentView without a null check, so
 * setAdapter must run first. resolveUndoType compares old and new clip lists to pick the single
 * incremental view update that matches an undo.
 */
package com.vv51.mvbox.svideo.views.timeline.videoclip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vv51.mvbox.svideo.utils.SVideoClipInfoDiffUtil;
import com.vv51.mvbox.svideo.views.timeline.BaseVideoTimeLineView;
import com.vv51.mvbox.util.Pair2;

import logging.Logger;

import clip.ClipInfo;
import clip.TransitInfo;

import timescale.TimeScaleHelper;

import java.util.List;

public class VideoClipTimelineView extends BaseVideoClipTimeLineView {

    private BaseVideoTimeLineView.TimeLineAdapter adapter;
    private BaseVideoTimeLineView.TimeLineCallback callBack;
    private final Logger logger = Logger.getLogger(VideoClipTimelineView.class);
    /**
     * Set by an ACTION_MOVE in dispatchTouchEvent and cleared by the programmatic scroll paths, so
     * onScrollChanged reports play time for drags only.
     */
    private boolean moveFromUser;
    /**
     * The last scroll offset reported to the callback, or -1 when none is held, in which case the
     * next drag always reports.
     */
    private int lastScrollX = -1;

    public VideoClipTimelineView(Context context) {
        super(context);
    }
    private VideoClipContentView contentView;

    /**
     * 重新绑定指定片段并刷新其布局。
     */
    private void updateClipViewAt(final int clipIndex) {
        // Clip n is child 2n; nothing happens if that child is a transition button or missing.
        View child = contentView.getMixTimeLine().getChildAt(clipIndex * 2);
        if (child instanceof VideoClipView) {
            VideoClipView clipView = (VideoClipView) child;
            adapter.bindClip(clipIndex, clipView);
            // The width limit is reset and a relayout requested so the view takes the rebound
            // clip's new length.
            clipView.resetMaxWidth();
            clipView.requestLayout();
        }
    }

    private void applyModeToViews() {
        // CUT and NOT_BORDER both disable and hide the range seek bar, hide the exceeded-time mask
        // and hide the time text; they differ only in whether the frame view shows. CLIP only
        // turns the time text on and leaves the other layers as they are.
        if (mode == Mode.CUT) {
            VideoClipRangeSeekBar rangeSeekBar = contentView.getRangeSeekBar();
            rangeSeekBar.setEnableDragging(false);
            rangeSeekBar.applyMode(mode);
            rangeSeekBar.setVisibility(INVISIBLE);
            contentView.getVideoClipFrameView().setVisibility(VISIBLE);
            contentView.getExceededTimeMaskView().setVisibility(GONE);
            contentView.setShowTimeTextView(false);
        } else if (mode == Mode.CLIP) {
            contentView.setShowTimeTextView(true);
        } else if (mode == Mode.NOT_BORDER) {
            VideoClipRangeSeekBar rangeSeekBar = contentView.getRangeSeekBar();
            rangeSeekBar.setEnableDragging(false);
            rangeSeekBar.applyMode(mode);
            rangeSeekBar.setVisibility(INVISIBLE);
            contentView.getVideoClipFrameView().setVisibility(GONE);
            contentView.getExceededTimeMaskView().setVisibility(GONE);
            contentView.setShowTimeTextView(false);
        }
    }

    /**
     * 初始化
     */
    private void initContentView() {
        // Runs once. setAdapter calls it every time, even with a null adapter, so the content view
        // exists without clips.
        if (contentView != null) {
            return;
        }
        contentView = new VideoClipContentView(getContext());
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(containerParams);
        //开启子view裁剪
        contentView.setClipChildren(true);
        addView(contentView);
        contentView.addMixTimeLine();
        contentView.addFrameView();
        contentView.addExceededTimeMask();
        contentView.addRangeSeekBar();
        contentView.addTimeTextView();
        contentView.addTimeBaseLine();
    }

    /**
     * 添加片段视图
     */
    private void addVideoClips() {
        // The float buttons are recycled and the row emptied before rebuilding, so repeated
        // setAdapter calls do not stack views.
        contentView.recycleFloatBtns();
        VideoClipTimelineBitmapLayout mixLayout = contentView.getMixTimeLine();
        mixLayout.removeAllViews();
        logger.e("addVideoClips: count = " + adapter.getClipCount());
        for (int i = 0; i < adapter.getClipCount(); i++) {
            contentView.addClipView(i, adapter);
        }
        if (adapter.getClipCount() > 0) {
            // The selection is not reset here, so it keeps the child index selected before the
            // rebuild.
            int selectedClipViewIndex = mixLayout.getSelectedClipViewIndex();

            View clipView = mixLayout.getChildAt(selectedClipViewIndex);
            // The range seek bar reports to the selected child only when that child implements its
            // listener.
            if (clipView instanceof VideoClipRangeSeekBar.OnRangeSeekBarChangeListener) {
                VideoClipRangeSeekBar rangeSeekBar = contentView.getRangeSeekBar();
                rangeSeekBar.setOnRangeSeekBarChangeListener((VideoClipRangeSeekBar.OnRangeSeekBarChangeListener) clipView);
            }
        }
    }

    private void scrollByDividerWidth() {
        int dividerWidth = contentView.getDividerWidth();
        logger.e("notifyClipSplit: divider width = " + dividerWidth);
        if (dividerWidth > 0) {
            // Scrolls by half the divider width; a width of 0 or less leaves the scroll unchanged.
            scrollBy(dividerWidth / 2, 0);
        }
    }

    private void scrollToClip(int clipIndex) {
        int scrollX = contentView.getMixTimeLine().getClipLeft(clipIndex);
        logger.e("notifyClipsRevert: scrollX = " + scrollX);
        smoothScrollTo(scrollX, 0);
    }

    private void scrollToClipRange(SVideoClipInfoDiffUtil.ClipRangeType type, int clipIndex) {
        if (type == SVideoClipInfoDiffUtil.ClipRangeType.LEFT) {
            int scrollX = contentView.getMixTimeLine().getClipLeft(clipIndex);
            logger.e("notifyClipsRevert: scrollX = " + scrollX);
            smoothScrollTo(scrollX, 0);
        } else {
            TimeScaleHelper timeScaleHelper = TimeScaleHelper.getInstance(getContext());
            // For a right-side change, the clip's right edge ends up the pixel width of 10000 ms
            // to the right of the scroll position.
            int scrollX = contentView.getMixTimeLine().getClipRight(clipIndex) - timeScaleHelper.durationToPx(10000);
            logger.e("notifyClipsRevert: scrollX = " + scrollX);
            smoothScrollTo(scrollX, 0);
        }
    }

    /**
     * 设置播放状态。
     */
    public void setPlayingState(boolean play) {
        contentView.updateSeekBarVisibility(play);
    }

    public void pause() {
        if (contentView != null) {
            contentView.registerClipHelpers();
        }
    }

    /**
     * Deletes the selected clip, marking it pending removal, and returns whatever
     * deleteSelectedClip returns.
     */
    public int getFloatBtnIndex() {
        return contentView.deleteSelectedClip(true);
    }

    /**
     * 更新时间文本
     */
    public void refreshTimeText() {
        contentView.updateTimeText();
    }

    @Override
    public void resetContent() {
        if (contentView != null) {
            contentView.releaseClipHelpers();
        }
    }

    @Override
    public void recycleContent() {
        if (contentView != null) {
            contentView.refreshClipHelpers();
        }
    }

    @Override
    public void scrollToPlayTime(long playTime) {
        // Cleared before scrollTo so the resulting onScrollChanged does not echo the time back to
        // the callback.
        moveFromUser = false;
        VideoClipTimelineBitmapLayout mixTimeLine = contentView.getMixTimeLine();
        int scrollX = mixTimeLine.getScrollXByPlayTime(playTime);
        scrollTo(scrollX, 0);
    }

    @Override
    public void setContentEnabled(boolean enabled) {
        super.setContentEnabled(enabled);
        if (contentView != null) {
            contentView.updateThumbImages(enabled);
        }
    }

    @Override
    public void resetContentState() {
        contentView.resetFloatBtnSelection();
    }

    @Override
    public void onClipRangeChanged(int clipIndex) {
        VideoClipTimelineBitmapLayout mixTimeLine = contentView.getMixTimeLine();
        // The selected child is the clip that was split; it is rebound with the first part's data,
        // and the cast requires the selection to be on a clip view.
        VideoClipView clipView = (VideoClipView) mixTimeLine.getChildAt(mixTimeLine.getSelectedClipViewIndex());
        adapter.bindClip(clipIndex, clipView);
        clipView.resetMaxWidth();
        clipView.requestLayout();

        //添加分割出的后一个片段
        int addedClipIndex = clipIndex + 1;
        contentView.appendClip(addedClipIndex, adapter);
        refreshClipViews();
        // Posted so the scroll runs after the appended clip has been laid out.
        post(() -> {
            scrollByDividerWidth();
        });
    }

    @Override
    public void onClipDeleted(int clipIndex) {
        // Deletes the selected clip through the content view, then rebinds the float buttons to
        // the shortened row.
        getFloatBtnIndex();
        refreshClipViews();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        contentView.layoutTimeBaseLine(false, false, 0);

        contentView.selectClipAt(l, oldl);
        // Reports only drags that reach a new offset; lastScrollX prevents a second report for the
        // same offset.
        if (callBack != null && moveFromUser && lastScrollX != l) {
            lastScrollX = l;
            long timestamp = contentView.getMixTimeLine().getCurrentPlayTime();
            callBack.onPlayTimeChanged(timestamp);
        } else {
            // A silent scroll to a new offset resets lastScrollX, so the next drag reports even if
            // it lands on a previously reported offset.
            if (lastScrollX != l) {
                lastScrollX = -1;
            }
        }
    }

    @Override
    public UndoType resolveUndoType(List<ClipInfo> oldList, List<TransitInfo> transitInfos, List<ClipInfo> newList, List<TransitInfo> newTransitInfos) {
        // Checks run in the order split, deletion, range change, transition, and the first match
        // decides. Lists that differ in several ways are handled as the first kind found.
        int splitClipIndex = SVideoClipInfoDiffUtil.findSplitClipIndex(oldList, newList);
        if (splitClipIndex != -1) { //分割撤销
            logger.e("notifyClipsRevert: 分割 index = " + splitClipIndex);
            //取完选中片段的右边界后，删除该片段
            contentView.getMixTimeLine().setSelectedClipViewIndex(splitClipIndex * 2);
            int scrollX = contentView.getMixTimeLine().getSelectedClipRight();
            contentView.deleteSelectedClip(false);
            //通知调整clip view的长度
            updateClipViewAt(contentView.getMixTimeLine().getSelectedClipIndex());
            logger.e("notifyClipsRevert: scrollX = " + scrollX);
            // Scrolls to the recorded right edge, the former split point.
            smoothScrollTo(scrollX, 0);
            //重新绑定浮标
            contentView.bindFloatBtns(adapter);
            return UndoType.SPLIT;
        } else {
            int removedClipIndex = SVideoClipInfoDiffUtil.findRemovedClipIndex(oldList, newList);
            if (removedClipIndex != -1) {
                logger.e("notifyClipsRevert: 删除 clipIndex = " + removedClipIndex);
                // Restores the removed clip's view at its old index; the scroll to its left edge
                // is posted until after layout.
                contentView.appendClip(removedClipIndex, adapter);
                post(() -> scrollToClip(removedClipIndex));
                contentView.bindFloatBtns(adapter);
                return UndoType.DEL;
            } else {
                Pair2<Integer, SVideoClipInfoDiffUtil.ClipRangeType> result = SVideoClipInfoDiffUtil.findClipRangeChange(oldList, newList);
                if (result != null) {
                    int index = result.getFirst();
                    SVideoClipInfoDiffUtil.ClipRangeType type = result.getSecond();
                    logger.e("notifyClipsRevert: 调整片段长度 index = " + index);
                    //修改此片段长度
                    updateClipViewAt(index);
                    // The 16 ms delay lets the layout requested by updateClipViewAt run before the
                    // clip edge is read.
                    contentView.postDelayed(() -> scrollToClipRange(type, index), 16);
                    return UndoType.CLIP_LEN;
                } else if (SVideoClipInfoDiffUtil.isClipInfoChanged(transitInfos, newTransitInfos)) {
                    logger.e("notifyClipsRevert: 转场");
                    contentView.bindFloatBtns(adapter);
                    return UndoType.TRANSIT;
                }
                return UndoType.NOTHING;
            }
        }
    }

    /**
     * 更新片段的素材信息。
     */
    @Override
    public void bindClipInfo(List<ClipInfo> data) {
        //重新绑定
        if (data == null || data.isEmpty()) {
            // Null or empty data leaves the views unchanged.
            return;
        }
        contentView.getMixTimeLine().rebindClipInfo(data);
    }

    @Override
    public void refreshClipViews() {
        contentView.bindFloatBtns(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down tells the callback the timeline is idle, and any move marks the following
        // scrolls as user-driven.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (callBack != null) {
                callBack.onTimeLineIdle();
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            moveFromUser = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置适配器
     */
    @Override
    public void setAdapter(BaseVideoTimeLineView.TimeLineAdapter adapter) {
        // The content view is created even for a null adapter, but mode and clips are applied only
        // when an adapter is given.
        initContentView();
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;
        applyModeToViews();
        addVideoClips();
    }

    public BaseVideoTimeLineView.TimeLineAdapter getAdapter() {
        return adapter;
    }

    public BaseVideoTimeLineView.TimeLineCallback getCallBack() {
        return callBack;
    }

    @Override
    public long getCurrentPlayTime() {
        return contentView.getMixTimeLine().getCurrentPlayTime();
    }

    @Override
    public long getCurrentPlayTimeInClip() {
        return contentView.getMixTimeLine().getCurrentPlayTimeInClip();
    }

    /**
     * 获取当前正在选中的片段，该片段索引是不带有浮标按钮的索引。
     */
    @Override
    public int getCurrentSelectedClipIndex() {
        return contentView.getMixTimeLine().getSelectedClipIndex();
    }

    /**
     * 获取被选中的转场索引。
     */
    @Override
    public int getCurrentSelectedTransitionBtnIndex() {
        return contentView.getFloatBtnSelectedIndex();
    }

    @Override
    public long getSpeedDuration() {
        return contentView.getMixTimeLine().getSpeedDuration();
    }

    /**
     * 获取转场左侧已确定的片段总共时长
     */
    @Override
    public long getTransitionLeftClipTotalDuration() {
        int index = contentView.getFloatBtnSelectedIndex();
        long length = 0;
        // Float button n sits at child 2n + 1, so children 0 to 2n hold clips 0 to n. For example,
        // button 1 sums clips 0 and 1.
        for (int i = 0; i <= index * 2; i++) {
            View vi = contentView.getMixTimeLine().getChildAt(i);
            if (vi instanceof VideoClipView) {
                length += ((VideoClipView) vi).getStandardDuration();
            }
        }
        return length;
    }

    @Override
    public void setCallBack(BaseVideoTimeLineView.TimeLineCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * CLIP模式下更新时间文本。
     */
    public void setCurrentTimeViewText() {
        // The time text updates only in CLIP mode; applyModeToViews hides it in CUT and
        // NOT_BORDER.
        if (mode == Mode.CLIP) {
            contentView.updateTimeText();
        }
    }

    public void setMoveFromUser(boolean moveFromUser) {
        this.moveFromUser = moveFromUser;
    }

    public void setPlay(boolean play) {
        contentView.updateSeekBarVisibility(play);
    }

    public VideoClipTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoClipTimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The outcome of resolveUndoType, naming which incremental update was applied. NOTHING means
     * no difference was recognised and the views were left as they were.
     */
    public enum UndoType {
        NOTHING, 
        TRANSIT,
        SPLIT,
        DEL,
        CLIP_LEN,
    }

}
