/*
 * Binds a post's like icon, animation and count to LikeUiState. createViewModel keeps the post and
 * creates a LikeViewModel. Tapping the element dispatches a LikeIntent built from the post's
 * current flag and count. doBuild2 writes each new state back into the post, so the next tap sends
 * up-to-date values. Tapping the count opens the list of likers.
 */
package com.mirato.tg.home.page.element

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import b3.AnimHelper
import com.vv51.base.data.PostEntity
import com.vv51.base.mvi.BaseUiElement
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.StringUtils
import k3.LikeIntent
import k3.LikeUiState
import y2.AppUtil
import com.vv51.mvbox.R

class PostLikeElement(owner: ViewModelStoreOwner, rootView: View, map: Map<String, Any>) :
    BaseUiElement<LikeUiState>(owner, rootView, map) {

    private var likeIconView: ImageView? = null
    private var likeAnimView : ImageView? = null

    private var likeCountView: TextView? = null

    private var post: PostEntity? = null

    override fun doSetupView2(elementRootView: View) {
        likeIconView = elementRootView.findViewById(R.id.video_like_iv)
        likeAnimView = elementRootView.findViewById(R.id.video_like_anim_iv)
        likeCountView = elementRootView.findViewById(R.id.video_like_count)

        // The whole element root acts as the like button.
        elementRootView.setOnClickListener { v -> onLikeClick(v) }

        likeCountView?.setOnClickListener { v -> onLikeCountClick(v) }
    }

    override fun createViewModel(map: Map<String, *>): BaseViewModel<LikeUiState> {
        val post = map.get("post")
        this.post = if (post is PostEntity) post else null
        return LikeViewModel(map)
    }

    override fun doBuild2(uiState: LikeUiState) {
        // Writing the state back into the post matters because onLikeClick builds its intent from
        // the post's fields.
        post?.likeOrNot = uiState.likeOrNot
        post?.likeCount = uiState.likeCount

        // When liked, the animation view is shown and played. Otherwise it is hidden and the
        // icon's selected flag is set to false, since this branch only runs when not liked.
        if (post?.likeOrNot == LikeState.LIKE.likeOrNot) {
            likeAnimView?.visibility = View.VISIBLE
            likeAnimView?.let { AnimHelper.instance.play(it) }
        } else {
            likeAnimView?.visibility = View.GONE
            likeIconView?.setSelected(post?.likeOrNot == LikeState.LIKE.likeOrNot)
        }

        // A count of 0 or less hides the count view.
        if (uiState.likeCount > 0) {
            likeCountView?.visibility = View.VISIBLE
            likeCountView?.setText(StringUtils.formatCount(uiState.likeCount))
        } else {
            likeCountView?.visibility = View.GONE
        }
    }

    private fun onLikeClick(v: View?) {
        // Repeated fast taps are dropped, so no second request goes out from a stale flag.
        if (v != null && AppUtil.isFastClick(v)) {
            return
        }

        dispatchIntent(
            LikeIntent(
                post?.insPostId ?: 0,
                post?.likeOrNot ?: LikeState.UNLIKE.likeOrNot,
                post?.likeCount ?: 0
            )
        )
    }

    private fun onLikeCountClick(v: View?) {
        if (v != null && AppUtil.isDoubleClick(v, false)) {
            return
        }

        // The second argument is true only when the post's initLikeCount is above 0. A missing
        // post gives id 0 and false.
        AppUtil.showLikeList(post?.insPostId ?: 0, (post?.initLikeCount ?: 0) > 0)
    }
}
