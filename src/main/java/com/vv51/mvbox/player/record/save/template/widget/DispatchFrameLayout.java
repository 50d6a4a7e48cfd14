/*
 * A FrameLayout that hands every touch event reaching it to an optional callback before normal
 * dispatch to its children, so the observer sees events even when a child then consumes them. The
 * callback cannot change the returned result or stop dispatch.
 */
package com.vv51.mvbox.player.record.save.template.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.PlayControlCallback;

public class DispatchFrameLayout extends FrameLayout {

    private PlayControlCallback<MotionEvent> callback;

    public DispatchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final PlayControlCallback<MotionEvent> callbackVal = callback;
        if (callbackVal != null) {
            callbackVal.onCallback(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setCallback(PlayControlCallback<MotionEvent> callback) {
        this.callback = callback;
    }

}
