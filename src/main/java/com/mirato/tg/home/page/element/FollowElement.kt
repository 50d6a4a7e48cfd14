/*
 * Shows a follow button for a post's author and sends follow intents from it. createViewModel
 * keeps the post from the params and builds FollowViewModel. A click sends the post's current
 * relation and user id as a FollowIntent. doBuild2 draws each new state and writes its relation
 * back into the post, so the next click sends the updated relation.
 */
package com.mirato.tg.home.page.element

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import com.vv51.base.data.PostEntity
import com.vv51.base.mvi.BaseUiElement
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.StringFormatUtil
import k3.FollowIntent
import k3.FollowUiState
import com.vv51.mvbox.R
import common.isFastDoubleClick
import session.UserSession

class FollowElement(owner: ViewModelStoreOwner, rootView: View, map: Map<String, Any>) : BaseUiElement<FollowUiState>(owner, rootView, map) {

    private var followTextView: TextView? = null
    private var post: PostEntity? = null

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<FollowUiState> {
        post = paramsMap["post"] as? PostEntity
        return FollowViewModel(paramsMap)
    }

    override fun doSetupView2(elementRootView: View) {
        // The element's root view must itself be a TextView, or this cast throws.
        followTextView = elementRootView as TextView
        followTextView?.setOnClickListener { v ->
            // 关注，快速重复点击时忽略
            if (v?.isFastDoubleClick() != true) {
                // Without a post, the intent carries Relation.NONE and user id 0.
                val relation = post?.userInfo?.relation ?: Relation.NONE.relation
                val userId = post?.userId ?: 0L
                dispatchIntent(FollowIntent(relation, userId))
            }
        }
    }

    override fun doBuild2(uiState: FollowUiState) {
        // A hidden state hides the button only when the author is already followed or a friend, or
        // is the signed-in user; otherwise the button is still drawn.
        if (uiState.hidden && (Relation.isFollowedOrFriend(uiState.relation) || post?.userId == UserSession.getUserInfo()?.userId)) {
            followTextView?.visibility = View.GONE
            return
        }
        post?.userInfo?.relation = uiState.relation
        if (Relation.isFollowedOrFriend(uiState.relation)) {
            followTextView?.text = StringFormatUtil.getString(R.string.home_following)
        } else {
            followTextView?.text = StringFormatUtil.getString(R.string.home_follow)
        }
    }
}
