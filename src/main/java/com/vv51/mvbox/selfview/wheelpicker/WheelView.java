/*
 * Draws the adapter's texts as rows centred on the current item and turns drags and flings into a
 * pixel offset that moves the rows. Touch events go to a GestureDetector, and drag distances and
 * each frame of a Scroller fling feed doScroll. doScroll turns whole item heights into
 * current-item changes and keeps the remainder as offset. When a drag is released or a fling runs
 * out, justify snaps to the nearest row and ends the scroll. Changing listeners hear each change
 * of current item, and scrolling listeners hear one start and one finish per scroll.
 */
package com.vv51.mvbox.selfview.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the adapter's items scroll by drag and fling, the one in the middle is
 * the current item, and it snaps to an item when the scrolling stops. A cyclic wheel goes round
 * from the last item to the first.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_TEXT_SIZE_SP = 16;

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    private boolean boldWhenSelect;
    private int textSize;
    private int itemHeight;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Pixels the rows are drawn below (positive) or above (negative) their rest positions;
     * doScroll keeps it under one item height in size.
     */
    private int scrollingOffset;
    /**
     * The fling's previous Y, so each frame passes only the pixels moved since the last one.
     */
    private int lastScrollY;
    /**
     * Makes the scrolling listeners hear one start and one finish per scroll, though onScroll
     * calls startScrolling on every move.
     */
    private boolean isScrollingPerformed;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textSize = (int) (DEFAULT_TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#FFE5E5E5"));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Resets the position without telling the changing listeners.
        currentItem = 0;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        requestLayout();
        invalidate();
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        requestLayout();
        invalidate();
    }

    public void setBoldWhenSelect(boolean boldWhenSelect) {
        this.boldWhenSelect = boldWhenSelect;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps an out-of-range index of a cyclic wheel: with 10 items, -1 becomes 9 and 12
            // becomes 2; a wheel that is not cyclic ignores it.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        return itemHeight > 0 ? itemHeight : textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        itemPaint.setTextSize(textSize);
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        // Width allows two widths of "0" per character of the longest item, with at least one
        // character; a 9-pixel digit and 4 characters give 72 pixels plus padding.
        int width = (int) (itemPaint.measureText("0") * Math.max(maxLength, 1)) * 2
                + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int h = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines frame the middle row; they are drawn before the empty check so an empty
        // wheel still shows them.
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, linePaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, linePaint);
        if (count == 0) {
            return;
        }
        itemPaint.setTextSize(textSize);
        // One row more than half on each side, so rows sliding in by the offset are drawn: 5
        // visible items draw i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            boolean selected = i == 0;
            itemPaint.setColor(selected ? Color.parseColor("#FF333333") : Color.parseColor("#FF999999"));
            itemPaint.setTypeface(selected && boldWhenSelect ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Subtracting half of descent plus ascent moves the baseline so the text's middle sits
            // on the row's middle.
            float y = centerY + i * h + scrollingOffset - (itemPaint.descent() + itemPaint.ascent()) / 2;
            canvas.drawText(text, centerX, y, itemPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        // When a release is not taken as a fling, the detector returns false and justify snaps the
        // wheel; a fling snaps when its runnable ends.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /**
     * Moves the wheel by delta pixels: whole items change the current item, the rest stays as
     * offset. A wheel that is not cyclic stops at its ends.
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int h = getItemHeight();
        // Integer division rounds toward zero, so with 64-pixel rows an offset of 150 moves the
        // current item back 2 and leaves 22, and -150 moves it forward 2 and leaves -22.
        int steps = scrollingOffset / h;
        int pos = currentItem - steps;
        int count = getItemsCount();
        boolean atEnd = false;
        // A wheel that is not cyclic stops at the first or last item and drops the offset, so it
        // cannot be dragged past its end.
        if (!cyclic && (pos < 0 || pos >= count)) {
            pos = pos < 0 ? 0 : count - 1;
            atEnd = true;
        }
        setCurrentItem(pos);
        scrollingOffset = atEnd ? 0 : scrollingOffset - steps * h;
        invalidate();
    }

    /**
     * Snaps to the nearest item once the scrolling ends.
     */
    private void justify() {
        int h = getItemHeight();
        // Past half a row, the wheel rolls on to the next row: with 64-pixel rows an offset of 40
        // scrolls 24 more, reaching 64, which moves back one item; -40 scrolls -24 and moves
        // forward one. Smaller offsets just drop to zero.
        if (Math.abs(scrollingOffset) > h / 2) {
            doScroll(scrollingOffset > 0 ? h - scrollingOffset : -h - scrollingOffset);
        }
        scrollingOffset = 0;
        invalidate();
        finishScrolling();
    }

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                doScroll(y - lastScrollY);
                lastScrollY = y;
                // Runs again on the UI thread's next turn until the scroller reports the fling
                // done.
                post(this);
            } else {
                justify();
            }
        }
    };

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops a running fling and its pending step, so the finger catches the wheel.
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
                removeCallbacks(flingStep);
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the old position minus the new, so it is negated: dragging down gives a
            // positive delta.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            lastScrollY = 0;
            // The fling starts at 0 with bounds about a billion pixels either way, so it ends by
            // slowing down rather than at a bound.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF / 2, 0x7FFFFFFF / 2);
            post(flingStep);
            return true;
        }
    };
}
