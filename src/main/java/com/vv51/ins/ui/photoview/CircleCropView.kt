/*
 * Draws a tinted overlay across a square view and erases a centred circle from it, leaving a round
 * window onto whatever lies beneath. onMeasure squares the view, onSizeChanged records the
 * circle's geometry, and getCircle hands that geometry to callers to match the hole that onDraw
 * paints.
 */
package com.vv51.ins.ui.photoview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import kotlin.math.min

import sa.Circle

/**
 * @Description : 圆形裁剪框
 */
class CircleCropView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var outsideColor = -0x78000000

    private var centerX = 0f
    private var centerY = 0f
    private var halfWidth = 0f

    init {
        // The software layer gives the view its own bitmap, so the CLEAR pass in onDraw erases
        // pixels there instead of painting over the window.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun getCircle(): Circle {
        // Because onMeasure forces a square, halfWidth is also the radius drawn: a 300x500 measure
        // becomes 300x300, giving centre (150, 150) and radius 150.
        return Circle(centerX, centerY, halfWidth)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = outsideColor
        paint.xfermode = null
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRect(rectF, paint)

        paint.color = Color.TRANSPARENT
        // CLEAR ignores the paint colour and zeroes every pixel the circle covers.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        val min = min(width / 2f, height / 2f)
        val centerX = width / 2f
        val centerY = height / 2f
        canvas.drawCircle(centerX, centerY, min, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = min(measuredWidth, measuredHeight)
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        halfWidth = w / 2f
        centerX = halfWidth
        centerY = h / 2f
    }

    fun setOutsideColor(@ColorInt color: Int) {
        outsideColor = color
        invalidate()
    }

}
