/*
 * Holds the follow state of the feed title bar and performs the follow request. The initial state
 * comes from the "showFollow" entry of the constructor map. On a FollowIntent it sends a
 * RelationRequest for the intent's user; on success it turns showFollow off and broadcasts
 * FOLLOW_RELATION with the user id and returned relation, which FeedTitleElement and other
 * listeners use to update.
 */
package com.mirato.tg.home.feed.element

import api.PostApi
import com.vv51.base.mvi.BaseViewModel
import com.vv51.mvbox.repository.entities.http.RelationRsp
import g3.FeedTitleState
import k3.FollowIntent
import network.ServiceLocator
import s9.EventCenter2
import s9.EventCodes
import ba.UiIntent
import xv.RelationRequest
import xw.RequestCallback

class FeedTitleViewModel(map: Map<String, *>) : BaseViewModel<FeedTitleState>(map) {

    private val service: PostApi by lazy {
        ServiceLocator.get(PostApi::class.java)
    }

    override fun createInitialState(paramsMap: Map<String, *>): FeedTitleState {
        // A missing or non-Boolean "showFollow" entry makes this cast throw.
        return FeedTitleState(paramsMap["showFollow"] as Boolean)
    }

    override fun handleIntent(uiIntent: UiIntent) {
        when (uiIntent) {
            is FollowIntent -> {
                // A fresh request and callback per intent, so rapid taps can issue several follow
                // requests.
                val request = RelationRequest()
                request.setCallback(object : RequestCallback<RelationRsp> {
                    override fun onSuccess(response: RelationRsp?) {
                        setState(stateFlow.value.copy(showFollow =  false))
                        // The relation may be null when the response is null; listeners then treat
                        // it as not followed.
                        EventCenter2.getInstance().post(EventCodes.FOLLOW_RELATION, uiIntent.userId, response?.relation)
                    }

                    // Failures leave the state unchanged, so the follow label stays visible.
                    override fun onFailure(errorCode: Int, throwable: Throwable?) {

                    }
                })
                request.follow(uiIntent.userId)
            }
        }
    }
}
