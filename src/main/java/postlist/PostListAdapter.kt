package postlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.search.databinding.ItemSearchPostCustomFiveBinding
import com.mirato.tg.search.databinding.ItemSearchPostCustomItemBinding
import com.mirato.tg.search.databinding.ItemSearchPostCustomSixBinding
import com.vv51.base.data.PostEntity
import com.vv51.imageloader.ImageLoader2
import com.vv51.mvbox.R

/**
 * The post search list: rows of posts ([PostGroup]), each post's cover in its slot. A tap hands the
 * slot's view to the click listener with the row and slot set as tags (item_position,
 * item_child_position). The playing row shows its video mark on its video slot.
 */
class PostListAdapter(private val recyclerView: RecyclerView) :
    RecyclerView.Adapter<PostListAdapter.GroupHolder>() {

    private val dataList = mutableListOf<PostGroup>()
    private var onItemClick: View.OnClickListener? = null
    private var playingPosition = -1

    class GroupHolder(view: View, val slots: List<ItemSearchPostCustomItemBinding>) :
        RecyclerView.ViewHolder(view)

    fun setOnItemClickListener(listener: View.OnClickListener?) {
        onItemClick = listener
    }

    fun getOnItemClickListener(): View.OnClickListener? = onItemClick

    fun getDataList(): List<PostGroup> = dataList

    fun getItem(position: Int): PostGroup? = dataList.getOrNull(position)

    fun getLastItem(): PostGroup? = dataList.lastOrNull()

    fun addItem(group: PostGroup) {
        dataList.add(group)
    }

    fun clear() {
        dataList.clear()
        playingPosition = -1
    }

    fun getPlayingPosition(): Int = playingPosition

    /** Marks the row whose video plays; a position outside the list marks none. */
    fun setPlayingPosition(position: Int) {
        val old = playingPosition
        playingPosition = if (position in dataList.indices) position else -1
        if (old == playingPosition) return
        if (old in dataList.indices) notifyItemChanged(old)
        if (playingPosition != -1) notifyItemChanged(playingPosition)
    }

    /** The video of each row's video slot, from [position] on. */
    fun getVideoPosts(position: Int): List<PostEntity> =
        dataList.drop(position).mapNotNull { group ->
            group.getPosts().getOrNull(group.getVideoIndex())
        }

    /** The posts from the given row and slot to the end of the list. */
    fun getPostsFrom(position: Int, childPosition: Int): List<PostEntity> {
        val posts = mutableListOf<PostEntity>()
        dataList.drop(position).forEachIndexed { index, group ->
            posts.addAll(if (index == 0) group.getPosts().drop(childPosition) else group.getPosts())
        }
        return posts
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int = if (dataList[position].big) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val binding = ItemSearchPostCustomFiveBinding.inflate(inflater, parent, false)
            GroupHolder(binding.root, listOf(binding.itemBig, binding.itemOne, binding.itemTwo,
                binding.itemThree, binding.itemFour))
        } else {
            val binding = ItemSearchPostCustomSixBinding.inflate(inflater, parent, false)
            GroupHolder(binding.root, listOf(binding.itemOne, binding.itemTwo, binding.itemThree,
                binding.itemFour, binding.itemFive, binding.itemSix))
        }
    }

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        val group = dataList[position]
        val posts = group.getPosts()
        holder.slots.forEachIndexed { index, slot ->
            val post = posts.getOrNull(index)
            slot.root.visibility = if (post == null) View.INVISIBLE else View.VISIBLE
            if (post == null) return@forEachIndexed
            ImageLoader2.loadImage(slot.imageIv, post.cover)
            slot.iconIv.visibility = if (post.isPostVideo()) View.VISIBLE else View.GONE
            slot.videoFl.visibility =
                if (position == playingPosition && index == group.getVideoIndex()) View.VISIBLE else View.GONE
            slot.root.setTag(R.id.item_position, position)
            slot.root.setTag(R.id.item_child_position, index)
            slot.root.setOnClickListener { onItemClick?.onClick(it) }
        }
    }
}
