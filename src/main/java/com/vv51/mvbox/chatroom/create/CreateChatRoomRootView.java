/*
 * Root layout for the create-chat-room screen that hides the soft keyboard when a touch lands
 * outside the focused ExpressionEditText. On each ACTION_DOWN, dispatchTouchEvent takes the
 * activity's focused view and tests the raw screen point against that view's on-screen bounds. If
 * the point is outside, it asks InputMethodManager to hide the keyboard; when hiding succeeds, the
 * event is not dispatched to any child.
 */
package com.vv51.mvbox.chatroom.create;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.selfview.ExpressionEditText;

public class CreateChatRoomRootView extends ConstraintLayout {

    public CreateChatRoomRootView(Context context) {
        super(context);
    }

    /**
     * Returns true only when the input method reports the keyboard was actually hidden. Any view
     * attached to the window supplies a usable token, which is why dispatch passes this root view.
     */
    private boolean hideKeyboard(Context mContext, View v) {
        // 获取InputMethodManager，隐藏软键盘
        InputMethodManager manager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            return manager.hideSoftInputFromWindow(v.getWindowToken(),
                    0);
        } else {
            return false;
        }
    }

    /**
     * Null when the context is not an Activity. isOutsideEditText then returns false, so no
     * keyboard handling happens.
     */
    private View getCurrentFocusView() {
        if(getContext() instanceof Activity) {
            return ((Activity) getContext()).getCurrentFocus();
        }
        return null;
    }

    private boolean isOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof ExpressionEditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The strict comparisons make edge pixels count as outside. With left 100 and width
            // 200, a touch at raw x 100 or 300 hides the keyboard, while 101 to 299 does not.
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    /**
     * 最外层的容器拦截事件，点击输入框外的区域时隐藏键盘，隐藏成功则不再分发该事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutsideEditText(getCurrentFocusView(), ev)) {
                if (hideKeyboard(getContext(),this)) {
                    // Returning false drops the down event, so children such as buttons under the
                    // touch do not react to this tap. The next tap works normally once the
                    // keyboard is gone.
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public CreateChatRoomRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreateChatRoomRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
