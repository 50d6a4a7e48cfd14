/*
 * Behaves exactly like SuggestTipCardView but inflates its own layout resource.
 */
package com.mirato.tg.home.feed.card

import android.content.Context
import android.util.AttributeSet
import com.vv51.mvbox.R

class StickTipCardView constructor(context: Context, attrs: AttributeSet? = null) :
    SuggestTipCardView(context, attrs) {

    override fun getLayout(): Int = R.layout.view_stick_tip_card
}
