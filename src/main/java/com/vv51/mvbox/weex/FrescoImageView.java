/*
 * Image view that lets Weex register a gesture listener. Each touch event goes to the listener
 * after the view's own handling. registerGestureListener stores the listener, and
 * getGestureListener and onTouchEvent read it back.
 */
package com.vv51.mvbox.weex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.taobao.weex.ui.view.gesture.WXGesture;
import com.taobao.weex.ui.view.gesture.WXGestureObservable;

public class FrescoImageView extends AppCompatImageView implements WXGestureObservable {

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private WXGesture gestureListener;

    @Override
    public WXGesture getGestureListener() {
        return gestureListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        if (gestureListener != null) {
            // The non-short-circuit | makes the listener see every event even when super already
            // consumed it; the event counts as handled if either side handled it.
            result = result | gestureListener.onTouch(this, event);
        }
        return result;
    }

    @Override
    public void registerGestureListener(WXGesture wxGesture) {
        this.gestureListener = wxGesture;
    }
}
