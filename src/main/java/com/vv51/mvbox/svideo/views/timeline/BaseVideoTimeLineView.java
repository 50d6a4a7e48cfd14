/*
 * Provides the abstract base for a horizontally scrolling video timeline. Subclasses get clips
 * from a TimeLineAdapter, report edits through a TimeLineCallback, and implement the play-time,
 * refresh and release methods. Each scroll change runs through onScrollChanged, which passes the
 * change in horizontal offset to the scrolling-flag logic. It then reposts two delayed tasks on
 * the view's Handler: a hide task after 300 ms and a one-shot scroll-end notification after 100
 * ms. Because each scroll event removes and reposts them, they fire only once scrolling pauses,
 * and both are skipped while getHandler() returns null.
 */
package com.vv51.mvbox.svideo.views.timeline;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.ColorRes;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.svideo.views.timeline.videoclip.VideoClipView;
import com.vv51.mvbox.svideo.views.timeline.videoedit.range.BaseVideoEditorRangeViewLayout;
import com.vv51.mvbox.svideo.views.timeline.videoedit.range.VideoRangeViewDragState;

import java.util.List;

public abstract class BaseVideoTimeLineView extends HorizontalScrollView {

    public interface OnScrollStateChangeListener {
        void onScrollEnd();
    }

    /**
     * Supplies the clip count, frame sizes, colour and per-position binding for the timeline;
     * SimpleTimeLineAdapter derives getHalfFrameWidth from getFrameWidth.
     */
    public interface TimeLineAdapter {
        int getClipCount();

        int getFrameWidth();

        int getHalfFrameWidth();

        @ColorRes
        int getBackgroundColorRes();

        void bindClip(int position, VideoClipView clip);

        BaseVideoEditorRangeViewLayout getRangeLayout();

        VideoEditorTransitionButton createTransitionButton(ViewGroup parent);

        List<clip.ClipInfo> getClipItems();

        void onItemClick(int position, View view);

        boolean isDraggable();

        void updateClip(int position, VideoClipView clip);

        View getHeaderView();
    }

    /**
     * Default adapter: binding goes through updateClip, which does nothing here. The header, range
     * layout and transition button are null, and dragging is off.
     */
    public abstract static class SimpleTimeLineAdapter implements TimeLineAdapter {

        protected Context appContext;

        public SimpleTimeLineAdapter(Context context) {
            // Keeping the application context rather than the one passed in avoids holding on to
            // an Activity.
            this.appContext = context.getApplicationContext();
        }

        @Override
        public int getHalfFrameWidth() {
            // Integer division rounds down, e.g. a 75 px frame gives 37.
            return getFrameWidth() / 2;
        }

        @ColorRes
        @Override
        public int getBackgroundColorRes() {
            return R.color.color_80_EC5244;
        }

        /**
         * Doubles size before the dp-to-px conversion when the segment's clip reports double size;
         * a null segment counts as not doubled, e.g. size 20 converts 40 for a double-size clip
         * and 20 otherwise.
         */
        protected int scaleByClip(editor.EditSegment segment, int size) {
            boolean isClipScale = segment != null && segment.getClip().isDoubleSize();
            return display.DensityUtils.dpToPx(appContext, isClipScale ? size * 2f : size);
        }

        @Override
        public boolean isDraggable() {
            return false;
        }

        @Override
        public void bindClip(int position, VideoClipView clip) {
            // Binding and updating share one path, so overriding updateClip covers both.
            updateClip(position, clip);
        }

        @Override
        public void updateClip(int position, VideoClipView clip) {

        }

        @Override
        public View getHeaderView() {
            return null;
        }

        @Override
        public BaseVideoEditorRangeViewLayout getRangeLayout() {
            return null;
        }

        @Override
        public VideoEditorTransitionButton createTransitionButton(ViewGroup parent) {
            return null;
        }

        @Override
        public void onItemClick(int position, View view) {

        }
    }

    public interface TimeLineCallback {
        void onRangeChanged(long playTime, long startTime);

        void onPlayTimeChanged(long playTime);

        boolean onClipMoved(int fromPos, long fromTimelineTime, int toPos, long toTimelineTime);

