/*
 * Slides a header view upward during vertical nested scrolls, keeping its translationY between 0
 * and a negative limit that leaves the hidden-title strip's height still showing. The limit is
 * recomputed on every layout and at the start of each nested scroll, so it follows the current
 * header and title heights. After each pre-scroll step, pull-to-refresh on the list's refresh
 * layout is allowed only while the header is fully expanded and the list is at its top.
 */
package com.vv51.mvbox.svideo.pages.music.playlist.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.R;

public class PlayListHeaderLayoutBehavior extends CoordinatorLayout.Behavior {

    /**
     * Most negative translationY the header may reach; it stays 0 until the first layout or nested
     * scroll computes it.
     */
    private long minTranslationY = 0;

    public PlayListHeaderLayoutBehavior() {
        super();
    }

    public PlayListHeaderLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void computeTranslationLimit(CoordinatorLayout parent, View view) {
        long titleHeight = 0;
        View title = parent.findViewById(R.id.layout_play_list_hidden_title);
        if (title != null) {
            titleHeight = title.getHeight();
        }
        // Example: a 600 px header with a 120 px title gives -480, so the header can rise 480 px
        // and leave a 120 px strip; if the title is not found, the header can move fully off
        // screen.
        minTranslationY = -view.getHeight() + titleHeight;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        computeTranslationLimit(parent, child);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        computeTranslationLimit(coordinatorLayout, child);
        // Only vertical nested scrolls are taken; horizontal ones never reach onNestedPreScroll.
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // A positive dy moves the header up, e.g. translation -100 with dy 30 gives -130.
        float translationY = child.getTranslationY() - dy;
        if (dy > 0) {
            // While the header itself can still scroll down, it is reset to 0 and dy is not
            // consumed.
            if (child.canScrollVertically(1)) {
                child.setTranslationY(0);
            } else if (translationY <= 0 && translationY >= minTranslationY) {
                child.setTranslationY(translationY);
                // Consuming all of dy keeps the target from scrolling while the header is moving.
                consumed[1] = dy;
            } else {
                // Past the limit the header is clamped and dy is left for the target to scroll.
                child.setTranslationY(minTranslationY);
            }
        } else if (child == target){
            if (translationY <= 0 && translationY >= minTranslationY) {
                child.setTranslationY(Math.min(translationY, 0));
                consumed[1] = dy;
            } else {
                // Clamps into [minTranslationY, 0] without consuming, e.g. -20 with dy -50 gives
                // +30, which becomes 0.
                child.setTranslationY(Math.max(minTranslationY, Math.min(translationY, 0)));
            }
        } else {
            RecyclerView rlv = coordinatorLayout.findViewById(R.id.rlv_play_list);
            // A downward scroll on the list only pulls the header back once the list cannot scroll
            // further up.
            if (rlv != null && !rlv.canScrollVertically(-1)) {
                // A result outside (minTranslationY, 0], including exactly the limit, falls
                // through and sets translation to 0.
                if (translationY <= 0 && translationY > minTranslationY) {
                    child.setTranslationY(Math.min(translationY, 0));
                    consumed[1] = dy;
                } else {
                    child.setTranslationY(0);
                }
            }
        }

        SmartRefreshLayout srl = coordinatorLayout.findViewById(R.id.srl_play_list);
        if (srl != null) {
            RecyclerView rv = coordinatorLayout.findViewById(R.id.rlv_play_list);
            if (rv != null) {
                // Refresh is on only when the header is at 0 and the list is at its top, so a
                // pull-down first expands the header.
                srl.setEnableRefresh(child.getTranslationY() == 0 && (!rv.canScrollVertically(-1)));
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
}
