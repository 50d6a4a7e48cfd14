/*
 * Builds a work card from three child cards (play, title, operation) found in one inflated layout
 * and kept in a list for fan-out. Bind and reset go to every child. Activate and deactivate reach
 * only the play and operation cards. Double taps on the play card drive liking through the
 * operation card, and both paths show a like animation. A favorite-success prompt appears for five
 * seconds.
 */
package com.mirato.tg.home.feed.card.work

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mirato.tg.home.feed.card.BaseCardView
import com.mirato.tg.home.page.element.LikeState
import com.vv51.base.data.ElementData
import com.vv51.mvbox.module.Spaceav
import favorite.FavoriteListener
import playback.PlaybackTarget
import com.vv51.mvbox.R
import session.UserSession
import animation.LikeAnimationHelper

/**
 * 作品卡片容器
 * 包含：播放视频布局、标题、操作按钮布局
 */
class WorkCardView constructor(
        context: Context,
        attrs: AttributeSet? = null
) : BaseCardView(context, attrs), PlaybackTarget {

    /**
     * universal video card
     */
    private var playCard: WorkPlayCard? = null

    /**
     * spaceAv title card
     */
    private var titleCard: WorkTitleCardView? = null

    private var operationCard: WorkOperationCard? = null
    /**
     * Children in inflation order; an entry is null if findViewById found nothing, which is why
     * every fan-out uses a safe call.
     */
    private val cards = ArrayList<BaseCardView?>()
    private var favoritePrompt: TextView? = null

    override fun activate() {
        playCard?.activate()
        operationCard?.activate()
    }

    override fun bindData(data: ElementData) {
        // A non-Spaceav element returns early, so the children keep their previous data and the
        // prompt is left as it was.
        val spaceAv = data.spaceAv as? Spaceav ?: return
        work = spaceAv
        cards.forEach {
            it?.bindData(data)
        }
        // Hiding the prompt keeps one shown for the previous item from carrying over to the new
        // binding.
        favoritePrompt?.visibility = View.GONE
    }

    override fun initViews() {
        // inflate layout
        val inflater = LayoutInflater.from(context)
        val root: View = inflater.inflate(R.layout.view_work_card, this, true)
        playCard = root.findViewById(R.id.videoCard)
        cards.add(playCard)
        titleCard = root.findViewById(R.id.titleCard)
        cards.add(titleCard)
        operationCard = root.findViewById(R.id.operationCard)
        cards.add(operationCard)
        // Children inflate their own views here, before the listeners below are attached to them.
        cards.forEach {
            it?.initViews()
        }

        // 标记本次点赞是否由双击触发
        var likedByDoubleTap = false
        // A like is toggled only when the work is not already liked and the login check passes.
        // The animation at the touch point and the flag are set on every double tap, so the next
        // like-state callback skips its centered animation.
        playCard?.onDoubleClickListener = { motionEvent ->
            if (work?.getIsPraised() != LikeState.LIKE.likeOrNot && UserSession.checkLogin()) {
                operationCard?.toggleLike()
            }
            playCard?.let {
                LikeAnimationHelper.showLikeAnimation(motionEvent, it)
                likedByDoubleTap = true
            }
        }

        // 非双击触发的点赞，在播放卡片中心显示动画
        operationCard?.onLikeStateChangeListener = { likeState ->
            if (!likedByDoubleTap && likeState == LikeState.LIKE) {
                playCard?.let {
                    val rect = Rect()
                    (it.rootView as ViewGroup).offsetDescendantRectToMyCoords(it, rect)
                    // The play card's offset is added to its half size to give its center in root
                    // coordinates. For example, a 1080x608 card at offset (0, 300) gives (540,
                    // 604).
                    val position = PointF(it.width / 2f + rect.left, it.height / 2f + rect.top)
                    LikeAnimationHelper.showLikeAnimationAt(position, it)
                }
            }
            likedByDoubleTap = false
        }

        favoritePrompt = root.findViewById(R.id.tv_favorite_success_prompt)
        // Each success shows the prompt and posts a hide after 5000 ms.
        operationCard?.cardFavoriteListener = object : FavoriteListener {
            override fun onSuccess() {
                favoritePrompt?.visibility = View.VISIBLE
                favoritePrompt?.postDelayed({
                    favoritePrompt?.visibility = View.GONE
                }, 5000)
            }
        }
    }

    override fun reset() {
        super.reset()
        cards.forEach {
            it?.reset()
        }
    }

    override fun deactivate() {
        // While skipComment is true, deactivate does nothing and playback continues.
        if (operationCard?.skipComment == true) return
        playCard?.deactivate()
        operationCard?.deactivate()
    }

    override fun getDetectableView(): View {
        // This throws if initViews has not found the play card.
        return playCard!!
    }

    companion object
}
