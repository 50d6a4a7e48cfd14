/*
 * Editable search screen whose content and behavior come from a SearchTextUIElement built over the
 * window's decor view in onCreate. Every ACTION_DOWN outside the search field and clear button
 * hides the keyboard and drops the field's focus before the event is dispatched as usual. onPause
 * clears search focus and onStop refreshes the post fragment through the same element.
 */
package com.mirato.tg.search

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.vv51.mvbox.BaseMviActivity
import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.util.statusbar.StatusBarType
import com.vv51.mvbox.R
import com.vv51.mvbox.util.KeyboardUtil

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, changHeightViewId = ["space"])
@Route(path = "/search/mutableActivity")
class MutableSearchActivity : BaseMviActivity() {
    /**
     * Set in onCreate; touch dispatch and the lifecycle callbacks all use it afterward.
     */
    lateinit var searchElement: SearchTextUIElement

    /**
     * Compares the touch point with each view's window position, inclusive at the edges.
     */
    private fun isTouchOutsideViews(ev: MotionEvent, vararg views: View): Boolean {
        var isInside = false
        for (view in views) {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            if (!isInside) {
                // Once one view contains the point the remaining views are not tested; a view at
                // (100,200) sized 50x40 contains a touch at (120,230).
                isInside = (location[0] <= ev.x.toInt() && ev.x.toInt() <= location[0] + view.width
                        && location[1] <= ev.y.toInt() && ev.y.toInt() <= location[1] + view.height)
            }
        }
        return !isInside
    }

    /**
     * Only ACTION_DOWN is checked, so a drag or lift outside the views never hides the keyboard.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideViews(
                    ev,
                    searchElement.searchEt,
                    searchElement.clearButton
                )
            ) {
                // Hiding the keyboard and clearing focus happen before the event reaches its
                // target, and the event is still passed on.
                KeyboardUtil.hideKeyboard(this, searchElement.searchEt)
                searchElement.searchEt.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_mutable_search)
        val decorView = this.window.decorView
        // The element needs the inflated layout, so it is built right after setContentView.
        searchElement = SearchTextUIElement(this, decorView)
        addUiElement(searchElement)
    }

    override fun pageName(): String {
        return ""
    }

    override fun onPause() {
        super.onPause()
        searchElement.clearSearchFocus()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when another screen covers this one.
        searchElement.refreshPostFragment()
    }
}
