/*
 * A FrameLayout that reports it can always scroll vertically, so any parent or gesture logic that
 * asks this view whether it can scroll up or down gets true in both directions.
 */
package com.vv51.mvbox.society.mainfriend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContainerFrameLayout extends FrameLayout {
    public ContainerFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ContainerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContainerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The direction sign (negative for up, positive for down) is ignored, so a scroll-aware parent
     * that queries this container before taking over a vertical drag always gets true for both
     * directions.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }
}
