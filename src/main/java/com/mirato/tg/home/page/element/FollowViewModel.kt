/*
 * Toggles the follow relation with a post's author and reports the result. createInitialState
 * keeps the post entity and seeds the relation from its user info. handleIntent reads the relation
 * carried by a FollowIntent, calls unfollow when it counts as followed or friend and follow
 * otherwise. On success the new relation goes into the UI state, a FOLLOW_CHANGED event is posted
 * with the user id, and a toast names the author using the stored entity.
 */
package com.mirato.tg.home.page.element

import android.view.Gravity
import android.widget.Toast
import ba.UiIntent
import api.PostApi
import com.vv51.base.data.PostEntity
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.repository.entities.http.RelationRsp
import k3.FollowIntent
import k3.FollowUiState
import network.ServiceLocator
import s9.EventCenter2
import s9.EventCodes
import toast.ToastBuilder
import toast.ToastConfig
import xv.RelationRequest
import xw.RequestCallback
import com.vv51.mvbox.R

/**
 * The map is handed to BaseViewModel, and createInitialState reads its "post" entry.
 */
class FollowViewModel(map: Map<String, Any?>) :
    BaseViewModel<FollowUiState>(map) {
    private val followApi: Lazy<PostApi> = lazy(FollowApiProvider)
    /**
     * Set only in createInitialState. It is read later, when a toast fills in the author's
     * nickname, so it is null if the map had no PostEntity under "post".
     */
    private var entity: PostEntity? = null

    /**
     * A null relation from the server falls back to Relation.NONE, and the state is copied with
     * hidden = false.
     */
    private fun applyRelation(relation: Int?) {
        val state = stateFlow.value.copy(
            relation = relation ?: Relation.NONE.relation,
            hidden = false
        )
        setState(state)
    }

    override fun handleIntent(uiIntent: UiIntent) {
        if (uiIntent !is FollowIntent) {
            return
        }
        val relation = uiIntent.relation
        // Captured before the request is sent, so the callback knows which toast to show even
        // after the state has changed.
        val followed = Relation.isFollowedOrFriend(relation)

        val request = RelationRequest()
        request.setCallback(object : RequestCallback<RelationRsp?> {
            override fun onSuccess(data: RelationRsp?) {
                applyRelation(data?.relation)
                notifyFollowChanged(uiIntent.userId, data?.relation)
                // The toast reflects the action taken, not the returned relation. If the relation
                // was followed, an unfollow was sent, so the unfollow toast is shown.
                if (followed) {
                    ToastBuilder().show(UnfollowToast(this@FollowViewModel))
                } else {
                    ToastBuilder().show(FollowToast(this@FollowViewModel))
                }
            }

            override fun onFailure(code: Int, msg: Throwable) {
            }
        })
        // The callback is attached before the request is sent, so a fast reply still reaches it.
        if (followed) {
            request.unfollow(uiIntent.userId)
        } else {
            request.follow(uiIntent.userId)
        }
    }

    private fun notifyFollowChanged(userId: Long, relation: Int?) {
        EventCenter2.getInstance().post(EventCodes.FOLLOW_CHANGED, userId, relation)
    }

    /**
     * Besides building the state, this stores the post entity that the toasts read later.
     */
    override fun createInitialState(paramsMap: Map<String, *>): FollowUiState {
        val post = paramsMap.get("post")
        this.entity = if (post is PostEntity) post else null
        return FollowUiState(
            entity?.userInfo?.relation ?: Relation.NONE.relation,
            true
        )
    }

    /**
     * Fills a ToastConfig for the unfollow message, using the nickname read from the view model's
     * entity when it is shown.
     */
    private class UnfollowToast(viewModel: FollowViewModel) :
        (ToastConfig) -> Unit {
        private val viewModel: FollowViewModel = viewModel

        /**
         * 取消关注toast
         */
        override fun invoke(listener: ToastConfig) {
            listener.setActivity(VVApplication.getApplicationLike().currentActivity)
            listener.setText(
                StringFormatUtil.format(
                    R.string.home_unfollowing_user,
                    viewModel.entity?.userInfo?.nickName
                )
            )
            listener.setDuration(Toast.LENGTH_SHORT)
            listener.setGravity(Gravity.CENTER_VERTICAL)
        }
    }

    /**
     * Same setup as UnfollowToast, but it uses the following-user string.
     */
    private class FollowToast(viewModel: FollowViewModel) :
        (ToastConfig) -> Unit {
        private val viewModel: FollowViewModel = viewModel

        /**
         * 关注toast
         */
        override fun invoke(listener: ToastConfig) {
            listener.setActivity(VVApplication.getApplicationLike().currentActivity)
            listener.setText(
                StringFormatUtil.format(
                    R.string.home_following_user,
                    viewModel.entity?.userInfo?.nickName
                )
            )
            listener.setDuration(Toast.LENGTH_SHORT)
            listener.setGravity(Gravity.CENTER_VERTICAL)
        }
    }

    /**
     * Looks up PostApi in the ServiceLocator on first access through the lazy delegate.
     */
    private object FollowApiProvider : () -> PostApi {
        override fun invoke(): PostApi {
            return ServiceLocator.instance.get<PostApi>(PostApi::class.java)
        }
    }
}
