/*
 * Draws one bitmap decoded from a resource and runs a two-phase floating animation on it. First
 * the bitmap fades in, grows and wobbles at the start point for 300 ms. Then it moves for 300 ms
 * along a quadratic Bezier curve to a point above the view's top, and the supplied callback runs.
 * The animators only update the scale, rotation, translation and alpha fields, and `onDraw` builds
 * a matrix from those fields on every redraw.
 */
package com.mirato.tg.home.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.view.View
import kotlin.random.Random

class LikeAnimView(context: Context, resId: Int) : View(context) {

    private val bitmap: Bitmap = BitmapFactory.decodeResource(resources, resId)

    /**
     * Scale and alpha start at 0, so nothing is visible before `startAnimation` runs.
     */
    private var scale: Float = 0.0f
    private var rotation: Float = 0.0f
    private var translateX: Float = 0.0f
    private var translateY: Float = 0.0f
    private var alpha: Int = 0

    //中心点
    private var pivotX: Float
    private var pivotY: Float

    private val matrix: Matrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var callback: () -> Unit = {}

    /**
     * The pivots are the bitmap's center in its own coordinates, because the matrix scales and
     * rotates before it translates.
     */
    init {
        pivotX = bitmap.width / 2f
        pivotY = bitmap.height / 2f
    }


    // 定义贝塞尔曲线计算函数
    private fun bezierAt(t: Float, p0: PointF, p1: PointF, p2: PointF): PointF {
        val x = (1 - t) * (1 - t) * p0.x + 2 * (1 - t) * t * p1.x + t * t * p2.x
        val y = (1 - t) * (1 - t) * p0.y + 2 * (1 - t) * t * p1.y + t * t * p2.y
        return PointF(x, y)
    }


    /**
     * 开启飘心动画
     * @param startPoint 飘心的位置
     * @param callback 动画结束的回调
     */
    fun startAnimation(startPoint: PointF, callback: () -> Unit) {
        // The callback runs only after the second phase ends; calling this again replaces it.
        this.callback = callback

        // 定义三个点的圆点位置
        val p0 = startPoint

        // 终点
        val controlX = startPoint.x + Random.nextInt(60) - 30
        val p1 = PointF(controlX, 0f - bitmap.height / 2)

        // 控制点
        val controlX1 = if (kotlin.random.Random.nextBoolean()) {
            startPoint.x+200f
        } else {
            startPoint.x-200f
        }
        val p2 = PointF(controlX1, startPoint.y / 2)

        // The bitmap's top-left is offset by half its size, so its center sits on the start point.
        translateX = startPoint.x - bitmap.width / 2
        translateY = startPoint.y - bitmap.height / 2

        //执行心形变大的动画
        val allAnim = mutableListOf<Animator>()
        // Alpha goes from 0 to 255, and only this animator calls `invalidate`; the scale and
        // rotation values are drawn by its redraws.
        allAnim.add(ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener { animation ->
                alpha = ((animation.animatedValue as Float) * 255).toInt()
                invalidate()
            }
        })
        // The bitmap grows from 40% to full size.
        allAnim.add(ValueAnimator.ofFloat(0.4f, 1f).apply {
            duration = 300
            addUpdateListener { animation ->
                scale = animation.animatedValue as Float
            }
        })

        //旋转
        allAnim.add(ValueAnimator.ofFloat(0f, -25f, 20f, -2f).apply {
            duration = 300
            addUpdateListener { animation ->
                rotation = animation.animatedValue as Float
            }
        })

        // The set's 300 ms duration applies to all children; its end starts the curve phase.
        AnimatorSet().apply {
            duration = 300
            playTogether(allAnim)
            start()
        }.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(anim: Animator) {

            }

            override fun onAnimationEnd(anim: Animator) {

                //执行贝塞尔曲线的动画
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 300
                    addUpdateListener { animation ->
                        // 获取当前的进度
                        val t = animation.animatedValue as Float
                        // p2 is passed as the curve's control point and p1 as its end, so the
                        // bitmap bows sideways on its way up.
                        val pointAtT = bezierAt(t, p0, p2, p1)
                        translateX = pointAtT.x - bitmap.width / 2
                        translateY = pointAtT.y - bitmap.height / 2
                        invalidate()
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            this@LikeAnimView.callback()
                        }

                    })
                }
                animator.start()
            }

            override fun onAnimationCancel(anim: Animator) {

            }

            override fun onAnimationRepeat(anim: Animator) {
            }

        })
    }

    /**
     * The matrix scales and rotates about the bitmap center first, then moves the bitmap to the
     * current position.
     */
    override fun onDraw(canvas: Canvas) {
        matrix.reset()
        matrix.postScale(scale, scale, pivotX, pivotY)
        matrix.postRotate(rotation, pivotX, pivotY)
        matrix.postTranslate(translateX, translateY)
        paint.alpha = alpha
        canvas.drawBitmap(bitmap, matrix, paint)
    }

}
