package com.mirato.tg.personal.youractivity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.personal_space.databinding.MyLikePostItemBinding
import com.vv51.base.data.PostEntity
import com.vv51.imageloader.ImageLoader2

/**
 * The liked posts, one cover per cell (a video shows its mark); the first page replaces the list,
 * later pages are appended. A tap hands the post to the click listener.
 */
class LikeAdapter : RecyclerView.Adapter<LikeAdapter.Holder>() {

    private val dataList = mutableListOf<PostEntity>()
    private var listener: EventListener? = null

    class Holder(val binding: MyLikePostItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: EventListener?) {
        this.listener = listener
    }

    fun setData(list: List<PostEntity>?, isFirstPage: Boolean) {
        if (isFirstPage) dataList.clear()
        list?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    fun getLastItem(): PostEntity? = dataList.lastOrNull()

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(MyLikePostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val post = dataList[position]
        ImageLoader2.loadImage(holder.binding.myLikePostItemCover, post.cover)
        holder.binding.iv.visibility = if (post.isPostVideo()) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener { listener?.onItemClick(post, it) }
    }
}
