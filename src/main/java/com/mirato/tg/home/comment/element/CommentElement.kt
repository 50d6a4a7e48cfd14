/*
 * Runs the comment screen for one post: it reads the post from the params map, shows the post
 * header and the empty state, and adds each loaded page of comments to a RecyclerView adapter,
 * asking for another page as scrolling nears the end. Lifecycle events register and unregister the
 * event-bus codes for scrolling to a comment and hiding the keyboard. The comment input is bound
 * to the comment subscription only between resume and pause. Posting callbacks insert, refresh and
 * count comments, and keyboard changes move the input bar above the keyboard when it would be
 * covered.
 */
package com.mirato.tg.home.comment.element

import state.CommentUiState
import state.PageLoadEvent
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import datetime.TimeFormatter
import com.obleria.base.model.CommentEntity
import com.mirato.tg.home.comment.CommentPrimaryAdapter
import com.mirato.tg.home.comment.CommentSmoothScroller
import com.mirato.tg.home.comment.PostCommentView
import com.mirato.tg.home.comment.PrimaryCommentView
import com.mirato.tg.home.feed.card.PagingScrollListener
import com.vv51.base.data.PostEntity
import com.vv51.base.mvi.BaseUiElement
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.KeyboardWatcher
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.imageloader.PictureSizeFormatUtil
import s9.EventCenter2
import s9.EventCodes
import com.vv51.mvbox.util.KeyboardUtil
import y2.AppUtil
import com.vv51.mvbox.R
import commentevents.CommentListener
import commentevents.CommentSubscription

/**
 * Reads two keys from paramsMap: "post" as the PostEntity and "isHalfComment", which skips
 * auto-focusing the input when it is true.
 */