        void onTimeLineIdle();

        void onEdgeScroll(boolean isDragLeft, int dragX, int startEdge);

        void onFocusChanged(boolean hasFocus, View relatedView);

        void onClipSelected(int position);

        void onDragStateChanged(VideoRangeViewDragState newDragState, boolean isFocusingLeft, long time);

        void onDragFinished();
    }

    /**
     * Gives empty defaults for every callback except onPlayTimeChanged and onTimeLineIdle, which
     * subclasses must still implement; onClipMoved reports false.
     */
    public abstract static class TimeLineCallbackAdapter implements TimeLineCallback {

        @Override
        public void onRangeChanged(long playTime, long startTime) {

        }

        @Override
        public boolean onClipMoved(int fromPos, long fromTimelineTime, int toPos, long toTimelineTime) {
            return false;
        }

        @Override
        public void onEdgeScroll(boolean isDragLeft, int dragX, int startEdge) {

        }

        @Override
        public void onFocusChanged(boolean hasFocus, View relatedView) {

        }

        @Override
        public void onClipSelected(int position) {

        }

        @Override
        public void onDragStateChanged(VideoRangeViewDragState newDragState, boolean isFocusingLeft, long time) {

        }

        @Override
        public void onDragFinished() {

        }
    }

    private OnScrollStateChangeListener scrollListener;
    /**
     * Upper bound on a scroll step that counts as scrolling; set to the screen width on the first
     * scroll while it is zero or less.
     */
    private int edgeThreshold;
    private final Runnable hideRunnable = () -> hideBar();

    // Notifies the listener once, then drops it
    private final Runnable clearListenerRunnable = new Runnable() {
        @Override
        public void run() {
            // Because the listener is cleared after notifying, each onScrollEnd needs a new
            // setOnScrollStateChangeListener call.
            if (scrollListener != null) {
                scrollListener.onScrollEnd();
                scrollListener = null;
            }
        }
    };

    public BaseVideoTimeLineView(Context context) {
        super(context);
    }

    public BaseVideoTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setCallBack(TimeLineCallback callBack);

    public abstract void setAdapter(TimeLineAdapter adapter);

    public abstract void refresh();

    public abstract long getCurrentPlayTime();

    public abstract void setPlayTime(long playTime);

    public abstract long getSpeedDuration();

    public abstract void release();

    private void scheduleClearListener() {
        if (scrollListener != null) {
            Handler handler = getHandler();
            if (handler == null) {
                return;
            }
            // Removing before reposting restarts the 100 ms timer on every scroll change, so
            // onScrollEnd fires only after 100 ms without scrolling.
            getHandler().removeCallbacks(clearListenerRunnable);
            handler.postDelayed(clearListenerRunnable, 100);
        }
    }

    private void handleScroll(int x, int oldX) {
        if (edgeThreshold <= 0) {
            edgeThreshold = ScreenUtils.getScreenWidth(getContext());
        }
        // A move from 500 to 560 gives 60, which is above 40 and below the screen width, so
        // setScrolling(true). A step of 40 or less, or one of at least the screen width, gives
        // false.
        int distance = Math.abs(oldX - x);
        // 排除小偏移
        setScrolling(distance < edgeThreshold && distance > 40);
        // Posted after setScrolling, which cancels it, so hideBar runs 300 ms after the last
        // scroll change and passes false.
        scheduleHide();
    }

    /**
     * The flag is not read here; overriding subclasses receive true or false from handleScroll and
     * false from hideBar.
     */
    public void setScrolling(boolean isScrolling) {
        cancelHide();
    }

    private void scheduleHide() {
        Handler handler = getHandler();
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 300);
    }

    private void hideBar() {
        setScrolling(false);
    }

    private void cancelHide() {
        Handler handler = getHandler();
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A change in only the vertical offset gives a distance of 0 and still restarts both
        // timers.
        handleScroll(l, oldl);
        scheduleClearListener();
    }

    /**
     * Replaces any pending listener, which is dropped after its first onScrollEnd.
     */
    public void setOnScrollStateChangeListener(OnScrollStateChangeListener listener) {
        scrollListener = listener;
    }
}
