package com.mirato.tg.home.feed.card

import com.vv51.base.data.ElementData

/** A card that shows a suggestion tip hands out the element it shows. */
interface SuggestTipProvider {
    fun getSuggestTipData(): ElementData?
}