class CommentElement(
    owner: ViewModelStoreOwner,
    private val rootView: View,
    private val paramsMap: Map<String, Any?>,
) : BaseUiElement<CommentUiState>(owner, rootView, paramsMap), EventCenter2.EventListener {

    /**
     * Stays null when "post" is missing or is not a PostEntity; every use goes through safe calls
     * with fallbacks.
     */
    private var postEntity: PostEntity? = null

    private var otherDataTipView: TextView? = null
    private var postInfoLayout: RelativeLayout? = null
    private var headImage: ImageContentView? = null
    private var nameView: TextView? = null
    private var timeView: TextView? = null
    private var contentView: TextView? = null
    private var emptyLayout: RelativeLayout? = null
    private var postCommentView: PostCommentView? = null
    private var commentList: RecyclerView? = null

    private var primaryAdapter: CommentPrimaryAdapter? = null
    private var loadMoreListener: PagingScrollListener? = null
    private var keyboardWatcher: KeyboardWatcher? = null

    private var smoothScroller: CommentSmoothScroller? = null

    private val threshold = 3 // 距离底部还有多少个 Item 开始加载

    /**
     * A successful page with comments is appended. An empty refresh shows the empty layout only
     * when the post has no caption and initCommentCount is exactly 0. Both success and error
     * finish the pending load. Any other load state is ignored.
     */
    override fun doBuild2(uiState: CommentUiState) {
        when (uiState.loadState) {
            LoadState.LOAD_SUCCESS -> {
                if (!uiState.comments.isNullOrEmpty()) {
                    primaryAdapter?.addComments(uiState.comments!!)
                } else if (uiState.isRefresh) {
                    if (postEntity?.caption.isNullOrEmpty()) {
                        // A null post gives null == 0L, which is false, so the empty state stays
                        // hidden when there is no post.
                        if (postEntity?.initCommentCount == 0L) {
                            // 显示空状态
                            emptyLayout?.visibility = View.VISIBLE
                        }
                    }
                }

                loadMoreListener?.setHasMore(uiState.hasMore)
                loadMoreListener?.onLoadComplete()
            }

            LoadState.LOAD_ERROR -> {
                loadMoreListener?.onLoadComplete()
            }

            else -> {}
        }
    }

    override fun doSetupView2(elementRootView: View) {
        // Must run before bindPostInfo and setPost, because both read postEntity.
        postEntity = paramsMap["post"] as? PostEntity

        // 绑定帖子信息
        bindPostInfo(elementRootView)

        emptyLayout = elementRootView.findViewById<RelativeLayout>(R.id.rl_empty)
        postCommentView = elementRootView.findViewById<PostCommentView>(R.id.rl_post_comment)
        commentList = elementRootView.findViewById<RecyclerView>(R.id.rv_comment)
        // Must be a LinearLayoutManager set before the cast passed to PagingScrollListener below,
        // or that cast fails.
        commentList?.layoutManager = LinearLayoutManager(elementRootView.context)

        // 初始化并绑定 Adapter
        primaryAdapter = CommentPrimaryAdapter(elementRootView.context)
        commentList?.adapter = primaryAdapter
        primaryAdapter?.setPost(postEntity)

        // 设置加载更多监听
        loadMoreListener = PagingScrollListener(
            commentList?.layoutManager as LinearLayoutManager,
            threshold,
        ) {
            // 触发 loadMore Intent
            dispatchIntent(PageLoadEvent(false))
        }
        // The listener also receives hasMore and load-complete updates in doBuild2, so it must be
        // the same instance that is added here.
        commentList?.addOnScrollListener(loadMoreListener!!)
        // Casting the root view's context to Activity throws if the element is hosted in a
        // non-Activity context.
        keyboardWatcher = KeyboardWatcher(elementRootView.context as Activity)
        keyboardWatcher?.setListener { isShowing: Boolean, keyboardHeight: Int ->
            applyKeyboardMargin(isShowing, keyboardHeight)
        }
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<CommentUiState> {
        return CommentViewModel(paramsMap)
    }


    override fun onEvent(code: Int, size: Int, vararg args: Any) {
        // SCROLL_TO_COMMENT carries at least two arguments, both read as Long: the target element
        // id first, then its primary comment id. Other codes are ignored.
        if (code == EventCodes.SCROLL_TO_COMMENT && args.size >= 2) {
            scrollToComment(args[0] as Long, args[1] as Long)
        } else if (code == EventCodes.HIDE_COMMENT_KEYBOARD) {
            KeyboardUtil.hideKeyboard(postCommentView?.commentEt)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                EventCenter2.getInstance().register(this, EventCodes.SCROLL_TO_COMMENT)
                EventCenter2.getInstance().register(this, EventCodes.HIDE_COMMENT_KEYBOARD)
            }

            Lifecycle.Event.ON_RESUME -> {
                val commentView = postCommentView
                if (commentView != null) {
                    // The subscription is bound with the post id, or 0 when there is no post, and
                    // it routes posting results to commentListener.
                    CommentSubscription.bind(commentView, postEntity?.insPostId ?: 0L, commentListener)
                }
                // A missing or null "isHalfComment" counts as not true, so full comment screens
                // get focus. The keyboard is shown from a posted runnable that runs after the
                // current message queue work.
                if (paramsMap["isHalfComment"] != true) {
                    postCommentView?.commentEt?.requestFocus()

                    postCommentView?.commentEt?.post { focusCommentEditor() }
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                if (postCommentView != null) {
                    CommentSubscription.unbind()
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                keyboardWatcher?.release()
                EventCenter2.getInstance().unregister(this, EventCodes.SCROLL_TO_COMMENT)
                EventCenter2.getInstance().unregister(this, EventCodes.HIDE_COMMENT_KEYBOARD)
            }

            else -> {}
        }
    }

    /**
     * The tip hides only when initCommentCount is 0. The header hides only when the caption is an
     * empty string; a null caption leaves the header visible with blank text, and the views are
     * only looked up in that case.
     */
    private fun bindPostInfo(rootView: View) {
        otherDataTipView = rootView.findViewById<TextView>(R.id.tv_other_data_tip)
        otherDataTipView?.visibility = if (postEntity?.initCommentCount == 0L) {
            View.GONE
        } else {
            View.VISIBLE
        }

        postInfoLayout = rootView.findViewById<RelativeLayout>(R.id.rl_post_info)
        if (postEntity?.caption?.isEmpty() == true) {
            postInfoLayout?.visibility = View.GONE
        } else {
            postInfoLayout?.visibility = View.VISIBLE
            headImage = rootView.findViewById<ImageContentView>(R.id.iv_head)
            headImage?.setOnClickListener { onHeadClick(it) }
            val avatarUrl: String = postEntity?.userInfo?.photo1 ?: ""
            ImageLoader2.load(headImage, avatarUrl, PictureSizeFormatUtil.PictureResolution.SMALL_IMG)

            nameView = rootView.findViewById<TextView>(R.id.tv_name)
            nameView?.text = postEntity?.userInfo?.nickName

            timeView = rootView.findViewById<TextView>(R.id.tv_time)
            // A missing createTime is formatted as time 0.
            timeView?.text = TimeFormatter.format(postEntity?.createTime ?: 0L)

            contentView = rootView.findViewById<TextView>(R.id.tv_content)
            contentView?.text = postEntity?.caption
        }
    }

    private fun onHeadClick(view: View) {
        // Repeated quick taps return early, so the profile opens once per tap burst. The keyboard
        // is hidden before leaving the screen.
        if (AppUtil.isQuickClick(view, false)) {
            return
        }
        KeyboardUtil.hideKeyboard(postCommentView?.commentEt)
        AppUtil.openProfile(view.context, postEntity?.userId ?: 0L)
    }

    /**
     * When the keyboard hides, the input loses focus and the margin drops to 0. When it shows, the
     * margin becomes the keyboard height only if the bar is currently covered; otherwise the
     * margin is left as it is. Reassigning layoutParams requests a new layout.
     */
    private fun applyKeyboardMargin(isShowing: Boolean, keyboardHeight: Int) {
        val lp = postCommentView?.layoutParams as RelativeLayout.LayoutParams
        if (!isShowing) {
            postCommentView?.commentEt?.clearFocus()

            lp.bottomMargin = 0
        } else if (keyboardHeight >= 0 && isCommentBarCovered()) {
            lp.bottomMargin = keyboardHeight
        }

        postCommentView?.layoutParams = lp
    }

    /**
     * 评论栏是否被键盘挡着
     */
    private fun isCommentBarCovered(): Boolean {
        // Compares the bar's on-screen bottom with the visible window frame. For example, a top of
        // 1800 plus a height of 120 gives 1920; that exceeds a visible bottom of 1200, so the bar
        // counts as covered.
        val location = IntArray(2)

        postCommentView?.getLocationOnScreen(location)

        val invisibleRect = Rect()

        (rootView.context as Activity).window.decorView.getWindowVisibleDisplayFrame(
            invisibleRect,
        )

        // 计算评论输入视图的底部位置是否超出可见高度
        return location[1] + (postCommentView?.height ?: 0) > invisibleRect.bottom
    }

    private fun focusCommentEditor() {
        KeyboardUtil.showKeyboard(postCommentView?.commentEt)
    }

    private fun scrollToComment(elementId: Long, primaryId: Long) {
        // Returns when the primary comment is not in the adapter.
        val primaryPosition = primaryAdapter?.indexOfComment(primaryId) ?: -1
        if (primaryPosition < 0) {
            return
        }

        // Only scrolls when the primary item's view is currently laid out; otherwise the layout
        // manager returns null and nothing happens.
        val itemView = commentList?.layoutManager?.findViewByPosition(primaryPosition)
        if (itemView != null) {
            var offset = 0
            if (elementId != primaryId) {
                // elementId 是回复的 ID
                val replyView = (itemView as PrimaryCommentView).findReplyView(elementId)
                // For a reply, the offset is the negative bottom of the reply view inside the
                // item. For example, a reply bottom of 300 gives -300. When the reply is not
                // found, the offset is 0.
                offset = 0 - (replyView?.bottom ?: 0)
            }

            // 创建平滑滚动器
            if (smoothScroller == null) {
                // Created lazily on first use, then reused with a new target and offset on each
                // call.
                smoothScroller = CommentSmoothScroller(itemView.context)
            }

            // 设置目标位置
            smoothScroller!!.setTargetPosition(primaryPosition)
            smoothScroller!!.setOffset(offset)

            commentList?.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Posting inserts the comment at the top, scrolls to it and hides the empty state. Success
     * refreshes the comment in place and raises the count. Failure only refreshes it.
     */
    private val commentListener: CommentListener = object : CommentListener {
        override fun onCommentSuccess(comment: CommentEntity) {
            primaryAdapter?.refreshComment(comment)

            // Counts from commentCount, not initCommentCount, with null treated as 0. For example,
            // null becomes 1 and 5 becomes 6.
            publishCommentCount((postEntity?.commentCount ?: 0L) + 1L)
        }

        override fun onCommentFailure(comment: CommentEntity) {
            primaryAdapter?.refreshComment(comment)
        }

        override fun onCommentPosting(comment: CommentEntity) {
            primaryAdapter?.insertCommentFirst(comment)
            commentList?.scrollToPosition(0)
            if (emptyLayout?.visibility == View.VISIBLE) {
                emptyLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Stores the new count on the post, then broadcasts it with the post id, or 0 when there is no
     * post. With no post, the store is skipped but the event is still posted.
     */
    private fun publishCommentCount(commentCount: Long) {
        postEntity?.commentCount = commentCount
        EventCenter2.getInstance().post(
            EventCodes.COMMENT_COUNT_CHANGED,
            postEntity?.insPostId ?: 0L,
            commentCount,
        )
    }
}
