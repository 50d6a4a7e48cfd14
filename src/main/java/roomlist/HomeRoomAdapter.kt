package roomlist

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mirato.tg.search.chatroom.model.HomeRoomSquareEntity
import com.mirato.tg.search.databinding.ItemHotRoomLayoutBinding
import com.mirato.tg.search.databinding.ItemMeetingRoomLayoutBinding
import com.mirato.tg.search.databinding.ItemRoomOtherTypeLayoutBinding
import com.mirato.tg.search.databinding.LayoutNotAttentionViewBinding
import com.vv51.imageloader.ImageLoader2
import com.vv51.mvbox.R
import com.vv51.mvbox.util.ResourceUtil
import homeroom.RefreshPayload
import navigation.RoomNavigator

/**
 * The rooms of a tab of the chat-room square (the hot tab's grid: its `roomlist.HomeDataTable`; the
 * meeting tab's rows: its `adapters.HandlerCallback`; the signed-in user's tabs). The list type
 * picks the row: [TYPE_HOT] a grid card (cover, mic users, online count, id, name, label),
 * [TYPE_MEETING] a meeting row (owner's photo, time, description, owner, join button), any other a
 * room row (cover, name, description, label, online count; a closed room (status 0) shows its
 * closed mark). A row of view type 32 is the "no followed rooms" note above the recommendations.
 * A tap goes to the click listener when one is set, else it opens the room.
 */
class HomeRoomAdapter(private var listType: Int = TYPE_OTHER) : RecyclerView.Adapter<HomeRoomAdapter.Holder>() {

    private val dataList = mutableListOf<HomeRoomSquareEntity>()
    private var onRoomClickListener: OnRoomClickListener? = null

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    fun setListType(listType: Int) {
        this.listType = listType
    }

    fun setOnRoomClickListener(listener: OnRoomClickListener?) {
        onRoomClickListener = listener
    }

    fun getDataList(): List<HomeRoomSquareEntity> = dataList

    fun addAll(list: Collection<HomeRoomSquareEntity>?) {
        list?.let { dataList.addAll(it) }
    }

    fun clear() {
        dataList.clear()
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int =
        if (dataList[position].viewType == VIEW_TYPE_NOT_FOLLOWING) VIEW_TYPE_NOT_FOLLOWING else listType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            when (viewType) {
                VIEW_TYPE_NOT_FOLLOWING -> LayoutNotAttentionViewBinding.inflate(inflater, parent, false)
                TYPE_HOT -> ItemHotRoomLayoutBinding.inflate(inflater, parent, false)
                TYPE_MEETING -> ItemMeetingRoomLayoutBinding.inflate(inflater, parent, false)
                else -> ItemRoomOtherTypeLayoutBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        val binding = holder.binding
        if (payloads.any { it is RefreshPayload } && binding is ItemHotRoomLayoutBinding) {
            val room = dataList[position]
            binding.micPhotoView.setRoomMicData(room.roomID, room.micUser, false)
            return
        }
        onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val room = dataList[position]
        when (val binding = holder.binding) {
            is LayoutNotAttentionViewBinding -> {
                binding.tvEmptyMessage.text = ResourceUtil.getString(R.string.no_rooms_data)
                return
            }
            is ItemHotRoomLayoutBinding -> with(binding) {
                ImageLoader2.loadImage(ivCover, room.cover)
                micPhotoView.setRoomMicData(room.roomID, room.micUser, false)
                roomNumTv.text = room.roomOnlineCount.toString()
                tvRoomId.text = room.roomID.toString()
                tvRoomName.text = room.roomName
                tvRoomTag.text = room.roomLabelName
            }
            is ItemMeetingRoomLayoutBinding -> with(binding) {
                ImageLoader2.loadImage(photoIv, room.userImg)
                timeTv.text = room.createTime.toString()
                tvRoomDescription.text = room.broadcast
                tvRoomOwner.text = room.nickName
                joinBtn.setOnClickListener { onRoomTapped(it, holder.bindingAdapterPosition) }
            }
            is ItemRoomOtherTypeLayoutBinding -> with(binding) {
                ImageLoader2.loadImage(roomCoverIv, room.cover)
                roomNameTv.text = room.roomName
                roomDescTv.text = room.broadcast
                labelTv.text = room.roomLabelName
                roomPersonNumberTv.text = room.roomOnlineCount.toString()
                closedTv.visibility = if (room.roomStatus == 0) View.VISIBLE else View.GONE
            }
        }
        holder.binding.root.setOnClickListener { onRoomTapped(it, holder.bindingAdapterPosition) }
    }

    private fun onRoomTapped(view: View, position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val listener = onRoomClickListener
        if (listener != null) {
            listener.onRoomClicked(position)
        } else {
            RoomNavigator.enterRoom(view.context as? Activity, dataList[position].roomID, null)
        }
    }

    companion object {
        /** The row of the note above the recommended rooms of an empty followed list. */
        const val VIEW_TYPE_NOT_FOLLOWING = 32
        const val TYPE_HOT = 3
        const val TYPE_MEETING = 4
        const val TYPE_OTHER = 2
    }
}
