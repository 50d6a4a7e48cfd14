package rooms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.search.databinding.ItemSearchRoomsBinding
import com.obleria.base.model.SearchRoomInfo
import com.vv51.imageloader.ImageLoader2

/**
 * The room results of the search: cover, name, number and online count per card; a closed room
 * (roomStatus 0) shows its closed mark. A tap goes to the click listener, the room as the view's tag.
 */
class RoomsAdapter : RecyclerView.Adapter<RoomsAdapter.Holder>() {

    private val dataList = mutableListOf<SearchRoomInfo>()
    private var onItemClick: ((View) -> Unit)? = null

    class Holder(val binding: ItemSearchRoomsBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: (View) -> Unit) {
        onItemClick = listener
    }

    fun getDataList(): List<SearchRoomInfo> = dataList

    fun addAll(list: List<SearchRoomInfo>?) {
        list?.let { dataList.addAll(it) }
    }

    fun clear() {
        dataList.clear()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemSearchRoomsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val room = dataList[position]
        with(holder.binding) {
            ImageLoader2.loadImage(roomCoverIv, room.cover)
            roomNameTv.text = room.roomName
            roomId.text = room.roomID.toString()
            roomPersonNumberTv.text = room.roomOnlineCount.toString()
            closedTv.visibility = if (room.roomStatus == 0) View.VISIBLE else View.GONE
            root.tag = room
            root.setOnClickListener { onItemClick?.invoke(it) }
        }
    }
}
