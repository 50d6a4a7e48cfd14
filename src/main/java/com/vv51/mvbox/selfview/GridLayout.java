package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A GridLayout filled like an adapter view: create() asks the subclass for getTCount() cells and
 * builds each one with getTView(), handing back the cell already at that place for reuse.
 */
public abstract class GridLayout extends android.widget.GridLayout {

    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract int getTCount();

    protected abstract Object getTItem(int position);

    public abstract View getTView(int position, View convertView, ViewGroup parent);

    /**
     * Builds (or rebinds) one cell per item; cells past the item count are removed.
     */
    protected void create() {
        int count = getTCount();
        for (int i = 0; i < count; i++) {
            View convertView = i < getChildCount() ? getChildAt(i) : null;
            View view = getTView(i, convertView, this);
            if (view != convertView) {
                if (convertView != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
    }

    /**
     * The cells are built when the grid is attached, from the items set before.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() == 0) {
            create();
        }
    }
}
