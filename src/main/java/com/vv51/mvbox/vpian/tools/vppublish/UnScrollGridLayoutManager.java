/*
 * A grid layout manager that reports it cannot scroll vertically, leaving everything else to
 * GridLayoutManager; its only constructor takes XML attributes.
 */
package com.vv51.mvbox.vpian.tools.vppublish;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class UnScrollGridLayoutManager extends GridLayoutManager {
    public UnScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes the RecyclerView skip vertical scroll handling.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
