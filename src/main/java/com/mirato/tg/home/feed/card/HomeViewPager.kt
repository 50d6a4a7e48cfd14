package com.mirato.tg.home.feed.card

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.vv51.base.ui.viewpager.rtl.RtlViewPager
import kotlin.math.abs

/**
 * @Description: 首页滚动分页 父控件
 */
class HomeViewPager : RtlViewPager {

    private var downY = 0f
    private var downX = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 是否在开头
     */
    private fun isAtStart(position: Int, dx: Float): Boolean {
        // In RTL the page order is mirrored, so the sign of dx is flipped for both edge checks.
        return if (layoutDirection != View.LAYOUT_DIRECTION_RTL) {
            currentItem == position && dx >= 0
        } else {
            currentItem == position && dx <= 0
        }
    }

    /**
     * 是否在末尾
     */
    private fun isAtEnd(position: Int, dx: Float): Boolean {
        return if (layoutDirection != View.LAYOUT_DIRECTION_RTL) {
            currentItem == position && dx <= 0
        } else {
            currentItem == position && dx >= 0
        }
    }

    /**
     * 要根据滑动方向差值，设置父级 ViewGroup 拦截事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With zero or one page there is nothing to swipe, so the parent is never asked to hold
        // off.
        if ((adapter?.count ?: 0) > 1) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                    // Claim the gesture on down so the parent cannot take it before the drag
                    // direction is known.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.x - downX
                    val dy = ev.y - downY
                    // A move with no horizontal distance (dx == 0) counts as horizontal. Example:
                    // LTR on page 0 with dx = 30, dy = 10 swipes outward past the first page, so
                    // the parent may take it; the same move on a middle page keeps the parent
                    // blocked.
                    if (abs(dx) > abs(dy) || dx == 0f) {
                        val adapterCount = adapter?.count ?: 0
                        if (isAtStart(0, dx) || isAtEnd(adapterCount - 1, dx)) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        // The pager still makes its own decision. The requests above only steer the parent.
        return super.onInterceptTouchEvent(ev)
    }

}
