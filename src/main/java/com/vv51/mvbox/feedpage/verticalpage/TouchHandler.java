package com.vv51.mvbox.feedpage.verticalpage;

import android.view.MotionEvent;

/** Takes the touches of a vertical feed page: the down point, and a move that turns the page. */
public interface TouchHandler {

    void dispatchTouch(MotionEvent event, int position, CannotScrollVerticalHelper.Direction direction);

    void recordDown(MotionEvent event);
}
