package com.vv51.mvbox.svideo.views.timeline.videoclip;

import android.content.Context;
import android.util.AttributeSet;

import com.vv51.mvbox.svideo.views.timeline.BaseVideoTimeLineView;

import clip.ClipInfo;
import clip.TransitInfo;

import java.util.List;

/**
 * Base of the clip timeline (the row of clips with transition buttons between them). Its mode says
 * what the row is used for: trimming clips (CLIP), cutting (CUT) or showing only (NOT_BORDER).
 */
public abstract class BaseVideoClipTimeLineView extends BaseVideoTimeLineView {

    public enum Mode {
        CLIP,
        CUT,
        NOT_BORDER
    }

    public Mode mode = Mode.CLIP;

    public BaseVideoClipTimeLineView(Context context) {
        super(context);
    }

    public BaseVideoClipTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoClipTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void resetContent();

    public abstract void recycleContent();

    public abstract void scrollToPlayTime(long playTime);

    public abstract void resetContentState();

    public abstract void onClipRangeChanged(int clipIndex);

    public abstract void onClipDeleted(int clipIndex);

    public abstract VideoClipTimelineView.UndoType resolveUndoType(List<ClipInfo> oldList, List<TransitInfo> transitInfos,
            List<ClipInfo> newList, List<TransitInfo> newTransitInfos);

    public abstract void bindClipInfo(List<ClipInfo> data);

    public abstract void refreshClipViews();

    public abstract long getCurrentPlayTimeInClip();

    public abstract int getCurrentSelectedClipIndex();

    public abstract int getCurrentSelectedTransitionBtnIndex();

    public abstract long getTransitionLeftClipTotalDuration();

    public void setContentEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /** First layout after the adapter is set: the content is enabled and its buttons bound. */
    public void setup() {
        setContentEnabled(true);
        refreshClipViews();
    }

    public void clear() {
        resetContent();
    }

    public void reload(boolean keepSelection) {
        recycleContent();
        if (!keepSelection) {
            resetContentState();
        }
        refreshClipViews();
    }

    public void refreshTransitions() {
        refreshClipViews();
    }

    @Override
    public void refresh() {
        refreshClipViews();
        requestLayout();
    }

    /** Moves the row to the playback position. */
    public void updatePlayTime(long playTime) {
        setPlayTime(playTime);
    }

    @Override
    public void setPlayTime(long playTime) {
        scrollToPlayTime(playTime);
    }

    /** While playing the clips can not be edited. */
    public void setPlaying(boolean playing) {
        setContentEnabled(!playing);
    }

    /** Removes the selected clip from the row and returns its index. */
    public int removeSelectedClip() {
        int index = getCurrentSelectedClipIndex();
        onClipDeleted(index);
        return index;
    }

    @Override
    public void release() {
        resetContent();
        removeAllViews();
    }
}
