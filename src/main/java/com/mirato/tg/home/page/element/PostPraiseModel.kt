/*
 * Backs the post-likes screen by fetching pages of likes for one post and by sending follow or
 * unfollow requests. Every page result, success or failure, goes back through setState. A
 * successful follow change is broadcast as RELATION_CHANGED with the user id and the server's
 * relation, and the list elements use it to update their rows.
 */
package com.mirato.tg.home.page.element

import android.widget.Toast
import api.PostApi
import com.vv51.mvbox.R
import app.showToast
import xw.RequestCallback
import com.obleria.base.model.Praise
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.repository.entities.http.RelationRsp
import com.vv51.mvbox.util.mvi.CommonViewModel
import s9.EventCenter2
import s9.EventCodes
import xv.RelationRequest as FollowRequest
import network.ServiceLocator
import network.onFailure
import network.onSuccess
import network.wrapperAndSubscribe
import k3.FollowIntent
import intents.PostPraiseIntent
import ba.UiIntent
import uistate.UiState

class PostPraiseModel(private val postId: Long) : CommonViewModel<Praise>() {

    /**
     * Created on the first request, then reused for all later ones.
     */
    private val service by lazy { ServiceLocator.create(PostApi::class.java) }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<Praise>) {
        when (uiIntent) {
            is PostPraiseIntent -> {
                // The cursor comes from the intent: as sent on refresh, or taken from the last row
                // on load-more.
                service.getPostPraises(postId, 1, uiIntent.cursor).wrapperAndSubscribe {
                    it.onSuccess { data ->
                        uiState.list = data?.likeList
                        // A missing response body gives hasMore false.
                        uiState.hasMore = data?.hasMore == 1
                        setState(uiState)
                    }.onFailure {
                        // Sets the state unchanged so the screen still stops its spinners, then
                        // shows the error message as a toast.
                        setState(uiState)

                        VVApplication.getApplicationLike().currentActivity.showToast(
                            it.message.toString()
                        )
                    }
                }
            }
            is FollowIntent -> {
                val request = FollowRequest()
                request.setCallback(object : RequestCallback<RelationRsp> {
                    override fun onSuccess(rsp: RelationRsp?) {
                        // NONE or FANS means this request was a follow, so the toast says
                        // following. FOLLOWED or FRIEND means it was an unfollow.
                        val res = if (uiIntent.relation == Relation.NONE.relation ||
                            uiIntent.relation == Relation.FANS.relation
                        ) {
                            R.string.home_following_user
                        } else {
                            R.string.home_unfollowing_user
                        }
                        VVApplication.getApplicationLike().currentActivity.showToast(
                            StringFormatUtil.formatString(res, uiIntent.nickName),
                            Toast.LENGTH_SHORT
                        )
                        // Posts the relation the server returned, not the requested one. A null
                        // relation reaches listeners as null, and they treat it as 0.
                        EventCenter2.getInstance().post(EventCodes.RELATION_CHANGED, uiIntent.userId, rsp?.relation)
                    }

                    // Failures are ignored: there is no toast and no event, so rows keep their old
                    // relation.
                    override fun onFailure(i: Int, throwable: Throwable?) {
                    }
                })
                val follower = uiIntent.userId
                val relation = uiIntent.relation
                // Uses the same split as the toast above: follow from NONE or FANS, otherwise
                // unfollow.
                if (relation == Relation.NONE.relation || relation == Relation.FANS.relation) {
                    request.follow(follower)
                } else {
                    request.unfollow(follower)
                }
            }
        }
    }
}
