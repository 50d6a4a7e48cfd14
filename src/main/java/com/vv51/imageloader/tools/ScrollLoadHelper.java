/*
 * Hands a list's adapter a scroll-state object and keeps it current from the RecyclerView's scroll
 * callbacks, so the adapter can tell idle, dragging and flinging apart. Call with(recyclerView)
 * and then attach(adapter); an adapter that is not a ScrollStateListener is left untouched.
 */
package com.vv51.imageloader.tools;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import scrolling.ScrollStateListener;

/** Tells a list's adapter (a ScrollStateListener) the list's scroll state, for its image loads. */
public class ScrollLoadHelper {

    private final RecyclerView recyclerView;

    private ScrollLoadHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static ScrollLoadHelper with(RecyclerView recyclerView) {
        return new ScrollLoadHelper(recyclerView);
    }

    /**
     * Each call makes a new state object and adds another scroll listener, so attaching twice to
     * one list leaves both listeners running.
     */
    public void attach(RecyclerView.Adapter<?> adapter) {
        if (!(adapter instanceof ScrollStateListener)) {
            return;
        }
        ListScrollState scrollState = new ListScrollState();
        ((ScrollStateListener) adapter).setScrollState(scrollState);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Any state other than IDLE or DRAGGING, such as SETTLING, counts as FLING.
                scrollState.setScrollState(newState == RecyclerView.SCROLL_STATE_IDLE ? ListScrollState.ScrollState.IDLE
                        : newState == RecyclerView.SCROLL_STATE_DRAGGING ? ListScrollState.ScrollState.TOUCH_SCROLL
                        : ListScrollState.ScrollState.FLING);
            }
        });
    }
}
