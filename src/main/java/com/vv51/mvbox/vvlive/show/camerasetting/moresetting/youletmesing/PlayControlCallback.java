package com.vv51.mvbox.vvlive.show.camerasetting.moresetting.youletmesing;

import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.vvlive.show.fragment.SingStateListener;

import java.util.function.IntConsumer;

/**
 * Moves the let-sing float view (LiveLetSongFloatView) up and down its parent by its top margin as
 * it is dragged, keeps where it was dragged to while the room shows it, puts it back where it
 * started, and tells the room's listener where it sits. The room sets the highest place it may go
 * (setMinTopMargin), which the view's drag keeps to.
 */
class PlayControlCallback {
    private final View view;
    private final IntConsumer minTopListener;
    private SingStateListener listener;
    /** The top margin the view had before it was first moved (-1: not moved yet). */
    private int originTop = -1;
    /** Where the user dragged it to (-1: not dragged, or the drag was cleared). */
    private int draggedTop = -1;

    PlayControlCallback(View view, IntConsumer minTopListener) {
        this.view = view;
        this.minTopListener = minTopListener;
    }

    void setListener(SingStateListener listener) {
        this.listener = listener;
    }

    void dragTo(int top) {
        draggedTop = top;
        moveTo(top);
    }

    /** The drag ended: the listener hears the place it ended at. */
    void stopDragging() {
        if (draggedTop >= 0 && listener != null) {
            listener.onPositionChanged(draggedTop);
        }
    }

    /** The view shows again: at the place it was dragged to, if any. */
    void startMonitoring() {
        if (draggedTop >= 0) {
            moveTo(draggedTop);
        }
    }

    /** Back where it started; the drag is forgotten. */
    void reset() {
        draggedTop = -1;
        if (originTop >= 0) {
            moveTo(originTop);
        }
    }

    void clearDrag() {
        draggedTop = -1;
    }

    /** The highest place the view may go; a dragged view above it comes down to it. */
    void setMinTopMargin(int top) {
        minTopListener.accept(top);
        if (draggedTop >= 0 && draggedTop < top) {
            dragTo(top);
        }
    }

    private void moveTo(int top) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (originTop < 0) {
            originTop = params.topMargin;
        }
        params.topMargin = top;
        view.setLayoutParams(params);
        if (listener != null) {
            listener.onPositionChanged(top);
        }
    }
}
