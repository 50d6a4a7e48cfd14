/*
 * Overrides the vertical-scroll check using a StatusChangeListener; with no listener set it
 * behaves as a plain RecyclerView.
 */
package com.mirato.tg.search.chatroom.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import roomstatus.StatusChangeListener

class HomeRoomRecyclerView : RecyclerView {
    private var statusListener: StatusChangeListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun canScrollVertically(direction: Int): Boolean {
        if (statusListener == null) {
            return super.canScrollVertically(direction)
        }
        // The returns inside let exit the method. When not expanded it always reports scrollable.
        // When expanded, direction > 0 gives true, and any other direction falls through to super,
        // so direction -1 at the top gives false.
        statusListener?.let {
            if (it.isExpanded()) {
                if (direction > 0) {
                    return true
                }
            } else {
                return true
            }
        }
        return super.canScrollVertically(direction)
    }

    fun setOnStatusChangeListener(statusChangeListener: StatusChangeListener) {
        this.statusListener = statusChangeListener
    }
}
