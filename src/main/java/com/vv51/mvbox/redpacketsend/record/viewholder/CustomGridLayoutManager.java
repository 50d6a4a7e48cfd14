/*
 * Lays items out in a grid that always reports a right-to-left layout direction; otherwise it
 * behaves as a standard GridLayoutManager.
 */
package com.vv51.mvbox.redpacketsend.record.viewholder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    public CustomGridLayoutManager(Context context, AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    protected boolean isLayoutRTL() {
        // Returning true unconditionally makes rows fill from the right edge even when the device
        // uses a left-to-right locale.
        return true;
    }
}
