/*
 * Fixed placeholder card for a post that cannot be shown, with no data binding. The constructor
 * reads an icon, a text colour and a text top margin from styleable attributes, falling back to
 * defaults. initViews inflates the layout and applies whatever those fields hold when it runs. The
 * root absorbs taps so they do nothing.
 */
package com.mirato.tg.home.feed.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.vv51.base.data.ElementData
import com.vv51.mvbox.util.ResourceUtil
import com.vv51.mvbox.R

class PostInvalidCardView : BaseCardView {
    @DrawableRes
    private var invalidDrawable: Int = 0

    @ColorInt
    private var invalidTextColor: Int = 0
    /**
     * Holds pixels, since getDimension resolves units. The fallback 12f is used as raw pixels, not
     * dp.
     */
    private var textMarginTop: Float

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The typed array must be recycled once every attribute has been read, which happens
        // below.
        val array = context.obtainStyledAttributes(attrs, R.styleable.PostInvalidCardView)
        invalidDrawable = array.getResourceId(
            R.styleable.PostInvalidCardView_invalidDrawable,
            R.drawable.ui_personalspace_icon_loseeffectiveness_sun
        )
        invalidTextColor = array.getColor(
            R.styleable.PostInvalidCardView_invalidTextColor,
            ResourceUtil.getColor(R.color.color_000000)
        )
        textMarginTop = array.getDimension(R.styleable.PostInvalidCardView_textMarginTop, 12f)
        array.recycle()
    }

    /**
     * Nothing varies per item, so binding is a no-op.
     */
    override fun bindData(data: ElementData) {}

    override fun initViews() {
        val root =
            LayoutInflater.from(context).inflate(R.layout.view_post_card_invalid, this, true)
        // Consume clicks on the invalid card
        root.setOnClickListener {
        }
        root.findViewById<ImageView>(R.id.iv_invalid).setImageResource(invalidDrawable)
        root.findViewById<TextView>(R.id.tv_invalid).apply {
            setTextColor(invalidTextColor)
            (layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = textMarginTop.toInt()
            }.also { layoutParams = it }
        }
    }
}
