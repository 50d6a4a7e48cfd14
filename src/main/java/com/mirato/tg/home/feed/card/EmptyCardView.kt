/*
 * Placeholder card whose initViews and bindData both do nothing, so it shows no content.
 */
package com.mirato.tg.home.feed.card

import android.content.Context
import com.vv51.base.data.ElementData

/**
 * 空布局，占位
 */
internal class EmptyCardView(context: Context) : BaseCardView(context) {

    override fun initViews() {
    }

    override fun bindData(data: ElementData) {
    }

}
