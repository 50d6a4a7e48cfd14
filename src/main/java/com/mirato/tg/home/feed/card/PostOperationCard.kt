/*
 * Renders the action strip under a feed post: like, favorite, comment and share controls, the
 * author name with the caption flowing after it, the post time, and rows for comments the user
 * posts from this card. bindData copies the post entity into the views, clears the comment rows
 * and registers for three EventCenter2 codes; reset unregisters them and cancels pending work.
 * Each click passes a login check, then launches a MainScope coroutine against PostApi. On success
 * it calls the same update methods bindData uses, which write the new state back into post before
 * refreshing icons and counts.
 */
package com.mirato.tg.home.feed.card

import session.UserSession
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.PostApi
import com.obleria.base.model.CommentEntity
import com.mirato.tg.home.comment.CommentActivity
import com.mirato.tg.home.page.element.CancelFavoriteRequest
import com.mirato.tg.home.page.element.FavoriteRequest
import com.mirato.tg.home.page.element.FavoriteState
import com.mirato.tg.home.page.element.LikeRequest
import com.mirato.tg.home.page.element.LikeState
import com.vv51.base.data.ElementData
import com.vv51.base.data.PageType
import com.vv51.mvbox.selfview.ExpandableTextViewEx
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.imageloader.PictureSizeFormatUtil
import com.vv51.mvbox.BaseFragmentActivity
import com.vv51.mvbox.open_api.OpenAPIType
import com.vv51.mvbox.open_api.OpenShareAPI
import comment.CommentDialogConfig
import comment.CommentHolder
import comment.CommentInputParams
import commentevents.CommentListener
import playback.PlaybackTarget
import dialogmanager.ConfirmDialogManager
import s9.EventCenter2
import s9.EventCodes
import com.vv51.mvbox.R
import y2.AppUtil
import y2.AppUtil.checkLogin
import y2.AppUtil.openUserHome
import y2.AppUtil.visible
import b3.AnimHelper
import datetime.TimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import favorite.FavoriteListener
import network.ServiceLocator
import network.onError
import network.onSuccess
import network.request
import settings.SettingsManager
import share.ShareHelper
import theme.ThemeResources

/**
 * 帖子操作卡片
 * 展示点赞、收藏、评论、分享功能
 */
