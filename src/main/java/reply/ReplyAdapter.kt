/*
 * Shows a comment's replies in a RecyclerView, one CommonCommentView per reply, each bound with
 * the post id and the shared listener. setPostAndComment makes the comment's reply list the
 * backing list, and the add and remove methods then change that list and ask for a full redraw.
 */
package reply

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.home.comment.CommonCommentView
import com.obleria.base.model.CommentEntity
import commentevents.CommentListener

/** The replies of a comment (its replyList), each a CommonCommentView that reports to the listener. */
class ReplyAdapter(
    private val context: Context,
    private val listener: CommentListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var postId = 0L
    private var replies: MutableList<CommentEntity> = arrayListOf()

    class ReplyHolder(val view: CommonCommentView) : RecyclerView.ViewHolder(view)

    fun setPostAndComment(postId: Long, comment: CommentEntity) {
        this.postId = postId
        // A null replyList becomes an empty list, so the item count is 0 and addReply and
        // addReplies still have a list to add to.
        replies = comment.replyList ?: arrayListOf()
        notifyDataSetChanged()
    }

    fun addReply(reply: CommentEntity) {
        replies.add(reply)
        notifyDataSetChanged()
    }

    fun addReplies(list: List<CommentEntity>) {
        replies.addAll(list)
        notifyDataSetChanged()
    }

    fun removeReply(reply: CommentEntity) {
        // Redraws only when a reply was actually removed; remove matches by equals, so what counts
        // as the same reply depends on CommentEntity.
        if (replies.remove(reply)) notifyDataSetChanged()
    }

    /** -1 when no reply has this id. */
    fun positionOfComment(commentId: Long): Int = replies.indexOfFirst { it.commentId == commentId }

    override fun getItemCount() = replies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ReplyHolder(CommonCommentView(context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder builds nothing but ReplyHolders, whatever the view type, so the cast
        // below holds.
        val reply = replies[position]
        (holder as ReplyHolder).view.bind(postId, reply.commentId, reply, listener)
    }
}
