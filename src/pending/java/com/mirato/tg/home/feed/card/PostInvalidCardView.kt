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
import setAssets.ColorIds
import setAssets.DrawableIds
import setAssets.LayoutIds
import setAssets.StyleableIds
import setAssets.ViewIds

class PostInvalidCardView : BaseCardView {
    @DrawableRes
    private var invalidDrawable: Int = 0

    @ColorInt
    private var invalidTextColor: Int = 0
    private var textMarginTop: Float

    /**
     * Any attribute missing from the layout falls back to a default: the sun drawable, black text
     * and a top margin of 12.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, StyleableIds.PostInvalidCardView)
        invalidDrawable = array.getResourceId(
            StyleableIds.PostInvalidCardView_invalidDrawable,
            DrawableIds.ui_personalspace_icon_loseeffectiveness_sun
        )
        invalidTextColor = array.getColor(
            StyleableIds.PostInvalidCardView_invalidTextColor,
            ResourceUtil.getColor(ColorIds.color_000000)
        )
        // getDimension returns pixels, so the 12 fallback is 12 raw pixels, not scaled by density.
        textMarginTop = array.getDimension(StyleableIds.PostInvalidCardView_textMarginTop, 12f)
        // The TypedArray must not be read after recycle, so every value is copied out first.
        array.recycle()
    }

    /**
     * The card looks the same for any data.
     */
    override fun bindData(data: ElementData) {}

    override fun initViews() {
        val root =
            LayoutInflater.from(context).inflate(LayoutIds.view_post_card_invalid, this, true)
        // Consume clicks on the invalid card
        root.setOnClickListener {
        }
        root.findViewById<ImageView>(ViewIds.iv_invalid).setImageResource(invalidDrawable)
        root.findViewById<TextView>(ViewIds.tv_invalid).apply {
            setTextColor(invalidTextColor)
            (layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = textMarginTop.toInt()
            }.also { layoutParams = it }
        }
    }
}
