/*
 * A RecyclerView that passes every touch event to one optional listener before normal dispatch.
 * The listener returns nothing, so it can watch events but cannot consume them or change
 * scrolling.
 */
package com.vv51.mvbox.kroom.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

public class CustomRecyclerView extends RecyclerView {

    public TouchEventListener touchEventListener;
    private Logger logger = Logger.create(getClass());

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void removeTouchEventListener(TouchEventListener touchEventListener) {
        // Clears the listener only when the caller passes the instance that is registered now; a
        // null or different instance leaves it in place, so one client cannot remove another's
        // listener.
        if (touchEventListener == null || this.touchEventListener == null || this.touchEventListener != touchEventListener) {
            return;
        }
        this.touchEventListener = null;
        logger.log("removeTouchEventListener");
    }

    /**
     * @param event 向 View 派发一个 touch event.
     * @return 消费了事件就返回true
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchEventListener != null) {
            // The listener runs before the RecyclerView handles the event, so it sees each gesture
            // even when a child or the list consumes it.
            touchEventListener.dispatchTouchEvent(event);
        }

        return super.dispatchTouchEvent(event);
    }

    public TouchEventListener getTouchEventListener() {
        return touchEventListener;
    }

    public void setTouchEventListener(TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    public interface TouchEventListener {
        void dispatchTouchEvent(MotionEvent ev);
    }
}
