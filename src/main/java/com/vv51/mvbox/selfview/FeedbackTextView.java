/*
 * A text view that, while disabled and after a non-empty message is set with setNotEnableMessage,
 * shows that message as a toast on each touch-down. The event is still passed to the normal text
 * view handling afterwards.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.vv51.mvbox.util.ToastUtil2;

public class FeedbackTextView extends AppCompatTextView {
    public FeedbackTextView(Context context) {
        super(context);
    }

    public FeedbackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() && !TextUtils.isEmpty(mToastMessage) && event.getAction() == MotionEvent.ACTION_DOWN) {
            ToastUtil2.showMessage(mToastMessage);
        }
        return super.onTouchEvent(event);
    }

    public void setNotEnableMessage(String message) {
        mToastMessage = message;
    }

    /**
     * Null until setNotEnableMessage is called; no toast is shown while it is null or empty.
     */
    private String mToastMessage;
}
