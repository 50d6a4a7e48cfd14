/*
 * Shows the action bar of a feed card for one work: like, favorite, comment and share buttons, the
 * author name, the caption, the time, and a list of comments the user posts from this card.
 * bindData stores the work, asks the server for its favorite state, fills in counts and text,
 * clears earlier comments and registers for like, comment and collect events. reset undoes the
 * registrations, cancels the delayed tip and unsubscribes pending requests. The work object is the
 * shared state: server replies and events write counts and flags back into it, and each later
 * plus-or-minus-one step starts from those stored values. Comments sent from the input dialog go
 * through commentListener: posting adds a grey row, success recolors the row and raises the count,
 * and failure removes the row.
 */
package com.mirato.tg.home.feed.card.work

import android.content.Context
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obleria.base.model.CommentEntity
import com.mirato.tg.home.feed.card.BaseCardView
import com.mirato.tg.home.page.element.FavoriteState
import com.mirato.tg.home.page.element.LikeState
import com.vv51.base.data.ElementData
import com.vv51.base.data.PageType
import com.vv51.mvbox.selfview.ExpandableTextViewEx
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.imageloader.PictureSizeFormatUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem
import com.vv51.mvbox.home.mediacontrol.globalsonglist.comment.GlobalSongCommentActivity
import com.vv51.mvbox.module.Spaceav
import com.vv51.mvbox.open_api.OpenAPIType
import com.vv51.mvbox.open_api.OpenShareAPI
import com.vv51.mvbox.open_api.VVMusicShareShowPageUtil
import com.vv51.mvbox.repository.RepositoryService
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi
import com.vv51.mvbox.repository.entities.http.GivePraiseRsp
import com.vv51.mvbox.repository.entities.http.QueryKeepStateRsp
import com.vv51.mvbox.repository.entities.http.Rsp
import com.vv51.mvbox.vvbase.SHandler
import playback.PlaybackTarget
import favorite.FavoriteListener
import b3.AnimHelper
import datetime.TimeFormatter
import settings.SettingsManager
import theme.ThemeResources
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import s9.EventCenter2
import s9.EventCodes
import dialogmanager.ConfirmDialogManager
import session.UserSession
import y2.AppUtil
import com.vv51.mvbox.R
import comment.CommentDialogConfig
import comment.CommentHolder
import commentevents.CommentListener
import comment.CommentInputParams

/**
 * The card keeps its state in work and data, which bindData sets and every handler below reads. It
 * also listens to EventCenter2 codes between bindData and reset.
 */
