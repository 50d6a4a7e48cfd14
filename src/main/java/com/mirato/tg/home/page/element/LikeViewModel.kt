/*
 * Toggles a like on a post and keeps the like count in the UI state. The initial state comes from
 * the "post" entry in the map. Each LikeIntent starts a coroutine in viewModelScope that calls
 * like or cancelLike through RequestHelper. On success, the new like flag and a count derived from
 * the intent go into the state and are posted as LIKE_CHANGED. On error, the error is shown
 * through AppUtil.
 */
package com.mirato.tg.home.page.element

import androidx.lifecycle.viewModelScope
import ba.UiIntent
import api.PostApi
import com.vv51.base.data.PostEntity
import com.vv51.base.mvi.BaseViewModel
import k3.LikeIntent
import k3.LikeUiState
import kotlinx.coroutines.launch
import network.RequestHelper
import network.ServiceLocator
import network.onError
import network.onSuccess
import s9.EventCenter2
import s9.EventCodes
import y2.AppUtil

class LikeViewModel(map: Map<String, Any?>) : BaseViewModel<LikeUiState>(map) {

    /**
     * Resolved from the ServiceLocator on the first getApi call.
     */
    private val likeApi: Lazy<PostApi> = lazy(LikeApiProvider)

    private fun getApi(): PostApi {
        return this.likeApi.value
    }

    private fun applyLikeState(likeOrNot: Int, likeCount: Long) {
        val state = stateFlow.value.copy(
            likeOrNot = likeOrNot,
            likeCount = likeCount
        )
        setState(state)
    }

    override fun handleIntent(uiIntent: UiIntent) {
        if (uiIntent !is LikeIntent) {
            return
        }

        // The request runs in viewModelScope, so its work is tied to this view model's lifetime.
        viewModelScope.launch {
            val result = RequestHelper.execute({
                // The current flag picks the call: anything other than LIKE sends like, and LIKE
                // sends cancelLike.
                if (uiIntent.likeOrNot != LikeState.LIKE.likeOrNot) {
                    getApi().like(
                        LikeRequest(objectId = uiIntent.objectId, likeType = 1)
                    )
                } else {
                    getApi().cancelLike(
                        LikeRequest(objectId = uiIntent.objectId, likeType = 1)
                    )
                }
            })
            result.onSuccess({
                // The new count is worked out locally from the intent's count, not returned by the
                // server. For example, unliked with a count of 5 becomes LIKE with 6, and liked
                // with 5 becomes UNLIKE with 4.
                if (uiIntent.likeOrNot != LikeState.LIKE.likeOrNot) {
                    applyLikeState(LikeState.LIKE.likeOrNot, uiIntent.likeCount + 1)
                    notifyLikeChanged(uiIntent.objectId, LikeState.LIKE.likeOrNot, uiIntent.likeCount + 1)
                } else {
                    applyLikeState(LikeState.UNLIKE.likeOrNot, uiIntent.likeCount - 1)
                    notifyLikeChanged(uiIntent.objectId, LikeState.UNLIKE.likeOrNot, uiIntent.likeCount - 1)
                }
            }).onError({ error ->
                AppUtil.showError(error)
            })
        }
    }

    private fun notifyLikeChanged(objectId: Long, likeOrNot: Int, likeCount: Long) {
        EventCenter2.getInstance().post(EventCodes.LIKE_CHANGED, objectId, likeOrNot, likeCount)
    }

    /**
     * Without a PostEntity the state starts as UNLIKE with a count of 0.
     */
    override fun createInitialState(paramsMap: Map<String, *>): LikeUiState {
        val post = paramsMap.get("post")
        val entity = if (post is PostEntity) post else null
        return LikeUiState(
            entity?.likeOrNot ?: LikeState.UNLIKE.likeOrNot,
            entity?.likeCount ?: 0
        )
    }

    private object LikeApiProvider : () -> PostApi {
        override fun invoke(): PostApi {
            return ServiceLocator.instance.get<PostApi>(PostApi::class.java)
        }
    }

}
