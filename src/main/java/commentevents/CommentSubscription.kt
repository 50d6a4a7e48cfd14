package commentevents

import android.view.View
import com.mirato.tg.home.comment.PostCommentView

/**
 * The comment input in the foreground (bound by its page on resume, unbound on pause): a tap on a
 * comment's reply makes it a reply to that comment, with the comment's own listener.
 */
object CommentSubscription {

    private var commentView: PostCommentView? = null
    private var postId = 0L
    private var listener: CommentListener? = null

    fun bind(view: PostCommentView, postId: Long, listener: CommentListener?) {
        commentView = view
        this.postId = postId
        this.listener = listener
        view.objectId = postId
        view.commentListener = listener
    }

    fun unbind() {
        commentView = null
        listener = null
    }

    /** Replies go to [commentId] of [postId], to [nickName], and report to [replyListener]. */
    fun report(postId: Long, commentId: Long, nickName: String, replyListener: CommentListener?) {
        val view = commentView ?: return
        view.objectId = postId
        view.parentCommentId = commentId
        view.commentListener = replyListener ?: listener
        view.replyNameTv?.text = nickName
        view.replyRl?.visibility = View.VISIBLE
        view.commentEt?.requestFocus()
    }

    /** Back to a comment on the bound post itself. */
    fun clearReply() {
        val view = commentView ?: return
        view.objectId = postId
        view.parentCommentId = 0
        view.commentListener = listener
        view.replyRl?.visibility = View.GONE
    }
}