class PostOperationCard(
    context: Context,
    attrs: AttributeSet?
) : BaseCardView(context, attrs), EventCenter2.EventListener, PlaybackTarget {

    private var likeImage: ImageView? = null
    private var favoriteImage: ImageView? = null
    private var likeAnimImage: ImageView? = null
    private var commentImage: ImageView? = null
    private var shareImage: ImageView? = null
    private var likeCountView: TextView? = null
    private var commentCountView: TextView? = null
    private var nameView: TextView? = null
    private var descriptionView: ExpandableTextViewEx? = null
    private var timeView: TextView? = null
    private var commentTipView: View? = null
    private var commentContainer: LinearLayout? = null
    private var userCommentImage: ImageContentView? = null
    private var addCommentView: View? = null

    /**
     * commentEntities and commentHolders are parallel lists: index i of each describes the same
     * row in commentContainer. addComment appends to both, removeComment removes from both at one
     * index, and clearComments empties both.
     */
    private val commentEntities = mutableListOf<CommentEntity>()
    private val commentHolders = mutableListOf<CommentHolder>()

    private var favoriteListener: FavoriteListener? = null
    private var shareCallback: OpenShareAPI.IOpenShareAPICallback? = null

    /**
     * Delay in milliseconds between onVisible and refreshTask revealing the comment tip, so 5000
     * means the card must stay visible for five seconds.
     */
    private val hideDelay = 5000L
    /**
     * The no-argument Handler uses the looper of the thread that constructs the card, so
     * refreshTask runs there. reset and deactivate remove it if it has not run yet.
     */
    private val handler = Handler()
    /**
     * Holds only the latest like or favorite coroutine, because each click overwrites it; reset
     * cancels that one job. The share coroutine is not stored here.
     */
    private var requestJob: Job? = null

    /**
     * API 服务实例
     */
    private val postApi: PostApi by lazy { ServiceLocator.getService(PostApi::class.java) }

    /**
     * 评论监听器
     */
    private val commentListener = object : CommentListener {
        // The dialog reports success after the row already exists, so this recolours it and bumps
        // the count from post: 4 becomes 5, and a null count becomes 1.
        override fun onCommentSuccess(entity: CommentEntity) {
            updateCommentColor(entity)
            val count = post?.commentCount ?: 0L
            setCommentCount(count + 1)
        }

        // Drops the row that onCommentPosting inserted, because the comment was not accepted.
        override fun onCommentFailure(entity: CommentEntity) {
            removeComment(entity)
        }

        // Inserts the row as soon as posting starts, before the server answers; its grey colour
        // marks it as pending.
        override fun onCommentPosting(entity: CommentEntity) {
            addComment(entity)
        }
    }

    /**
     * The card itself is the view handed out through PlaybackTarget.
     */
    override fun getDetectableView(): View = this

    /**
     * Inflating with attachToRoot true adds the layout to this card and returns the card, so
     * findViewById searches the inflated children. The comment icon and the comment count share
     * one handler.
     */
    override fun initViews() {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_post_operation_card, this, true
        )

        likeImage = view.findViewById(R.id.iv_like)
        likeAnimImage = view.findViewById(R.id.iv_like_anim)
        likeImage?.setOnClickListener { clickLike() }

        favoriteImage = view.findViewById(R.id.iv_favorite)
        favoriteImage?.setOnClickListener { clickFavorite() }

        commentImage = view.findViewById(R.id.iv_comment)
        commentImage?.setOnClickListener { onCommentClick() }

        commentCountView = view.findViewById(R.id.tv_comment_count)
        commentCountView?.setOnClickListener { onCommentClick() }

        shareImage = view.findViewById(R.id.iv_share)
        shareImage?.setOnClickListener { onShareClick() }

        likeCountView = view.findViewById(R.id.tv_like_count)
        likeCountView!!.setOnClickListener { onLikeCountClick() }

        nameView = view.findViewById(R.id.tv_name)
        descriptionView = view.findViewById(R.id.tv_des)

        commentTipView = view.findViewById(R.id.rl_comment_tip)
        commentContainer = view.findViewById(R.id.ll_comment_container)
        userCommentImage = view.findViewById(R.id.iv_user_comment)
        addCommentView = view.findViewById(R.id.ll_add_comment)
        addCommentView?.setOnClickListener { onAddCommentClick() }

        timeView = view.findViewById(R.id.tv_time)
    }

    /**
     * Only home and follow feed pages get the delayed avatar prompt, and only while the tip is
     * hidden. If the card is deactivated or reset within hideDelay, the task is removed and the
     * tip stays hidden.
     */
    override fun onVisible() {
        // 如果在首页且评论区域未显示，启动加载用户头像逻辑
        if (isHomePageType(data?.pageType)) {
            if (commentTipView?.visibility != View.VISIBLE) {
                handler.postDelayed(refreshTask, hideDelay)
            }
        }
    }

    override fun bindData(data: com.vv51.base.data.ElementData) {
        // Element data without a post is ignored entirely, so the views keep whatever the previous
        // bind showed.
        val postEntity = data.post ?: return

        // data and post must be assigned before the update calls below, because those methods
        // write state into post.
        this.data = data
        this.post = postEntity

        // 更新点赞状态
        val likeOrNot = postEntity.likeOrNot ?: LikeState.UNLIKE.likeOrNot
        // A missing like flag counts as UNLIKE and a missing count as 0.
        updateLikeState(likeOrNot, postEntity.likeCount ?: 0L)

        // 更新收藏状态
        val favoriteOrNot = postEntity.favoriteOrNot ?: FavoriteState.UN_FAVORITE.favorite
        updateFavoriteState(favoriteOrNot, postEntity.favoriteCount ?: 0L)

        // 更新评论数
        setCommentCount(postEntity.commentCount ?: 0L)

        // 更新昵称
        nameView?.text = postEntity.userInfo?.nickName ?: ""
        // Collapses the description so a recycled card does not stay expanded from the previous
        // post.
        descriptionView?.setExpandState(0)

        // Deferred until after layout, because getSpanCaption reads nameView's measured width and
        // text layout, which are not ready during bind.
        post {
            updateCaption()
        }

        // 设置文本方向
        val isRtl = SettingsManager.getInstance().isRtl
        // Caption direction follows the app-wide RTL setting, not the caption text.
        descriptionView?.textDirection = if (isRtl) TEXT_DIRECTION_RTL else TEXT_DIRECTION_LTR

        // 更新时间
        timeView?.text = TimeFormatter.format(postEntity.createTime ?: 0L)

        // 清除评论
        clearComments()

        // 注册事件监听
        EventCenter2.getInstance().register(this, EventCodes.LIKE_CHANGED)
        // All three event codes are registered on every bind and are all unregistered in reset.
        // onEvent filters deliveries by post id.
        EventCenter2.getInstance().register(this, EventCodes.COMMENT_COUNT_CHANGED)
        EventCenter2.getInstance().register(this, EventCodes.FAVORITE_CHANGED)
    }

    private val refreshTask = Runnable {
        loadUserAvatar()
    }

    /**
     * Shows the comment tip with the logged-in user's portrait. The old drawable is cleared first
     * so a stale avatar does not appear while loading; with no user info the photo URL is empty.
     */
    private fun loadUserAvatar() {
        commentTipView?.visibility = View.VISIBLE
        userCommentImage?.setImageDrawable(null)
        val photo = UserSession.getUserInfo()?.photo1 ?: ""
        ImageLoader2.loadPortrait(userCommentImage, photo, PictureSizeFormatUtil.PictureResolution.SMALL_IMG)
    }

    private fun updateCaption() {
        descriptionView?.text = getSpanCaption()
    }

    /**
     * Makes the caption appear to continue after the nickname. If the nickname or caption is
     * empty, the caption is returned unchanged. If the name's first line is ellipsised, the
     * caption starts on a new line. Otherwise a leading margin equal to the name's width indents
     * only the first line. For example, with the name 180px wide, the caption's first line starts
     * at 180px and later lines start at 0.
     */
    private fun getSpanCaption(): SpannableString {
        val empty = post?.userInfo?.nickName.isNullOrEmpty() || post?.caption.isNullOrEmpty()
        if (empty) {
            return SpannableString(post?.caption)
        }

        val layout = nameView?.layout
        // Elvis binds tighter than >, so this reads as (count ?: 0) > 0; a null layout counts as
        // not ellipsised.
        val isEllipsised = layout?.getEllipsisCount(0) ?: 0 > 0

        val spannableString = if (isEllipsised) {
            SpannableString("\n${post?.caption}")
        } else {
            val string = SpannableString(" ${post?.caption}")
            val width = nameView?.width ?: 0
            val sp = LeadingMarginSpan.Standard(width, 0)
            string.setSpan(sp, 0, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            string
        }
        return spannableString
    }

    /**
     * A true result from checkLogin ends the click without a request.
     */
    private fun clickLike() {
        if (checkLogin()) {
            return
        }
        performLike()
    }

    /**
     * Like state and count are captured before the request, so the toggle direction depends on the
     * state at click time. On success the count is adjusted by one from that snapshot: liked with
     * 10 sends cancelLike and becomes unliked with 9. Failures leave the state alone and show an
     * error.
     */
    fun performLike() {
        val likeOrNot = post?.likeOrNot ?: LikeState.UNLIKE.likeOrNot
        val likeCount = post?.likeCount ?: 0L

        requestJob = MainScope().launch {
            val result = request {
                if (likeOrNot == LikeState.LIKE.likeOrNot) {
                    postApi.cancelLike(LikeRequest(post?.insPostId ?: 0L, 1))
                } else {
                    postApi.like(LikeRequest(post?.insPostId ?: 0L, 1))
                }
            }

            result.onSuccess {
                if (likeOrNot == LikeState.LIKE.likeOrNot) {
                    updateLikeState(LikeState.UNLIKE.likeOrNot, likeCount - 1)
                    onLikeStateChangeListener(LikeState.UNLIKE)
                } else {
                    updateLikeState(LikeState.LIKE.likeOrNot, likeCount + 1)
                    onLikeStateChangeListener(LikeState.LIKE)
                }
            }.onError {
                AppUtil.showError(it)
            }
        }
    }

    /**
     * Defaults to a no-op. It fires only after a successful toggle in performLike, not on bind or
     * when a LIKE_CHANGED event arrives.
     */
    var onLikeStateChangeListener: ((LikeState) -> Unit) = {}

    /**
     * Shared by bindData, performLike and LIKE_CHANGED events, and the single place that writes
     * like state into post. When liked, the static icon is hidden and the animated one plays. When
     * unliked, the animation is hidden and the static icon is reset to the themed default. The
     * count label is hidden unless the count is above 0.
     */
    private fun updateLikeState(likeOrNot: Int, count: Long) {
        post?.likeOrNot = likeOrNot
        post?.likeCount = count

        if (likeOrNot == LikeState.LIKE.likeOrNot) {
            likeAnimImage?.visibility = View.VISIBLE
            likeAnimImage?.let { AnimHelper.instance.play(it) }
        } else {
            likeAnimImage?.visibility = View.GONE
            val drawable: Drawable? = ThemeResources.getDrawable("ui_home_icon_like_nor")
            likeImage?.setImageDrawable(drawable)
        }
        likeImage?.let {
            it.visible(likeOrNot != com.mirato.tg.home.page.element.LikeState.LIKE.likeOrNot)
        }

        if ((post?.likeCount ?: 0L) > 0) {
            likeCountView?.visibility = View.VISIBLE
            val text = StringFormatUtil.format("home_like", post?.likeCount?.toInt() ?: 0)
            likeCountView?.text = text
        } else {
            likeCountView?.visibility = View.GONE
        }
    }

    /**
     * Uses the same snapshot-then-toggle scheme as performLike. After success the new state is
     * broadcast with FAVORITE_CHANGED, so other cards showing the same post update too.
     * favoriteListener is told only when a favorite is added, not when it is removed. A count of 3
     * that is already favorited becomes 2.
     */
    private fun clickFavorite() {
        if (checkLogin()) {
            return
        }

        val favoriteState = post?.favoriteOrNot ?: FavoriteState.UN_FAVORITE.favorite
        var favoriteCount = post?.favoriteCount ?: 0L
        val postId = post?.insPostId ?: 0L

        requestJob = MainScope().launch {
            val result = request {
                if (favoriteState == FavoriteState.FAVORITE.favorite) {
                    // The request receives the list's string form, so id 42 is sent as "[42]".
                    val postIds = listOf((post?.insPostId ?: 0L).toString())
                    postApi.cancelFavorite(CancelFavoriteRequest(postIds.toString()))
                } else {
                    postApi.favorite(FavoriteRequest(post?.insPostId ?: 0L))
                }
            }

            result.onSuccess {
                val newState: Int
                if (favoriteState == FavoriteState.FAVORITE.favorite) {
                    newState = FavoriteState.UN_FAVORITE.favorite
                    favoriteCount--
                } else {
                    newState = FavoriteState.FAVORITE.favorite
                    favoriteListener?.onSuccess()
                    favoriteCount++
                }
                updateFavoriteState(newState, favoriteCount)
                broadcastFavoriteFor(postId, newState, favoriteCount)
            }.onError {
                AppUtil.showError(it)
            }
        }
    }

    /**
     * Only the icon reflects favorite state; the count is stored in post but no view shows it.
     */
    private fun updateFavoriteState(favoriteState: Int, favoriteCount: Long) {
        post?.favoriteOrNot = favoriteState
        post?.favoriteCount = favoriteCount

        if (favoriteState == FavoriteState.FAVORITE.favorite) {
            favoriteImage?.setImageResource(R.drawable.ui_home_icon_havealreadycollect_nor_vvcompr)
        } else {
            favoriteImage?.setImageResource(R.drawable.ui_home_icon_collect_nor_vvcompr)
        }
    }

    /**
     * Parameter order must match what onEvent reads for FAVORITE_CHANGED: a Long post id, an Int
     * state, then a Long count.
     */
    private fun broadcastFavoriteFor(postId: Long, favoriteState: Int, favoriteCount: Long) {
        EventCenter2.getInstance().post(EventCodes.FAVORITE_CHANGED, postId, favoriteState, favoriteCount)
    }

    private fun onCommentClick() {
        openComment()
    }

    /**
     * Requires login and a bound post. The context is cast to Activity, so the card must be hosted
     * with an Activity context. The whole post entity travels as the "post" extra.
     */
    private fun openComment() {
        if (checkLogin()) {
            return
        }
        val post = post ?: return
        val intent = Intent(context as Activity, CommentActivity::class.java)
        intent.putExtra("post", post)
        (context as Activity).startActivity(intent)
    }

    private fun onLikeCountClick() {
        if (checkLogin(false)) {
            return
        }
        // The second argument is true only when the post's initial like count is above zero.
        AppUtil.showLikeList(post!!.insPostId, post!!.initLikeCount > 0L)
    }

    private fun onShareClick() {
        if (checkLogin(true)) {
            return
        }
        // The callback is kept in a field so it stays reachable while sharing is in progress. The
        // context must be a BaseFragmentActivity for the cast to succeed.
        shareCallback = ShareCallbackImpl(this)
        ShareHelper.share((context as BaseFragmentActivity), post!!, shareCallback!!)
    }

    /**
     * Rows on this card are only the current user's own comments, because addComment labels them
     * with the session nickname. Tapping a name therefore opens the logged-in user's home page.
     */
    private fun onCommentAvatarClick(v: View) {
        if (v.checkLogin(false)) {
            return
        }
        val userId = UserSession.getUserInfo()?.userId ?: 0L
        openUserHome(context, userId)
    }

    private fun onAddCommentClick() {
        if (checkLogin()) {
            return
        }
        openCommentInput()
    }

    /**
     * The dialog receives the post id and commentListener, which routes the posting, success and
     * failure callbacks back into this card's row methods.
     */
    private fun openCommentInput() {
        ConfirmDialogManager.show(
            context as FragmentActivity,
            null,
            CommentInputParams(post?.insPostId ?: 0L, listener = commentListener),
            CommentDialogConfig(
                53,
                R.style.HomeCommentInputDialogStyle
            )
        )
    }

    /**
     * Duplicates are detected with equals through indexOf, so re-reporting the same entity adds no
     * second row. Rows are inflated without attaching, then appended to commentContainer, which is
     * shown once it has a row.
     */
    private fun addComment(entity: CommentEntity) {
        if (commentEntities.indexOf(entity) != -1) {
            return
        }

        commentEntities.add(entity)
        val view = LayoutInflater.from(context).inflate(R.layout.view_post_comment_home, this, false) as ViewGroup
        val holder = CommentHolder(view)
        holder.nameView?.setOnClickListener { v -> onCommentAvatarClick(v) }

        val nick = UserSession.getUserInfo()?.nickName.toString()
        holder.nameView?.text = nick

        val content = entity.content
        holder.contentView?.text = content

        // New rows start grey and switch to the regular colour in updateCommentColor once
        // onCommentSuccess arrives for that entity.
        holder.nameView?.setTextColor(context.resources.getColor(R.color.color_6C6C6C))
        holder.contentView?.setTextColor(context.resources.getColor(R.color.color_6C6C6C))

        commentHolders.add(holder)
        commentContainer?.addView(view)

        if (commentContainer?.visibility != View.VISIBLE) {
            commentContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * The holder is found at the entity's index in the parallel list. Night mode picks the night
     * variant of the regular text colour, and unknown entities are ignored.
     */
    private fun updateCommentColor(entity: CommentEntity) {
        val index = commentEntities.indexOf(entity)
        if (index != -1) {
            val holder = commentHolders[index]
            val colorId = if (SettingsManager.getInstance().isNightMode) {
                R.color.color_262626_night
            } else {
                R.color.color_262626
            }
            holder.nameView?.setTextColor(context.resources.getColor(colorId))
            holder.contentView?.setTextColor(context.resources.getColor(colorId))
        }
    }

    /**
     * The index is read before removal so the holder at that position is the matching one. The
     * container is hidden whenever it ends up empty, even if the entity was not found.
     */
    private fun removeComment(entity: CommentEntity) {
        val index = commentEntities.indexOf(entity)
        if (index != -1) {
            commentEntities.remove(entity)
            val holder = commentHolders[index]
            commentHolders.remove(holder)
            commentContainer?.removeView(holder.containerView)
        }

        if (commentContainer?.childCount == 0) {
            commentContainer?.visibility = View.GONE
        }
    }

    /**
     * Called from bindData so a recycled card shows neither the previous post's comment rows nor
     * its tip.
     */
    private fun clearComments() {
        commentTipView?.visibility = View.GONE
        commentContainer?.visibility = View.GONE
        commentContainer?.removeAllViews()
        commentHolders.clear()
        commentEntities.clear()
    }

    /**
     * Writes the count into post as well as the view, so later increments in onCommentSuccess
     * start from it. A count of 0 hides the label.
     */
    private fun setCommentCount(count: Long) {
        post?.commentCount = count
        if (count > 0) {
            val text = StringFormatUtil.format("home_comment", count.toInt())
            commentCountView?.text = text
            commentCountView?.visibility = View.VISIBLE
        } else {
            commentCountView?.visibility = View.GONE
        }
    }

    /**
     * 判断是否为首页类型
     */
    private fun isHomePageType(pageType: Int?): Boolean {
        // A null page type matches neither home type and returns false.
        return pageType == PageType.FEED_HOME.value || pageType == PageType.FOLLOW_HOME.value
    }

    /**
     * Undoes bindData's registrations, drops the pending avatar task and cancels the latest like
     * or favorite request. A share report already launched keeps running.
     */
    override fun reset() {
        EventCenter2.getInstance().unregister(this, EventCodes.LIKE_CHANGED)
        EventCenter2.getInstance().unregister(this, EventCodes.COMMENT_COUNT_CHANGED)
        EventCenter2.getInstance().unregister(this, EventCodes.FAVORITE_CHANGED)
        handler.removeCallbacks(refreshTask)
        requestJob?.cancel()
    }

    /**
     * Only stops the pending avatar task; event listeners stay registered until reset.
     */
    override fun deactivate() {
        handler.removeCallbacks(refreshTask)
    }

    fun setFavoriteListener(listener: FavoriteListener) {
        this.favoriteListener = listener
    }

    /**
     * Each event applies only when its first parameter equals this card's post id. Values that
     * fail the safe casts skip the update, except the comment count, which falls back to 0.
     */
    override fun onEvent(eventCode: Int, Id: Int, vararg params: Any) {
        if (eventCode == EventCodes.LIKE_CHANGED && params.size >= 2) {
            val postId = params[0] as? Long
            val likeOrNot = params[1] as? Int
            val likeCount = params[2] as? Long

            if (post?.insPostId == postId && likeOrNot != null && likeCount != null) {
                updateLikeState(likeOrNot, likeCount)
            }
        } else if (eventCode == EventCodes.COMMENT_COUNT_CHANGED && params.size >= 2) {
            val postId = params[0] as? Long
            val commentCount = params[1] as? Long

            if (postId == post?.insPostId) {
                setCommentCount(commentCount ?: 0L)
            }
        } else if (eventCode == EventCodes.FAVORITE_CHANGED && params.size >= 2) {
            val postId = params[0] as? Long
            val favoriteState = params[1] as? Int
            val favoriteCount = params[2] as? Long

            if (post?.insPostId == postId && favoriteState != null && favoriteCount != null) {
                updateFavoriteState(favoriteState, favoriteCount)
            }
        }
    }

    companion object {
        /**
         * 处理分享回调
         */
        @JvmStatic
        fun handleShareResult(card: PostOperationCard, isSuccess: Boolean, openAPIType: OpenAPIType) {
            // Gives code outside the card a way to feed share results into the private
            // onShareCallback.
            card.onShareCallback(isSuccess, openAPIType)
        }
    }

    /**
     * Failed shares are ignored. A successful share is reported to the server, and only when that
     * call succeeds is post's shareCount raised by one; no view shows this count.
     */
    private fun onShareCallback(isSuccess: Boolean, openAPIType: OpenAPIType?) {
        if (!isSuccess) {
            return
        }

        MainScope().launch {
            val result = request {
                val request = mapOf("insPostId" to (post!!.insPostId))
                postApi.share(request)
            }

            result.onSuccess {
                post!!.shareCount = post!!.shareCount + 1
            }.onError {
                AppUtil.showError(it)
            }
        }
    }
}