class WorkOperationCard(
    context: Context,
    attrs: AttributeSet?
) :
    BaseCardView(context, attrs), EventCenter2.EventListener, PlaybackTarget {
    /**
     * Copied from work.avid in bindData. Until then it is null, so like-list clicks do nothing and
     * requests carry a null id.
     */
    private var avId: String? = null
    /**
     * Set to true just before the comment page opens, so the next onVisible skips scheduling the
     * tip once and then sets it back to false.
     */
    var skipComment: Boolean? = null
    private var likeIcon: ImageView? = null
    private var likeAnimView: ImageView? = null
    private var favoriteIcon: ImageView? = null
    private var commentIcon: ImageView? = null
    private var shareIcon: ImageView? = null
    private var likeCountView: TextView? = null
    private var commentCountView: TextView? = null
    private var nameView: TextView? = null
    private var descriptionView: ExpandableTextViewEx? = null
    private var timeView: TextView? = null
    private var commentTipView: View? = null
    private var commentContainer: LinearLayout? = null
    private var userAvatarView: ImageContentView? = null
    private var addCommentView: View? = null
    var cardFavoriteListener: FavoriteListener? = null
    private var shareCallback: OpenShareAPI.IOpenShareAPICallback? = null
    /**
     * commentEntities and commentHolders are parallel lists: entry i of one belongs to entry i of
     * the other. removeCommentItem and applyCommentTextColor look up holders by the entity's
     * index, so every add or remove must change both lists together.
     */
    private val commentEntities: MutableList<CommentEntity> = ArrayList()
    private val commentHolders: MutableList<CommentHolder> = ArrayList()
    private val showDelayMillis = 5000L
    /**
     * Bound to the main looper, so showTipRunnable touches views on the UI thread.
     */
    private val handler = SHandler(Looper.getMainLooper())
    /**
     * Shows the comment-tip row and loads the signed-in user's avatar. The old drawable is cleared
     * first so an earlier image does not show while the new one loads.
     */
    private val showTipRunnable = Runnable {
        commentTipView?.visibility = VISIBLE
        userAvatarView?.setImageDrawable(null)

        ImageLoader2.loadImage(
            userAvatarView,
            UserSession.getUserInfo()?.photo1 ?: "",
            PictureSizeFormatUtil.PictureResolution.SMALL_IMG
        )
    }
    /**
     * Called only after this card's own like request succeeds, not for LIKE_CHANGED events.
     */
    var onLikeStateChangeListener: (LikeState) -> Unit = {}
    /**
     * Resolved on the first request, not when the card is built.
     */
    private val workApi: DataSourceHttpApi by lazy {
        VVApplication.getApplicationLike().serviceFactory.getServiceProvider(
            RepositoryService::class.java
        ).getDataSource(
            DataSourceHttpApi::class.java
        )
    }
    /**
     * Holds every request subscription so reset can cancel callbacks that are still pending.
     */
    private val subscriptions: ArrayList<Subscription> = arrayListOf()

    /**
     * Handed to the comment input dialog; its three callbacks keep the local comment rows in step
     * with the post's progress.
     */
    private val commentListener = object : CommentListener {
        override fun onCommentSuccess(commentEntity: CommentEntity) {
            // Recolors the item added earlier through onCommentPosting and bumps the count by one,
            // e.g. a stored count of 3 becomes 4.
            applyCommentTextColor(commentEntity)
            setCommentCount((work?.commentTimes?.toLong() ?: 0) + 1)
        }

        override fun onCommentPosting(commentEntity: CommentEntity) {
            // Adds the row right away, before the server confirms the post.
            addCommentItem(commentEntity)
        }

        override fun onCommentFailure(commentEntity: CommentEntity) {
            // Takes back the row that onCommentPosting added.
            removeCommentItem(commentEntity)
        }
    }

    /**
     * Inflates the layout into this card and wires the clicks. Like, share, like-count and
     * add-comment check isClickBlocked here, while favorite and comment page do that check inside
     * their own methods.
     */
    override fun initViews() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_post_operation_card, this, true)

        likeIcon = inflate.findViewById(R.id.iv_like)
        likeAnimView = inflate.findViewById(R.id.iv_like_anim)
        likeIcon?.setOnClickListener { v: View? ->
            if (AppUtil.isClickBlocked(this)) {
                return@setOnClickListener
            }
            toggleLike()
        }
        favoriteIcon = inflate.findViewById(R.id.iv_favorite)
        favoriteIcon?.setOnClickListener { v: View? -> toggleFavorite() }
        commentIcon = inflate.findViewById(R.id.iv_comment)
        commentIcon?.setOnClickListener { v: View? -> openCommentPage() }
        commentCountView = inflate.findViewById(R.id.tv_comment_count)
        commentCountView?.setOnClickListener { v: View? -> openCommentPage() }
        shareIcon = inflate.findViewById(R.id.iv_share)
        shareIcon?.setOnClickListener { v: View? ->
            if (AppUtil.isClickBlocked(
                    this,
                    true
                )
            ) {
                return@setOnClickListener
            }
            shareWork()
        }
        likeCountView = inflate.findViewById(R.id.tv_like_count)
        likeCountView?.setOnClickListener { v: View? ->
            if (AppUtil.isClickBlocked(
                    this,
                    false
                )
            ) {
                return@setOnClickListener
            }
            // The like list opens only once a work with an id is bound.
            avId?.let { avId -> AppUtil.openLikeList(avId) }
        }
        nameView = inflate.findViewById(R.id.tv_name)
        descriptionView = inflate.findViewById(R.id.tv_des)
        commentTipView = inflate.findViewById(R.id.rl_comment_tip)
        commentContainer = inflate.findViewById(R.id.ll_comment_container)
        userAvatarView = inflate.findViewById(R.id.iv_user_comment)
        addCommentView = inflate.findViewById(R.id.ll_add_comment)
        addCommentView?.setOnClickListener { v: View? ->
            if (AppUtil.isClickBlocked(this)) {
                return@setOnClickListener
            }
            openCommentInput()
        }
        timeView = inflate.findViewById(R.id.tv_time)
    }

    /**
     * Finds the row by its position in commentEntities and drops the holder at that same position.
     * The container is hidden whenever it has no children left, even if the entity was not found.
     */
    private fun removeCommentItem(entity: CommentEntity?) {
        val index = commentEntities.indexOf(entity)
        if (index != -1) {
            commentEntities.remove(entity)
            // The holder list still has its old size here, so the index found above is still valid
            // for it.
            val holder = commentHolders[index]
            commentHolders.remove(holder)
            commentContainer?.removeView(holder.containerView)
        }
        if (commentContainer?.childCount == 0) {
            commentContainer?.visibility = GONE
        }
    }

    /**
     * Opens the share dialog on the current activity with the work as a song bundle, then installs
     * a callback whose two methods do nothing. If work is null, nothing happens.
     */
    private fun shareWork() {
        work?.let {
            VVMusicShareShowPageUtil.gotoVVMusicShareDialogFragment(
                VVApplication.getApplicationLike().currentActivity,
                (it.toSong(null)).toShareBundle("recommenthome")
            )
            shareCallback = object : OpenShareAPI.IOpenShareAPICallback {
                override fun handlerOpenShareAPIResult(isSuccess: Boolean, type: OpenAPIType?) {}
                override fun handlerOpenShareClick(type: OpenAPIType?) {}
            }
            OpenShareAPI.newInstance().setOpenShareAPICallback(shareCallback)
        }
    }

    private fun openCommentInput() {
        // The context is cast to FragmentActivity, so the card must live in one.
        ConfirmDialogManager.show(
            context as FragmentActivity,
            null,
            CommentInputParams(work = work, listener = commentListener),
            CommentDialogConfig(53, R.style.HomeCommentInputDialogStyle)
        )
    }

    private fun openCommentPage() {
        if (AppUtil.isClickBlocked(this)) {
            return
        }
        // Set before the page starts, so onVisible on return does not schedule the tip.
        skipComment = true
        val globalSongItem = GlobalSongItem(work?.toSong(null))
        globalSongItem.setWork(work)
        GlobalSongCommentActivity.start(getContext(), globalSongItem)
    }

    private fun toggleFavorite() {
        if (AppUtil.isClickBlocked(this)) {
            return
        }
        // The action follows the current flag: a collected work is un-favorited, and anything
        // else, including a null work, is favorited.
        val favorite =
            if (work != null && work?.isCollect == true) FavoriteState.UN_FAVORITE.favorite else FavoriteState.FAVORITE.favorite
        val subscription = workApi.getCancelCollectWorkRsp(
            avId,
            UserSession.getUserId().toString(),
            favorite
        ).observeOn(
            AndroidSchedulers.mainThread()
        )
            .subscribe(object : Subscriber<Rsp?>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                }

                // The new count comes from the stored collectTimes, not from the reply. For
                // example, 7 becomes 6 on un-favorite or 8 on favorite. Errors are ignored, so the
                // icon stays as it was.
                override fun onNext(rsp: Rsp?) {
                    val collectTimes = (work?.collectTimes ?: 0)
                    if (favorite == FavoriteState.UN_FAVORITE.favorite) {
                        updateCollectState(collectTimes - 1, false)
                    } else {
                        updateCollectState(collectTimes + 1, true)
                        // Only a successful favorite notifies cardFavoriteListener; un-favorite
                        // does not.
                        cardFavoriteListener?.onSuccess()
                    }
                }
            })
        subscriptions.add(subscription)
    }

    /**
     * Sends action 2 to remove a like when the work is liked, and 0 to give one otherwise. There
     * is no click guard inside, and callers outside this class may call it. On success,
     * praiseTimes "10" becomes 9 on unlike or 11 on like.
     */
    fun toggleLike() {
        val praiseAction = if (work?.isPraised() == true) 2 else 0
        val subscription = workApi.giveWorkPraiseRsp(
            avId, UserSession.getUserId().toString(),
            praiseAction, work?.userID
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<GivePraiseRsp?>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                }

                override fun onNext(givePraiseRsp: GivePraiseRsp?) {
                    val praiseCount = work?.praiseTimes?.toLong() ?: 0
                    if (praiseAction == 2) {
                        updateLikeState(LikeState.UNLIKE.likeOrNot, praiseCount - 1)
                        onLikeStateChangeListener(LikeState.UNLIKE)
                    } else {
                        updateLikeState(LikeState.LIKE.likeOrNot, praiseCount + 1)
                        onLikeStateChangeListener(LikeState.LIKE)
                    }
                }
            })
        subscriptions.add(subscription)
    }

    /**
     * Asks the server whether the user has collected the work and sets only the flag and icon,
     * keeping the stored count. A null or failed reply counts as not collected, and an error
     * leaves the state unchanged.
     */
    private fun loadCollectState() {
        val subscription =
            workApi.queryKeepState(avId, UserSession.getUserId().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<QueryKeepStateRsp?>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                    }

                    override fun onNext(rsp: QueryKeepStateRsp?) {
                        val collectTimes = work?.collectTimes ?: 0
                        if (rsp != null && rsp.isSuccess && rsp.isIsCollect) {
                            updateCollectState(collectTimes, true)
                        } else {
                            updateCollectState(collectTimes, false)
                        }
                    }
                })
        subscriptions.add(subscription)
    }

    /**
     * Binds a new work in this order: store the data, load the favorite state, apply like and
     * comment counts, set name, caption and time, then clear the old comment rows and register for
     * events.
     */
    override fun bindData(data: ElementData) {
        this.data = data
        // spaceAv must be a Spaceav or null, or the cast throws.
        work = data.spaceAv as Spaceav?
        avId = work?.avid
        loadCollectState()
        val likeButtonState = work?.getIsPraised() ?: LikeState.UNLIKE.likeOrNot
        val likeCount = work?.praiseTimes?.toLong() ?: 0
        updateLikeState(likeButtonState, likeCount)
        val commentTotal = work?.commentTimes?.toLong() ?: 0
        setCommentCount(commentTotal)
        nameView?.text = work?.nickName ?: ""
        // Each bind starts with the description collapsed.
        descriptionView?.setExpandState(0)
        // Posted so the caption is built after layout, when nameView's width and ellipsis count
        // are known.
        post { descriptionView?.text = getSpanCaption() }
        descriptionView?.setTextDirection(if (SettingsManager.getInstance().isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR)
        log.info("createTime = " + work?.createTimeMills)
        timeView?.text = TimeFormatter.format(work?.createTimeMills ?: 0)
        resetComments()

        // These registrations are undone in reset.
        EventCenter2.getInstance().register(this, EventCodes.LIKE_CHANGED)
        EventCenter2.getInstance().register(this, EventCodes.COMMENT_ADDED)
        EventCenter2.getInstance().register(this, EventCodes.COLLECT_CHANGED)
    }

    /**
     * Places the caption next to the name. If the name's first line is ellipsized, the caption
     * starts on a new line. If not, the caption gets a leading space and a first-line indent equal
     * to the name's width; for a name 120 px wide, the first line starts 120 px in and later lines
     * are flush. If the name or the description is empty, the caption is the plain description.
     */
    private fun getSpanCaption(): SpannableString {
        if (!work?.nickName.isNullOrEmpty() && !work?.description.isNullOrEmpty()) {
            val ellipsisCount = nameView?.layout?.getEllipsisCount(0) ?: 0
            return if (ellipsisCount > 0) {
                SpannableString("\n" + work?.description)
            } else {
                SpannableString(" " + work?.description).apply {
                    setSpan(
                        LeadingMarginSpan.Standard(
                            nameView?.width ?: 0,
                            0
                        ), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        return SpannableString(work?.description ?: "")
    }

    /**
     * Clears the rows and both parallel lists together, so their indexes stay aligned.
     */
    private fun resetComments() {
        commentTipView?.visibility = GONE
        commentContainer?.visibility = GONE
        commentContainer?.removeAllViews()
        commentHolders.clear()
        commentEntities.clear()
    }

    /**
     * Undoes bindData's event registrations and cancels the pending tip and request callbacks, so
     * late replies do not write into a card that is bound to another work.
     */
    override fun reset() {
        EventCenter2.getInstance().unregister(this, EventCodes.LIKE_CHANGED)
        EventCenter2.getInstance().unregister(this, EventCodes.COMMENT_ADDED)
        EventCenter2.getInstance().unregister(this, EventCodes.COLLECT_CHANGED)
        handler.removeCallbacks(showTipRunnable)
        subscriptions.forEach {
            it.unsubscribe()
        }
        subscriptions.clear()
    }

    /**
     * Cancels only the tip; events and requests stay active.
     */
    override fun deactivate() {
        handler.removeCallbacks(showTipRunnable)
    }

    /**
     * Schedules the tip 5000 ms later, only on the feed-home and follow-home pages and only if the
     * tip is hidden. This is skipped once after coming back from the comment page.
     */
    override fun onVisible() {
        if (skipComment == true) {
            skipComment = false
            return
        }
        if (isFeedPageType(data?.pageType)) {
            if (commentTipView?.visibility != VISIBLE) {
                handler.postDelayed(showTipRunnable, showDelayMillis)
            }
        }
    }

    /**
     * Writes the flag and count into work before changing the UI. A like shows and plays the
     * animation view; an unlike hides it and resets the icon drawable.
     */
    private fun updateLikeState(likeOrNot: Int, likeCount: Long) {
        work?.setIsPraised(likeOrNot)
        work?.praiseTimes = likeCount.toString()
        if (likeOrNot == LikeState.LIKE.likeOrNot) {
            likeAnimView?.visibility = VISIBLE
            likeAnimView?.let { it -> AnimHelper.instance.play(it) }
        } else {
            likeAnimView?.visibility = GONE
            likeIcon?.setImageDrawable(ThemeResources.getDrawable("ui_home_icon_like_nor"))
        }
        // Reads the flag just written, so the count label shows only while the work is liked.
        if (work?.isPraised() == true) {
            likeCountView?.visibility = VISIBLE
            likeCountView?.text = StringFormatUtil.format(
                "home_like",
                work?.praiseTimes?.toLong() ?: 0
            )
        } else {
            likeCountView?.visibility = GONE
        }
    }

    /**
     * Stores the count in work as a string; zero or a negative count hides the label.
     */
    private fun setCommentCount(commentCount: Long) {
        work?.commentTimes = commentCount.toString()
        if (commentCount > 0) {
            commentCountView?.text = StringFormatUtil.format("home_comment", commentCount)
            commentCountView?.visibility = VISIBLE
        } else {
            commentCountView?.visibility = GONE
        }
    }

    private fun isFeedPageType(pageType: Int?): Boolean {
        return pageType == PageType.FEED_HOME.value || pageType == PageType.FOLLOW_HOME.value
    }

    /**
     * An entity that is already listed is ignored. The row is inflated with this card as the
     * layout parent but not attached, and is then added to the container. It shows the current
     * user's nickname, and clicking the name opens that user's home page.
     */
    private fun addCommentItem(entity: CommentEntity) {
        if (commentEntities.indexOf(entity) != -1) {
            return
        }
        commentEntities.add(entity)
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.view_post_comment_home, this, false) as ViewGroup
        val holder = CommentHolder(itemView)
        holder.nameView?.setOnClickListener(View.OnClickListener { v ->
            if (AppUtil.isClickBlocked(
                    v,
                    false
                )
            ) {
                return@OnClickListener
            }
            AppUtil.openUserHome(
                context,
                UserSession.getUserId()
            )
        })
        holder.nameView?.text =
            UserSession.getUserInfo()?.nickName.toString()
        holder.contentView?.text = entity.content
        // New items start in color_6C6C6C; onCommentSuccess switches them to color_262626 once the
        // post is confirmed.
        holder.nameView?.setTextColor(context.resources.getColor(R.color.color_6C6C6C))
        holder.contentView?.setTextColor(context.resources.getColor(R.color.color_6C6C6C))
        commentHolders.add(holder)
        commentContainer?.addView(itemView)
        if (commentContainer?.visibility != VISIBLE) {
            commentContainer?.visibility = VISIBLE
        }
    }

    /**
     * Uses the shared index to find the row; an unknown entity changes nothing.
     */
    private fun applyCommentTextColor(entity: CommentEntity?) {
        val index = commentEntities.indexOf(entity)
        if (index != -1) {
            val holder = commentHolders[index]
            holder.nameView?.setTextColor(context.resources.getColor(R.color.color_262626))
            holder.contentView?.setTextColor(context.resources.getColor(R.color.color_262626))
        }
    }

    /**
     * Applies changes made elsewhere to the same avid: a like change moves the count by one in
     * either direction, a new comment adds one, and a collect change moves the count by one. The
     * argument count is checked and values are cast safely, so wrong types are ignored.
     */
    override fun onEvent(eventCode: Int, subCode: Int, vararg args: Any) {
        if (eventCode == EventCodes.LIKE_CHANGED && args.size >= 2) {
            val avId = args[0] as? String
            val isLike = args[1] as? Boolean
            if (work?.avid == avId && isLike != null) {
                val likeCount = work?.praiseTimes?.toLong() ?: 0
                if (isLike) {
                    updateLikeState(LikeState.LIKE.likeOrNot, likeCount + 1)
                } else {
                    updateLikeState(LikeState.UNLIKE.likeOrNot, likeCount - 1)
                }
            }
        } else if (eventCode == EventCodes.COMMENT_ADDED && args.isNotEmpty()) {
            val avId = args[0] as? String
            if (work?.avid == avId) {
                val count = work?.commentTimes?.toLong() ?: 0
                setCommentCount(count + 1)
            }
        } else if (eventCode == EventCodes.COLLECT_CHANGED && args.size >= 2) {
            val avId = args[0] as? String
            val isCollect = args[1] as? Boolean
            if (work?.avid == avId && isCollect != null) {
                val collectTimes = work?.collectTimes ?: 0
                if (isCollect) {
                    updateCollectState(collectTimes + 1, true)
                } else {
                    updateCollectState(collectTimes - 1, false)
                }
            }
        }
    }

    /**
     * Writes the count and flag into work and swaps the icon; this card does not display the
     * count.
     */
    private fun updateCollectState(collectTimes: Int, collect: Boolean) {
        work?.collectTimes = collectTimes
        work?.setIsCollect(collect)
        if (collect) {
            favoriteIcon?.setImageResource(R.drawable.ui_home_icon_havealreadycollect_nor_vvcompr)
        } else {
            favoriteIcon?.setImageResource(R.drawable.ui_home_icon_collect_nor_vvcompr)
        }
    }

    override fun getDetectableView(): View? {
        return this
    }
}
