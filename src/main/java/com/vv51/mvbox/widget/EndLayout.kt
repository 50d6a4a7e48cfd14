/*
 * Lays out children in one horizontal row, each placed vertically by its own layout_gravity.
 * onMeasure sums the widths and margins of visible children into usedWidth and takes the tallest
 * child as the height. onLayout then places the children from the left padding in LTR, or in RTL
 * places them in reverse order so the row ends at the right padding. GONE children take no space
 * in either pass.
 */
package com.vv51.mvbox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import com.vv51.mvbox.R

/**
 * 类似 水平的 LinearLayout，RTL 时子 View 从右侧倒序排列
 */
class EndLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Margin params that also hold a gravity read from android:layout_gravity. Only its vertical
     * bits are used, and TOP is the default when the attribute is absent or the params are built
     * in code.
     */
    class LayoutParams : MarginLayoutParams {

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.EndLayout_Layout)
            gravity = a.getInt(R.styleable.EndLayout_Layout_android_layout_gravity, Gravity.TOP)
            a.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(params: ViewGroup.LayoutParams) : super(params)

        var gravity: Int = Gravity.TOP
            private set
    }

    /**
     * Visible children's widths plus their horizontal margins, set by onMeasure and read by the
     * RTL layout to find where the row starts.
     */
    private var usedWidth = 0

    private fun layoutChildrenLtr(top: Int, bottom: Int) {
        val childBottom = bottom - top
        var offset = paddingLeft
        // Height available for children inside the vertical padding
        val height = childBottom - paddingTop - paddingBottom
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                val lp = child.layoutParams as LayoutParams
                val gravity = lp.gravity
                val gravityY = gravity and Gravity.VERTICAL_GRAVITY_MASK
                // CENTER_VERTICAL centres the child in the padded height and ignores its margins.
                // BOTTOM honours only bottomMargin. Any other value, including none, puts the
                // child below the top padding plus topMargin.
                val childTop = when (gravityY) {
                    Gravity.CENTER_VERTICAL -> paddingTop + (height - childHeight) / 2
                    Gravity.BOTTOM -> {
                        childBottom - paddingBottom - childHeight - lp.bottomMargin
                    }
                    else -> {
                        paddingTop + lp.topMargin
                    }
                }
                val leftMargin = offset + lp.leftMargin
                child.layout(leftMargin, childTop, leftMargin + childWidth, childTop + childHeight)
                offset = leftMargin + childWidth + lp.rightMargin
            }
        }
    }

    private fun layoutChildrenRtl(left: Int, top: Int, right: Int, bottom: Int) {
        // Start so that the children, laid out from the last one, end at the right padding
        var rightfinally = paddingLeft + (right - left) - paddingLeft - paddingRight - usedWidth
        val childBottom = bottom - top

        // Height available for children inside the vertical padding
        val height = childBottom - paddingTop - paddingBottom
        val count = childCount
        // Walking from the last child to the first puts the last child leftmost and the first
        // child against the right padding. For example, width 300, left padding 10, right padding
        // 20 and usedWidth 200 start the row at 80 and end it at 280.
        for (i in count - 1 downTo 0) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                val lp = child.layoutParams as LayoutParams
                val gravity = lp.gravity
                val childTop: Int
                when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                    Gravity.CENTER_VERTICAL -> childTop = paddingTop + (height - childHeight) / 2
                    Gravity.BOTTOM -> childTop = bottom - top - paddingBottom - childHeight - lp.bottomMargin
                    else -> childTop = paddingTop + lp.topMargin
                }
                val leftMargin = rightfinally + lp.leftMargin
                child.layout(leftMargin, childTop, leftMargin + childWidth, childTop + childHeight)
                rightfinally = leftMargin + childWidth + lp.rightMargin
            }
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    /**
     * Children whose params fail this check are converted through generateLayoutParams(p) when
     * added, which keeps the LayoutParams casts in layout valid.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            layoutChildrenRtl(l, t, r, b)
        } else {
            layoutChildrenLtr(t, b)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mMaxHeight = 0
        usedWidth = 0
        val count = childCount
        // Children are measured from last to first, and each is told the width already taken by
        // those after it, so later children get first claim on the available width.
        for (i in count - 1 downTo 0) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, usedWidth, heightMeasureSpec, 0)
                val lp = child.layoutParams as MarginLayoutParams
                usedWidth += child.measuredWidth + lp.leftMargin + lp.rightMargin
                val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
                mMaxHeight = Math.max(mMaxHeight, childHeight)
            }
        }

        val width = usedWidth + paddingLeft + paddingRight
        val height = mMaxHeight + paddingTop + paddingBottom
        // resolveSize caps the wanted size at an AT_MOST limit and uses the given size for an
        // EXACTLY spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec))
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return LayoutParams(p)
    }

}
