/*
 * Hides the soft keyboard when a touch starts outside the focused EditText. Each ACTION_DOWN is
 * checked in dispatchTouchEvent, and the event is then passed to normal dispatch unchanged.
 */
package com.mirato.tg.home.comment

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.vv51.mvbox.util.KeyboardUtil

class CommentLayout : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : this(context, null)

    /**
     * Only the vertical bounds are compared, in screen coordinates from getLocationOnScreen
     * against rawY. For example, with top 500 and height 100, rawY 550 returns false, while rawY
     * 700 or exactly 500 returns true. A focused view that is not an EditText returns false.
     */
    private fun isTouchOutsideEditText(view: View, event: MotionEvent): Boolean {
        var isOut = false
        if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)
            val top = location[1]
            val bottom = top + view.height
            if (event.rawY > top && event.rawY < bottom) {
                return false
            } else {
                isOut = true
            }
        }
        return isOut
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view = findFocus()
            if (view != null && isTouchOutsideEditText(view, ev)) {
                KeyboardUtil.hideKeyboard(view)
            }
        }
        // The event is always delegated, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev)
    }
}
