/*
 * A seek bar that, while disabled and after a non-empty message is set with setNotEnableMessage,
 * shows that message as a toast on each touch-down. The event still goes to the normal seek bar
 * handling afterwards.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.vv51.mvbox.util.ToastUtil2;

public class FeedbackSeekbar extends AppCompatSeekBar {
    public FeedbackSeekbar(Context context) {
        super(context);
    }

    public FeedbackSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() && !TextUtils.isEmpty(mToastMessage) && ev.getAction() == MotionEvent.ACTION_DOWN) {
            ToastUtil2.showMessage(mToastMessage);
        }
        return super.onTouchEvent(ev);
    }

    public void setNotEnableMessage(String message) {
        mToastMessage = message;
    }

    /**
     * Null until setNotEnableMessage is called; no toast is shown while it is null or empty.
     */
    private String mToastMessage;
}
