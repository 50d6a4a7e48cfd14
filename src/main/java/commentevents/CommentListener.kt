package commentevents

import com.obleria.base.model.CommentEntity

/**
 * What the comment input (PostCommentView) tells its owner about a comment it sends: shown while
 * posting, then succeeded or failed (the same entity, its state set to Normal or Failure).
 */
interface CommentListener {
    fun onCommentPosting(comment: CommentEntity)
    fun onCommentSuccess(comment: CommentEntity)
    fun onCommentFailure(comment: CommentEntity)
}
