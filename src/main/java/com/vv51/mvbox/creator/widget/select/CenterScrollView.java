/*
 * Horizontal selector container: its children are laid out right to left so the last child sits
 * centered, a horizontal drag scrolls them, and on release the child nearest the center is
 * animated into the middle. Taps, drag releases, setSelected and restored state all end in
 * selectPosition, which starts a 150 ms Scroller animation, notifies the OnItemClickListener and
 * records selectedPosition. Scrolling is clamped to the range -minScrollX..0, which is recomputed
 * from child widths after every layout. Until the first layout has finished, setSelected posts its
 * scroll instead of running it at once.
 */
package com.vv51.mvbox.creator.widget.select;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.vv51.mvbox.stat.StatReporter3;

import logging.Logger;

public final class CenterScrollView extends ViewGroup {
    public static final Logger LOG = Logger.create("CenterScrollView");

    public CenterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The paging touch slop is the distance a finger must move before onInterceptTouchEvent
        // takes a gesture away from the children.
        touchSlop = ViewConfiguration
                .get(context).getScaledPagingTouchSlop();
    }

    /**
     * Only the selected index is persisted alongside the superclass state.
     */
    static class SavedState extends AbsSavedState {
        int selectedPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel source) {
            super(source);

            selectedPosition = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeInt(selectedPosition);
        }

        public static final Creator<SavedState> CREATOR
                = new ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);

        state.selectedPosition = selectedPosition;

        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Going through setSelected instead of assigning the field makes the view scroll back to
        // the restored item, or post the scroll if it is not laid out yet, and it also fires the
        // item click callback.
        setSelected(ss.selectedPosition);
    }

    private final Scroller scroller = new Scroller(getContext());
    private final int touchSlop;
    private int downX;
    private int lastX;
    private int downY;
    private int lastY;
    private int minScrollX;
    private int maxScrollX;
    /**
     * When false, both touch handlers consume every event without acting, so no dragging happens
     * and children never receive touches or clicks.
     */
    private boolean canScroll = true;
    /**
     * Set at the end of each onLayout; it is never reset afterwards.
     */
    private boolean laidOut;
    private int selectedPosition;

    private OnItemClickListener itemClickListener;

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindChildClickListeners();
    }

    private void onChildClick(int position, View child) {
        setSelected(position);
    }

    @Override
    public void addView(View child) {
        // Only this single-argument overload rebinds listeners, so children added through other
        // addView overloads get no click listener from this class.
        super.addView(child);
        bindChildClickListeners();
    }

    /**
     * Each listener captures the child's index at the time of binding, and a click selects that
     * index.
     */
    private void bindChildClickListeners() {
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> onChildClick(position, v));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Sums half of the first and last child widths plus the full width of every middle child,
     * which is the distance from the centered last child's center to the first child's center.
     * Example: widths 100, 80 and 120 give 50 + 80 + 60 = 190, so scrollX may range from -190,
     * which centers the first child, to 0, which centers the last.
     */
    private void updateScrollBounds() {
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            total += (i == 0 || i == getChildCount() - 1 ? child.getWidth() / 2 : child.getWidth());
        }
        minScrollX = total;
        maxScrollX = 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Walks from the last child back to the first: the last child is centered horizontally and
        // each earlier one is placed flush against the left edge of the next. All children are
        // bottom-aligned, and left edges may go negative, where they can only be reached by a
        // negative scrollX.
        int right = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (i == getChildCount() - 1) {
                child.layout(
                        getWidth() / 2 - cw / 2,
                        (b - t) - ch,
                        getWidth() / 2 + cw / 2,
                        b - t
                );
                right = getWidth() / 2 - cw / 2;
            } else {
                child.layout(
                        right - cw,
                        (b - t) - ch,
                        right,
                        b - t
                );
                right -= cw;
            }
        }
        // The bounds depend on the laid-out child widths, so they are recomputed only after the
        // children have been positioned.
        updateScrollBounds();
        laidOut = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return true;
        }
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = lastX = (int) ev.getX();
                downY = lastY = (int) ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The distance is measured from the down point, so a slow drag is still
                // intercepted once its total travel passes the slop in either axis.
                int dx = (int) (ev.getX() - downX);
                int dy = (int) (ev.getY() - downY);
                result = Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
                // lastX is updated here so that the first move seen by onTouchEvent scrolls only
                // by the travel made since this event.
                lastX = (int) ev.getX();
                break;
            }
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = lastX = (int) event.getX();
                downY = lastY = (int) event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The scroll amount is the negated delta since the previous event, so the content
                // follows the finger. Example: a 10 px move to the right calls scrollBy(-10, 0),
                // which lowers scrollX and shifts the children right.
                int dx = (int) (event.getX() - lastX);
                scrollBy(-dx, 0);
                lastX = (int) event.getX();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            // A cancel is handled like a release: the nearest child is snapped to the center and
            // the click callback fires, even if no movement happened.
            case MotionEvent.ACTION_UP: {
                int position = findClosestChildIndex();
                scrollToPosition(position);
                break;
            }
        }
        return true;
    }

    /**
     * Compares each child's center in window coordinates with this view's center and keeps the
     * smallest absolute offset; because the comparison is strict, a tie keeps the lower index.
     * With no children it returns 0.
     */
    private int findClosestChildIndex() {
        int minOffsetX = Integer.MAX_VALUE;
        int[] self = new int[2];
        getLocationInWindow(self);
        int center = self[0] + getWidth() / 2;
        int closestPosition = 0;
        for (int i = 0; i < getChildCount(); i++) {
            int[] position = new int[2];
            getChildAt(i).getLocationInWindow(position);
            int childCenter = position[0] + getChildAt(i).getWidth() / 2;
            int offset = childCenter - center;
            if (Math.abs(offset) < Math.abs(minOffsetX)) {
                minOffsetX = offset;
                closestPosition = i;
            }
        }
        LOG.log("getScrollX(): " + getScrollX() + ", " + closestPosition + ", " + minOffsetX + ", " + 0);
        return closestPosition;
    }

    /**
     * scrollBy and the snap animation both pass through here, so every scroll is clamped. Example:
     * with minScrollX 190, a request of -250 becomes -190 and a request of 30 becomes 0.
     */
    @Override
    public void scrollTo(int x, int y) {
        LOG.log("scrollTo: " + x + ", " + maxScrollX + ", " + minScrollX + ", " + lastY);
        if (x > maxScrollX) {
            x = maxScrollX;
        }
        if (x < -minScrollX) {
            x = -minScrollX;
        }
        super.scrollTo(x, y);
    }

    /**
     * Called during drawing; each frame advances the Scroller, applies its position, and calls
     * invalidate to request the next frame until the animation ends.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            LOG.log(scroller.getCurrX() + ", " + scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Each call restarts the Scroller from the current scrollX, replacing any snap animation that
     * is still running.
     */
    private void startScrollBy(int offset) {
        scroller.startScroll(getScrollX(), 0, offset, 0, 150);
        invalidate();
    }

    /**
     * Returns the child's center minus this view's center, which is how far scrollX must change to
     * center that child. Example: a child center of 300 and a view center of 200 give 100, so
     * scrolling by +100 moves the child left into the middle. If no child exists at that index, it
     * reports a stack trace and returns 0, so no scroll happens.
     */
    private int computeCenterOffset(int position) {
        int[] self = new int[2];
        getLocationInWindow(self);
        int center = self[0] + getWidth() / 2;
        int[] pos = new int[2];
        View childview = getChildAt(position);
        if (childview == null) { // 没有LayOut完成
            logStackTrace();
            return 0;
        }
        childview.getLocationInWindow(pos);
        int childCenter = pos[0] + childview.getWidth() / 2;
        return childCenter - center;
    }

    private void scrollToPosition(int position) {
        selectPosition(position, true);
    }

    /**
     * The scroll starts and the listener is called before selectedPosition is updated; with
     * dispatchClick false, the view only scrolls and records the position.
     */
    public void selectPosition(int position, boolean dispatchClick) {
        startScrollBy(computeCenterOffset(position));
        if (dispatchClick) {
            dispatchItemClick(position);
        }
        selectedPosition = position;
    }

    /**
     * getChildAt returns null for an index outside the child range, and that null is passed on to
     * the listener.
     */
    public void dispatchItemClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, getChildAt(position), position);
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The position is recorded at once, so saved state and setVisibility see it even while the
     * scroll is still deferred. Each call also logs a full stack trace.
     */
    public void setSelected(int position) {
        selectedPosition = position;
        long now = System.currentTimeMillis();
        LOG.log("setSelected: " + now + ", " + position + ", " + laidOut + ", " + Logger.getStackTraceString(new Throwable()));
        if (laidOut) {
            LOG.log("setSelected true startScrollWithPosition: " + now + ", " + selectedPosition);
            scrollToPosition(position);
        } else {
            // The posted runnable scrolls to the captured position, even if selectedPosition
            // changes before it runs.
            post(() -> {
                LOG.log("setSelected false startScrollWithPosition: " + now + ", " + selectedPosition);
                scrollToPosition(position);
            });
        }
    }

    /**
     * Only a change to VISIBLE re-centers the current selection, in a posted call; this also fires
     * the item click callback again.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            post(() -> {
                setSelected(selectedPosition);
            });
        }
    }

    /**
     * Sends the current stack trace to the StatReporter3 channel named "plus".
     */
    private void logStackTrace() {
        StatReporter3.of("plus").report(Logger.getStackTraceString(new Throwable()));
    }
}
