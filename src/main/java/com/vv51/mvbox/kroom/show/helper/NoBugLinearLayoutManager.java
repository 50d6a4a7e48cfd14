/*
 * A LinearLayoutManager that catches an IndexOutOfBoundsException thrown during child layout and
 * logs it instead of letting it propagate. It can also start a TopLinearSmoothScroller for every
 * smooth scroll request.
 */
package com.vv51.mvbox.kroom.show.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

public class NoBugLinearLayoutManager extends LinearLayoutManager {

    /**
     * False by default, so smooth scrolls behave exactly as in LinearLayoutManager until this is
     * set.
     */
    private boolean useSmoothScroll;
    private Logger logger = Logger.create(getClass());

    public NoBugLinearLayoutManager(Context context) {
        super(context);
    }

    public NoBugLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setUseSmoothScroll(boolean useSmoothScroll) {
        this.useSmoothScroll = useSmoothScroll;
    }

    /**
     * If the superclass layout pass throws an index error, the error is logged and this layout
     * pass ends with whatever had been laid out by then.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            logger.error(e);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        super.smoothScrollToPosition(recyclerView, state, position);
        // The superclass has already started its own scroller for this position. startSmoothScroll
        // stops a different running scroller, so the top-aligned one takes over the scroll.
        if (useSmoothScroll) {
            RecyclerView.SmoothScroller linearSmoothScroller =
                    new TopLinearSmoothScroller(recyclerView.getContext());
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }
}
