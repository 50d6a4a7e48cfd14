/*
 * Closes the soft keyboard when the user taps this layout outside the registered edit field.
 * setEditView supplies the field. On a down touch, isOutside tests the tap against the field's
 * bounds, and if hideSoftInput reports success the field loses focus and the tap is consumed; the
 * matching up touch returns the same flag.
 */
package com.vv51.mvbox.morepage.page.show.searchpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.vvlive.selfview.ExpressionEditText;

/**
 * @Description: 点击关闭软盘
 */
public class TapCloseSoftInputView extends ConstraintLayout {
    private ExpressionEditText editView;
    /**
     * Carries the down touch's decision to the following up touch, so both events of one tap get
     * the same answer.
     */
    private boolean consumed;

    public TapCloseSoftInputView(Context context) {
        super(context);
    }

    public TapCloseSoftInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TapCloseSoftInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 如果焦点在编辑框内输入，再点击外部时，关闭键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With no edit field set, isOutside receives null, which fails its instanceof
                // test, so no tap is treated as outside.
                if (isOutside(editView, ev)) {
                    if (hideSoftInput(getContext(), editView)) {
                        editView.clearFocus();
                        consumed = true;
                        return true;
                    }
                }
                consumed = false;
                break;
            case MotionEvent.ACTION_UP:
                return consumed;
        }

        return false;
    }


    public boolean hideSoftInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    public boolean isOutside(View v, MotionEvent event) {
        if (v instanceof ExpressionEditText) {
            // Subtracting this layout's window position from the field's puts the field's
            // rectangle in the same coordinates as event.getX/getY. For example, a 200x50 field at
            // window (100,300) in a layout at (0,200) gives left 100, top 100, right 300, bottom
            // 150, so a tap at (150,120) is inside and the result is false. The comparisons are
            // strict, so a tap exactly on an edge counts as outside.
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int[] selfLeftTop = {0, 0};
            getLocationInWindow(selfLeftTop);
            int left = leftTop[0] - selfLeftTop[0];
            int top = leftTop[1] - selfLeftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void setEditView(ExpressionEditText editView) {
        this.editView = editView;
    }
}
