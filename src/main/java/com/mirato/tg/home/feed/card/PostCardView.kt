/*
 * Shows a video or image post in the feed through child cards inflated from one layout: the
 * invalid, video, gallery, title and operation cards. bindData picks which media card is visible
 * from the post's state and type, and activate and deactivate forward to that media card and to
 * the operation card. The two ways of liking share a local flag, so a like made by double tap is
 * not animated a second time when the operation card reports it.
 */
package com.mirato.tg.home.feed.card

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import animation.LikeAnimationHelper
import com.mirato.tg.home.page.element.LikeState
import com.vv51.base.data.ElementData
import com.vv51.base.data.PostType
import playback.PlaybackTarget
import favorite.FavoriteListener
import com.vv51.mvbox.R
import session.UserSession

/**
 * @Description: 首页 Feed 流视频作品 / 图片作品 的展示
 */
class PostCardView(context: Context, attrs: AttributeSet? = null) : BaseCardView(context, attrs), PlaybackTarget {

    private var titleCard: PostTitleCardView? = null
    private var videoCard: PostVideoCardView? = null
    private var galleryCard: PostGalleryCardView? = null
    private var invalidCard: PostInvalidCardView? = null
    private var operationCard: PostOperationCard? = null
    private var indicator: PostMultipleIndicator? = null

    private var favoritePrompt: TextView? = null

    /**
     * Holds the child cards found in the layout, and initViews and reset are forwarded to each of
     * them; the indicator and the favourite prompt are kept outside this list.
     */
    private val cards = mutableListOf<BaseCardView>()

    override fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_post_card, this, true).run {
            invalidCard = findViewById(R.id.invalidCard)
            invalidCard?.let {
                cards.add(it)
            }

            videoCard = findViewById(R.id.videoCard)
            videoCard?.let {
                cards.add(it)
            }

            galleryCard = findViewById(R.id.galleryCard)
            galleryCard?.let {
                cards.add(it)
            }

            titleCard = findViewById(R.id.titleCard)
            titleCard?.let {
                cards.add(it)
            }

            operationCard = findViewById(R.id.operationCard)
            operationCard?.let {
                cards.add(it)
            }

            cards.forEach {
                it.initViews()
            }

            indicator = findViewById(R.id.indicator)
            favoritePrompt = findViewById(R.id.tv_favorite_success_prompt)
        }

        operationCard?.setFavoriteListener(object : FavoriteListener {
            override fun onSuccess() {
                favoritePrompt?.visibility = View.VISIBLE
                // The prompt hides itself after 5 * 1000 ms, and bindData also hides it whenever
                // the card is rebound.
                favoritePrompt?.postDelayed({
                    favoritePrompt?.visibility = View.GONE
                }, 5 * 1000)
            }
        })

        // 双击事件监听，处理点赞动画并操作点赞状态 (添加点赞)
        var isDoubleTapLiked = false
        // The post is liked only if it is not liked yet and a user is logged in, but the animation
        // plays whenever a video card exists, with that card passed as its view. Setting the flag
        // tells the like-state listener to skip its own animation.
        var doubleTap: (MotionEvent) -> Unit = {
            if (post?.likeOrNot != LikeState.LIKE.likeOrNot && UserSession.isLogin()) {
                operationCard?.performLike()
            }
            videoCard?.let { card ->
                LikeAnimationHelper.showLikeAnimation(it, card)
                isDoubleTapLiked = true
            }
            Unit
        }

        videoCard?.onDoubleClickListener = doubleTap
        galleryCard?.onDoubleClickListener = doubleTap

        // 订阅点赞状态更新，处理非双击点赞
        operationCard?.onLikeStateChangeListener = {
            if (!isDoubleTapLiked && it == LikeState.LIKE) {
                // For a like that did not come from a double tap, this animates at the centre of
                // the video card if it is visible, and otherwise at the centre of the gallery
                // card. The flag is cleared after every state change.
                val cardView: RelativeLayout? = if (videoCard?.visibility == View.VISIBLE) videoCard else galleryCard
                cardView?.also {
                    // Offsetting an empty Rect into root coordinates gives the card's top-left
                    // corner; for example, a top-left of (0, 200) with a size of 1080 x 1080 gives
                    // the point (540, 740).
                    val rect = Rect()
                    (it.rootView as ViewGroup).offsetDescendantRectToMyCoords(it, rect)
                    val centerX = rect.left + it.width / 2.0f
                    val centerY = rect.top + it.height / 2.0f
                    val point = PointF(centerX, centerY)
                    LikeAnimationHelper.showLikeAnimationAt(point, it)

                }
            }
            isDoubleTapLiked = false
        }
    }

    /**
     * When there is no post, this returns before touching any child, so the earlier content stays
     * on screen. Otherwise the title and operation cards are always bound; an invalid post shows
     * only the invalid card, a video post shows the video card, and any other type shows the
     * gallery card.
     */
    override fun bindData(data: ElementData) {
        if (data.post == null){
            return
        }
        this.post = data.post
        titleCard?.bindData(data)
        operationCard?.bindData(data)

        if (post?.isPostInvalid() == true) {
            // 显示失效卡片
            invalidCard?.visibility = View.VISIBLE
            videoCard?.visibility = View.GONE
            galleryCard?.visibility = View.GONE
            indicator?.visibility = View.INVISIBLE
        } else {
            // 显示 视频/图片 卡片，隐藏失效卡片
            invalidCard?.visibility = View.GONE
            // 显示隐藏作品轮播指示器
            if (isImagePost()) {
                // Only multi-image and image-video posts show the indicator; INVISIBLE keeps the
                // indicator's space in the layout.
                indicator?.visibility = View.VISIBLE
            } else {
                indicator?.visibility = View.INVISIBLE
            }
            if (isVideoPost()) {
                videoCard?.bindData(data)
                videoCard?.visibility = View.VISIBLE
                galleryCard?.visibility = View.GONE
            } else {
                galleryCard?.indicator = indicator

                galleryCard?.bindData(data)
                galleryCard?.visibility = View.VISIBLE
                videoCard?.visibility = View.GONE
            }
        }

        // 重置收藏成功提示
        favoritePrompt?.visibility = View.GONE
    }

    override fun reset() {
        super.reset()
        cards.forEach {
            it.reset()
        }
    }

    /**
     * Does nothing for invalid posts and, matching bindData, sends any type that is not video to
     * the gallery card.
     */
    override fun activate() {
        if (post?.isPostInvalid() ?: false) {
            return
        }

        if (isVideoPost()) {
            videoCard?.activate()
        } else {
            galleryCard?.activate()
        }
        operationCard?.activate()
    }

    override fun deactivate() {
        if (post?.isPostInvalid() ?: false) {
            return
        }

        if (isVideoPost()) {
            videoCard?.deactivate()
        } else {
            galleryCard?.deactivate()
        }
        operationCard?.deactivate()
    }

    override fun getDetectableView(): View {
        return if (isVideoPost()) videoCard!! else galleryCard!!
    }

    private fun isImagePost(): Boolean {
        val type = post?.postType ?: 0
        return type == PostType.IMAGE_MULTIPLE.value || type == PostType.IMAGE_VIDEO.value
    }

    /**
     * The elvis operator binds tighter than ==, so the post type, or 0 when there is no post, is
     * compared with the video value.
     */
    private fun isVideoPost(): Boolean {
        return post?.postType ?: 0 == PostType.VIDEO.value
    }

    companion object

}
