/*
 * Holds the CommentEntity list for a RecyclerView and renders each entry as a PrimaryCommentView.
 * Comments are appended in batches through addComments or placed at the top through
 * insertCommentFirst. setPost must be called before binding, because rows are bound only while a
 * post is set. indexOfComment looks a comment up by id, and refreshComment redraws a row found by
 * equality.
 */
package com.mirato.tg.home.comment

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obleria.base.model.CommentEntity
import com.vv51.base.data.PostEntity

class CommentPrimaryAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val commentList = arrayListOf<CommentEntity>()
    private var postEntity: PostEntity? = null

    inner class PrimaryCommentHolder(val view: PrimaryCommentView) :
        RecyclerView.ViewHolder(view)

    /**
     * Appends without filtering duplicates and then redraws every row.
     */
    fun addComments(list: List<CommentEntity>) {
        commentList.addAll(list)
        notifyDataSetChanged()
    }

    fun insertCommentFirst(commentEntity: CommentEntity) {
        // Adding at index 0 shifts all existing positions by one, so previously returned indexes
        // become stale.
        commentList.add(0, commentEntity)
        notifyItemInserted(0)
    }

    /**
     * Linear scan that returns the first position whose commentId matches, or -1 when none does.
     */
    fun indexOfComment(commentId: Long): Int {
        for (i in 0 until commentList.size) {
            if (commentId == commentList[i].commentId) {
                return i
            }
        }
        return -1
    }

    fun refreshComment(commentEntity: CommentEntity) {
        // indexOf matches by CommentEntity.equals, not by commentId. When no element is equal,
        // nothing is redrawn.
        val pos = commentList.indexOf(commentEntity)
        if (pos != -1) {
            notifyItemChanged(pos)
        }
    }

    fun setPost(postEntity: PostEntity?) {
        this.postEntity = postEntity
    }

    override fun getItemCount() = commentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PrimaryCommentHolder
        val commentEntity = commentList[position]
        // With no post set, the view is left as it was and bind is not called.
        postEntity?.let {
            viewHolder.view.bind(it, commentEntity)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only one view type exists, so viewType is ignored.
        return PrimaryCommentHolder(PrimaryCommentView(context))
    }

}
