package com.vv51.mvbox.svideo.views.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.AnonymousRelationshipTable;

import java.util.List;

/**
 * A list shown as a wheel: {@code wheelSize} rows high, the selected row held in the middle (the
 * list is padded by half its height less half a row above and below, so the first and last rows
 * can reach the middle too) and drawn in the style's selected colour, the others in its text
 * colour. A drag that comes to rest selects the row in the middle; a tap selects the row tapped
 * (when click-to-position is on) and reports the tap. Positions are rows of the wheel's data; when
 * the first row is a placeholder ({@code positionOneCanClick} false) it can't be tapped and the
 * positions of the caller's data list are one less.
 */
public class WheelView<T> extends ListView {

    /** The wheel's decoration: none draws no lines or shade over the rows. */
    public enum Skin {
        None
    }

    public static class WheelViewStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
    }

    public interface OnWheelItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(boolean user, int position, T item);
    }

    public interface OnWheelTouchListener {
        void onTouchEnd();

        void onTouchStart();
    }

    private AnonymousRelationshipTable<T> wheelAdapter;
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin = Skin.None;
    private int wheelSize = 3;
    private int rowHeight;
    private int currentPosition;
    private boolean clickToPosition;
    private boolean positionOneCanClick = true;
    private boolean userScrolling;
    private OnWheelItemClickListener<T> clickListener;
    private OnWheelItemSelectedListener<T> selectedListener;
    private OnWheelTouchListener touchListener;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setClipToPadding(false);
        super.setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolling = true;
                } else if (scrollState == SCROLL_STATE_IDLE && userScrolling) {
                    userScrolling = false;
                    select(middlePosition(), true, true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setWheelAdapter(AnonymousRelationshipTable<T> adapter) {
        wheelAdapter = adapter;
        super.setAdapter(adapter);
    }

    public void setWheelData(List<T> list) {
        if (wheelAdapter == null) {
            throw new IllegalStateException("the wheel's adapter is set before its data");
        }
        wheelAdapter.setData(list);
        currentPosition = clamp(currentPosition);
        setSelectionFromTop(currentPosition, 0);
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = Math.max(1, wheelSize);
        requestLayout();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        setBackgroundColor(style.backgroundColor);
        refreshColors();
    }

    public WheelViewStyle getStyle() {
        return style;
    }

    public void setClickToPosition(boolean clickToPosition) {
        this.clickToPosition = clickToPosition;
    }

    public void setPositionOneCanClick(boolean positionOneCanClick) {
        this.positionOneCanClick = positionOneCanClick;
    }

    public boolean isPositionOneCanClick() {
        return positionOneCanClick;
    }

    public void setOnWheelItemClickListener(OnWheelItemClickListener<T> listener) {
        clickListener = listener;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        selectedListener = listener;
    }

    public void setOnWheelTouchListener(OnWheelTouchListener listener) {
        touchListener = listener;
    }

    public int getWheelCount() {
        return wheelAdapter == null ? 0 : wheelAdapter.getCount();
    }

    /** The row's item, or null past either end. */
    @Override
    public T getItemAtPosition(int position) {
        return wheelAdapter == null ? null : wheelAdapter.getItem(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getPositionInDataList(int position) {
        return positionOneCanClick ? position : position - 1;
    }

    public int getCurrentPositionInDataList() {
        return getPositionInDataList(currentPosition);
    }

    /** Selects the row (held to the wheel's ends) at once; the selected listener hears of a change. */
    @Override
    public void setSelection(int position) {
        select(position, false, false);
    }

    /** Selects the row (held to the wheel's ends) and scrolls it to the middle. */
    @Override
    public void smoothScrollToPosition(int position) {
        select(position, false, true);
    }

    private void select(int position, boolean user, boolean smooth) {
        position = clamp(position);
        boolean changed = position != currentPosition;
        currentPosition = position;
        if (smooth) {
            smoothScrollToPositionFromTop(position, 0);
        } else {
            setSelectionFromTop(position, 0);
        }
        refreshColors();
        if ((changed || user) && selectedListener != null && getWheelCount() > 0) {
            selectedListener.onItemSelected(user, position, getItemAtPosition(position));
        }
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, getWheelCount() - 1));
    }

    private void onRowClick(int position) {
        if (position == 0 && !positionOneCanClick) {
            return;
        }
        if (clickToPosition) {
            select(position, true, true);
        }
        if (clickListener != null) {
            clickListener.onItemClick(position, getItemAtPosition(position));
        }
    }

    /** The row under the wheel's middle line. */
    private int middlePosition() {
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTop() <= middle && child.getBottom() > middle) {
                return getFirstVisiblePosition() + i;
            }
        }
        return currentPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                touchListener.onTouchStart();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchListener.onTouchEnd();
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getWheelCount() == 0) {
            return;
        }
        View row = getChildCount() > 0 ? getChildAt(0) : null;
        int height = row != null ? row.getHeight() : 0;
        if (height == 0) {
            row = wheelAdapter.getView(0, null, this);
            row.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = row.getMeasuredHeight();
        }
        rowHeight = height;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), resolveSize(rowHeight * wheelSize, heightMeasureSpec));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int pad = Math.max(0, (h - rowHeight) / 2);
        setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
        setSelectionFromTop(currentPosition, 0);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        refreshColors();
    }

    /** The middle row's texts in the selected colour, the others' in the text colour. */
    private void refreshColors() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            int color = first + i == currentPosition ? style.selectedTextColor : style.textColor;
            tint(getChildAt(i), color);
        }
    }

    private static void tint(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tint(group.getChildAt(i), color);
            }
        }
    }
}
