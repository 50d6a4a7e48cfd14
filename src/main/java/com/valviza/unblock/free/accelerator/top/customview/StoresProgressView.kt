/*
 * Draws a horizontal bar of six equal-width segments that fills up to a selected index. Setting
 * selectedIndex rebuilds every child view, so segments at or below it turn white and later ones
 * get another colour. For example, selectedIndex 2 whites out segments 0, 1 and 2.
 */
package com.valviza.unblock.free.accelerator.top.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import kotlin.math.roundToInt

class StoresProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * A zero width with weight 1 splits the free width equally among the segments.
     */
    private val segmentParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f)
    /**
     * The fixed 3dp spacer width is converted to pixels for the current screen density.
     */
    private val spacerParams = LayoutParams(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, resources.displayMetrics).roundToInt(),
        LayoutParams.WRAP_CONTENT
    )
    var selectedIndex: Int = 0
        set(value) {
            field = value
            refreshSegments()
        }

    init {
        orientation = HORIZONTAL
        refreshSegments()
    }

    // Six segments, each followed by a spacer; segments up to selectedIndex are drawn white.
    private fun refreshSegments() {
        // Clearing first keeps the child count fixed across repeated calls instead of appending
        // more views each time.
        removeAllViews()
        for (i in 0 until 6) {
            val segment = View(context)
            if (i <= selectedIndex) {
                segment.setBackgroundColor(Color.WHITE)
            } else {
                segment.setBackgroundColor(Color.parseColor("#8affffff"))
            }
            segment.layoutParams = segmentParams
            addView(segment)
            if (i + 1 > 6) {
                continue
            }
            val space = View(context)
            space.layoutParams = spacerParams
            addView(space)
        }
    }
}
