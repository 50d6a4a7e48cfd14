package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar whose owner may look at each touch first and keep it from the bar (while the player
 * may not be moved, for example).
 */
public class CustomSeekBar extends AppCompatSeekBar {

    private OnDispatchTouchEventListener onDispatchTouchEventListener;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        this.onDispatchTouchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (onDispatchTouchEventListener != null && onDispatchTouchEventListener.onPreDispatchTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public interface OnDispatchTouchEventListener {
        /**
         * @return true to keep the touch from the seek bar
         */
        boolean onPreDispatchTouchEvent(MotionEvent event);
    }
}
