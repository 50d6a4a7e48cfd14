/*
 * Each row binds one MyCommentPostBean. The owner's fields and the object's text go into a
 * CommentData for the row's comment view, and ImageLoader2 loads the cover. The user's own
 * comments go to a new ReplyAdapter on the row's inner list. dataList holds the rows and is only
 * changed by submitData. Taps on a row or its cover are forwarded to the single listener, which is
 * read when the tap happens, so setting a new listener also affects rows that are already bound.
 */
package com.mirato.tg.personal.youractivity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.personal_space.databinding.YourCommentRecyclerViewItemBinding
import com.mirato.tg.personal_space.databinding.YourSubCommentRecyclerViewItemBinding
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.ImageLoader2
import com.vv51.mvbox.R
import com.vv51.mvbox.repository.entities.MyCommentPostBean
import com.vv51.mvbox.repository.entities.MyCommentResultBean

/**
 * The objects the user commented on: the object's owner and text, its cover, the user's comments
 * under it and, when the object has more comments than those, how many more. The first page
 * replaces the list, later pages are appended. A tap on a row or its cover goes to the listener.
 */
class CommentAdapter : RecyclerView.Adapter<CommentAdapter.Holder>() {

    /**
     * Rows in display order: pages are added in the order they are submitted.
     */
    private val dataList = mutableListOf<MyCommentPostBean>()
    /**
     * Null means taps are ignored.
     */
    private var listener: OnPostClickListener? = null

    class Holder(val binding: YourCommentRecyclerViewItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnPostClickListener(listener: OnPostClickListener?) {
        this.listener = listener
    }

    /**
     * A null list on the first page empties the list; on a later page it only redraws.
     * notifyDataSetChanged redraws every row, even after an append.
     */
    fun submitData(list: List<MyCommentPostBean>?, isFirstPage: Boolean) {
        if (isFirstPage) dataList.clear()
        list?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * The newest row loaded, or null while the list is empty.
     */
    fun lastItem(): MyCommentPostBean? = dataList.lastOrNull()

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(
            YourCommentRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        // The inner list gets its layout manager once, when the holder is created; each bind only
        // swaps its adapter.
        holder.binding.rvCommentReply.layoutManager = LinearLayoutManager(parent.context)
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val post = dataList[position]
        val binding = holder.binding
        binding.commentView.bindData(CommentData().apply {
            userId = post.userId
            headUrl = post.userCover
            nickName = post.userNickName
            content = post.objContent
            time = post.createTimeMills
        })
        ImageLoader2.loadImage(binding.myCommentPostCover, post.objCover)
        val comments = post.myCommentResultList.orEmpty()
        // A new adapter on every bind, because a recycled row may now show another post with
        // different comments.
        binding.rvCommentReply.adapter = ReplyAdapter(comments)
        // Comments not shown in the row; for example, a commentCount of 5 with 2 own comments
        // gives 3. Zero or a negative count hides the "more" row, but its text is still set.
        val more = post.commentCount - comments.size
        binding.llMoreReply.visibility = if (more > 0) View.VISIBLE else View.GONE
        binding.tvMoreReply.text = StringFormatUtil.getString(R.string.expand_reply, more.toString())
        // One listener serves both views and passes on the view that was tapped, so the receiver
        // can tell the row from the cover.
        val click = View.OnClickListener { listener?.onPostClick(post, it) }
        binding.root.setOnClickListener(click)
        binding.myCommentPostCover.setOnClickListener(click)
    }

    /** The user's comments under one object, one comment view each. */
    private class ReplyAdapter(private val comments: List<MyCommentResultBean>) :
        RecyclerView.Adapter<ReplyAdapter.ReplyHolder>() {

        class ReplyHolder(val binding: YourSubCommentRecyclerViewItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = comments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyHolder =
            ReplyHolder(YourSubCommentRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Unlike the post row, this sets commentId, so each reply's data carries its own id.
         */
        override fun onBindViewHolder(holder: ReplyHolder, position: Int) {
            val comment = comments[position]
            holder.binding.subCommentView.bindData(CommentData().apply {
                commentId = comment.commentId
                userId = comment.userId
                headUrl = comment.userCover
                nickName = comment.userNickName
                content = comment.content
                time = comment.commentTimeMills
            })
        }
    }
}
