/*
 * A horizontal row of indicator dots inflated from view_pager_indicator, in which the selected dot
 * is marked selected and scaled up. bindData rebuilds the row and must run before updatePosition,
 * which only restyles children that already exist.
 */
package com.vv51.mvbox.vvbase.viewpagerindicator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.vv51.mvbox.R

/**
 * 多选指示器，选中的点放大显示
 */
class PostMultipleIndicator(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val largeScale = 1.17f
    private val normalScale = 1.0f

    private fun setSelected(view: View, selected: Boolean) {
        view.isSelected = selected
        if (selected) {
            view.scaleX = largeScale
            view.scaleY = largeScale
        } else {
            view.scaleX = normalScale
            view.scaleY = normalScale
        }
    }

    init {
        orientation = HORIZONTAL
    }

    /**
     * 创建指示器
     *
     * @param count 个数
     * @param selectedPosition 默认选中的位置
     */
    fun bindData(count: Int, selectedPosition: Int = 0) {
        // Clears the old dots so that repeated calls replace the row rather than append to it.
        removeAllViews()
        for (i in 0 until count) {
            val view = LayoutInflater.from(context).inflate(R.layout.view_pager_indicator, this, false)
            // A selectedPosition outside 0 until count leaves every dot unselected, and a count of
            // zero or less leaves the row empty.
            setSelected(view, i == selectedPosition)
            addView(view)
        }
    }

    /**
     * 更新点的选中位置
     *
     * @param position 点的位置
     */
    fun updatePosition(position: Int) {
        if (childCount == 0) return
        for (i in 0 until childCount) {
            getChildAt(i)?.let {
                // A position outside the child range unselects every dot and returns each one to
                // normal scale.
                setSelected(it, i == position)
            }
        }
    }
}
