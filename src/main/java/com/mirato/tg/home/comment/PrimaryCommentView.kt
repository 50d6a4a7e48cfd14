/*
 * Shows one top-level comment with its replies below it, plus a link that loads more replies one
 * page at a time. bind supplies the post and comment that every later step reads. Until bind runs,
 * reply requests fall back to id 0 and an empty cursor. One CommentListener is shared by the
 * header CommonCommentView and the ReplyAdapter, so a reply posted from either one lands in the
 * same adapter. Each change then goes through updateReplyViews, which rebuilds the more-replies
 * label and the list's visibility from the comment's replyCount and replyList.
 */
package com.mirato.tg.home.comment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.PostApi
import com.obleria.base.model.CommentEntity
import com.mirato.tg.home.comment.data.CommentType
import com.mirato.tg.home.data.CommentListResponse
import com.vv51.base.data.PostEntity
import com.vv51.base.util.StringFormatUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import network.ApiRequest
import network.ApiResult
import network.ApiResults
import network.ServiceLocator
import s9.EventCenter2
import s9.EventCodes
import com.vv51.mvbox.R
import commentevents.CommentListener
import reply.ReplyAdapter

/**
 * 评论 item view
 */
class PrimaryCommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var post: PostEntity? = null
    private var comment: CommentEntity? = null

    private var commentView: CommonCommentView? = null
    private var replyRecycler: RecyclerView? = null
    private var moreReplyLayout: LinearLayout? = null
    private var moreReplyText: TextView? = null

    private var replyAdapter: ReplyAdapter? = null

    // 请求回复时 JOB
    private var replyJob: Job? = null
    private val replyType = CommentType.REPLY.value
    /**
     * Number of replies asked for in each page request.
     */
    private val replyPageSize = 9

    private val listener = object : CommentListener {
        // Shows the pending reply at once and counts it in replyCount before the server answers.
        override fun onCommentPosting(comment: CommentEntity) {
            replyAdapter?.addReply(comment)
            updateReplyViews(true)
        }

        override fun onCommentSuccess(comment: CommentEntity) {
            // A reply the adapter already holds by commentId is not added a second time.
            if ((replyAdapter?.positionOfComment(comment.commentId) ?: -1) < 0) {
                replyAdapter?.addReply(comment)
                updateReplyViews(true)
            }
            // Unlike onCommentPosting, this also raises the post's total by one (from 0 if no post is
            // bound) and broadcasts it.
            updateCommentCount((post?.commentCount ?: 0L) + 1L)
        }

        override fun onCommentFailure(comment: CommentEntity) {
            // Takes out the reply that was shown while posting.
            replyAdapter?.removeReply(comment)
        }
    }

    /**
     * The PostApi is looked up from ServiceLocator on first use only, then reused.
     */
    private val postApiLazy = lazy { ServiceLocator.get(PostApi::class.java) }

    // ---- PostApi 懒获
    private fun getPostApi(): PostApi {
        return postApiLazy.value
    }




    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        this.orientation = VERTICAL
        val view = View.inflate(context, R.layout.view_comment_primary, this)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        commentView = view.findViewById(R.id.commentView)
        replyRecycler = view.findViewById(R.id.rv_comment_reply)
        moreReplyLayout = view.findViewById(R.id.ll_more_reply)
        moreReplyText = view.findViewById(R.id.tv_more_reply)

        moreReplyText?.setOnClickListener(::onMoreReplyClick)

        replyAdapter = ReplyAdapter(view.context, listener)
        replyRecycler?.layoutManager = LinearLayoutManager(view.context)
        replyRecycler?.adapter = replyAdapter
    }

    private fun onMoreReplyClick(view: View) {
        requestReply()
    }

    private fun requestReply() {
        // Cancels any page request still running, so repeated clicks do not run two loads that
        // append with the same cursor.
        replyJob?.cancel()
        replyJob = MainScope().launch {
            val result: ApiResult<CommentListResponse?> = ApiRequest.execute {
                getPostApi().getReplies(
                    comment?.commentId ?: 0L,
                    replyType,
                    comment?.replyCursor ?: "",
                    replyPageSize
                )
            }
            ApiResults.handle(result) { response ->
                val list: List<CommentEntity>? = response?.commentList
                if (!list.isNullOrEmpty()) {
                    val arrayList = list as ArrayList<CommentEntity>
                    replyAdapter?.addReplies(arrayList)
                    // The last item's cursor becomes the comment's replyCursor, so the next click
                    // continues after it. An empty or null page leaves the cursor and the views
                    // unchanged.
                    comment?.replyCursor = arrayList[arrayList.size - 1].cursor
                    // Passes false because fetched replies are already counted in replyCount, so
                    // only the label and visibility are recomputed.
                    updateReplyViews(false)
                }
            }
        }
    }

    /**
     * Stores the new total on the bound post and broadcasts it with the post id, or 0 when no post
     * is bound.
     */
    private fun updateCommentCount(commentCount: Long) {
        post?.commentCount = (commentCount)
        EventCenter2.getInstance().post(
            EventCodes.COMMENT_COUNT_CHANGED,
            post?.insPostId ?: 0L,
            commentCount
        )
    }

    /**
     * The remaining count is replyCount minus the size of replyList. For example, 12 replies with
     * 9 in the list gives 3, and the link shows that number. A result of zero or less hides the
     * link.
     */
    private fun updateReplyViews(add: Boolean) {
        comment?.let { comment ->
            if (add) comment.replyCount += 1L

            val replyCount = comment.replyCount
            val listSize = comment.replyList?.size ?: 0
            val remaining = replyCount - listSize

            if (remaining > 0) {
                moreReplyText?.text = StringFormatUtil.format(
                    R.string.i18n_See_other_s1_replies, remaining.toInt()
                )
                moreReplyLayout?.visibility = View.VISIBLE
            } else {
                moreReplyLayout?.visibility = View.GONE
            }

            // 根据回复列表是否为空来显示/隐藏 RecyclerView
            if (comment.replyList.isNullOrEmpty()) {
                replyRecycler?.visibility = View.GONE
            } else {
                replyRecycler?.visibility = View.VISIBLE
            }
        }
    }

    fun bind(post: PostEntity, comment: CommentEntity) {
        this.post = post
        this.comment = comment
        commentView?.bind(comment.commentId, comment.commentId, comment, listener)
        // Gives the comment an empty list when it has none, so the adapter and the size checks
        // work on a real list.
        if (comment.replyList == null) comment.replyList = ArrayList()
        replyAdapter?.setPostAndComment(post.insPostId, comment)
        updateReplyViews(false)
    }

    fun findReplyView(replyId: Long): View? {
        val pos = replyAdapter?.positionOfComment(replyId) ?: -1
        // Returns a view only if the adapter knows the reply and the layout manager currently has
        // a laid-out row at that position. Otherwise it returns null.
        return if (pos >= 0) replyRecycler?.layoutManager?.findViewByPosition(pos) else null
    }



    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending reply request once the view leaves the window, so its result is not
        // applied to a detached view.
        replyJob?.cancel()
    }
}
