package com.mirato.tg.home.feed.card

import android.content.Context
import com.mirato.tg.home.feed.card.work.WorkCardView
import com.vv51.base.data.ElementType

/** The feed card for an element type (the list's view type); an unknown type gets an empty card. */
object CardFactory {

    @JvmStatic
    fun create(viewType: Int, context: Context): BaseCardView = when (viewType) {
        ElementType.POST.value -> PostCardView(context)
        ElementType.WORK.value -> WorkCardView(context)
        ElementType.RECOMMEND_ROOM.value -> RecommendRoomCardView(context)
        ElementType.PUBLISH.value -> PostPublishCardView(context)
        ElementType.SUGGEST_TIP.value -> SuggestTipCardView(context)
        ElementType.OLDER_TIP.value -> OlderTipCardView(context)
        else -> EmptyCardView(context)
    }
}
