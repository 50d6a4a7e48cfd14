/*
 * Draws one dot per page in a horizontal row. The selected dot is scaled by 1.17 and flagged
 * selected so state-based drawables can change. populate rebuilds the row, and setSelectedIndex
 * restyles the existing dots.
 */
package com.mirato.tg.home.feed.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.vv51.mvbox.R

class PostMultipleIndicator : LinearLayout {

    private val selectedScale = 1.17f
    private val unselectedScale = 1.0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    private fun updateItemState(view: View, selected: Boolean) {
        // isSelected lets a selector drawable in the dot layout change its look.
        view.isSelected = selected
        if (selected) {
            view.scaleX = selectedScale
            view.scaleY = selectedScale
        } else {
            view.scaleX = unselectedScale
            view.scaleY = unselectedScale
        }
    }

    fun populate(count: Int, selected: Int) {
        // Clearing first keeps repeated binds from stacking extra dots.
        removeAllViews()
        for (i in 0 until count) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.view_post_indicator, this, false)
            // A selected value outside 0 until count leaves every dot unselected.
            updateItemState(view, i == selected)
            addView(view)
        }
    }

    fun setSelectedIndex(index: Int) {
        if (childCount == 0) return
        // An out-of-range index unselects every dot.
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            view?.let { updateItemState(it, i == index) }
        }
    }
}
