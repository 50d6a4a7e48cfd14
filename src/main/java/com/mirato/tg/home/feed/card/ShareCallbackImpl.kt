package com.mirato.tg.home.feed.card

import com.vv51.mvbox.open_api.OpenAPIType
import com.vv51.mvbox.open_api.OpenShareAPI

/** A post card's share result, handed to the card (PostOperationCard.handleShareResult). */
class ShareCallbackImpl(private val card: PostOperationCard) : OpenShareAPI.IOpenShareAPICallback {

    override fun handlerOpenShareAPIResult(isSuccess: Boolean, type: OpenAPIType) {
        PostOperationCard.handleShareResult(card, isSuccess, type)
    }

    override fun handlerOpenShareClick(type: OpenAPIType?) {
    }
}
