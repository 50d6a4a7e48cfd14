/*
 * Dialog base that hides the soft keyboard before closing, lets one outside listener observe every
 * touch, and refuses to show when its hosting activity is finishing or cannot be resolved. Any
 * failure while showing is logged rather than thrown.
 */
package com.vv51.mvbox.kroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import logging.Logger;

public class BaseDialog extends Dialog {
    private Logger logger = Logger.create(getClass());
    private View.OnTouchListener touchListener;

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(Context context) {
        super(context);
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void dismiss() {

        // EditText is a TextView subclass, so a focused input field gets its keyboard closed here
        // before the window goes away.
        View focusView = getCurrentFocus();
        if (focusView instanceof TextView) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (touchListener != null) {
            // The listener sees the event with the decor view as its source, but its return value
            // is ignored, so it cannot consume the touch; dispatch always continues to the dialog
            // below.
            touchListener.onTouch(getWindow().getDecorView(), ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void show() {
        if (getContext() == null) {
            return;
        }
        // Skip showing when the hosting activity is gone or finishing
        if (getContext() instanceof ContextThemeWrapper) {
            try {
                // The base context is cast to Activity; if it is some other Context, the
                // ClassCastException is caught below, logged, and the dialog is not shown.
                Activity activity = (Activity) ((ContextThemeWrapper) getContext()).getBaseContext();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
            } catch (Exception e) {
                logger.error(e);
                return;
            }
        }
        try {
            super.show();
        } catch (Exception e) {
            logger.error(e);
        }
    }
}
