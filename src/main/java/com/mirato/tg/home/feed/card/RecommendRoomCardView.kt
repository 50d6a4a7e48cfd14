/*
 * Shows a horizontal strip of round recommended-room avatars. initViews sets up the list with a
 * horizontal layout manager, the adapter and a spacing decoration. bindData replaces the adapter's
 * whole list from the element's recommendRoom and redraws every item. Tapping an avatar enters
 * that room if the network check passes. The more button posts a MoreRecommendRoomEvent on the
 * default EventBus.
 */
package com.mirato.tg.home.feed.card

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import navigation.RoomNavigator
import com.obleria.base.model.RecommendRoomData
import com.vv51.base.data.ElementData
import com.vv51.base.util.NetUtil
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.mvbox.VVApplication
import display.DensityUtils
import org.greenrobot.eventbus.EventBus
import oa.BeautyShapeItem
import com.vv51.mvbox.R
import wj.MoreRecommendRoomEvent

class RecommendRoomCardView constructor(context: Context, attrs: AttributeSet? = null) :
    BaseCardView(context, attrs) {

    private var roomRecyclerView: RecyclerView? = null
    private var roomAdapter: RoomAdapter? = null

    override fun initViews() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_recommend_room_card, this, true)

        view.findViewById<View>(R.id.more_recommend_room_iv).setOnClickListener {
            onMoreClick(it)
        }

        // One 10 dp value is used for every gap the decoration adds.
        val spacing = DensityUtils.dp2px(context, 10f)

        roomAdapter = RoomAdapter()

        view.findViewById<RecyclerView>(R.id.recommend_room_rv).also {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = roomAdapter
            it.addItemDecoration(RoomSpacingDecoration(spacing))
            roomRecyclerView = it
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindData(data: ElementData) {
        // Cleared first, so an element without recommendRoom or roomList leaves the strip empty
        // instead of showing the previous rooms; the full notify matches the whole list being
        // replaced.
        roomAdapter?.rooms?.clear()
        val room = data.recommendRoom
        room?.roomList?.let { roomAdapter?.rooms?.addAll(it) }
        roomAdapter?.notifyDataSetChanged()
    }

    companion object {
        private fun onMoreClick(it: View) {
            EventBus.getDefault().post(MoreRecommendRoomEvent())
        }
    }

    inner class RoomAdapter : RecyclerView.Adapter<RoomAdapter.RoomViewHolder>() {
        /**
         * Filled directly by bindData; the adapter does no copying of its own.
         */
        val rooms = mutableListOf<RecommendRoomData>()

        /**
         * Each item view is an ImageContentView built in code: 40 dp square with a corner radius
         * of half that, so the avatar is drawn round. The default avatar is used as both
         * placeholder and failure image.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
            val iconView = ImageContentView(parent.context)
            val iconSize = DensityUtils.dp2px(parent.context, 40f)
            iconView.layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
            val builder = BeautyShapeItem()
            val avatarRes = R.drawable.ui_default_avatar
            builder.setPlaceholderImage(avatarRes)
            builder.setFailureImage(avatarRes)
            builder.setCornerRadius(iconSize / 2)
            iconView.setHierarchy(builder)

            return RoomViewHolder(iconView)
        }

        override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
            holder.bindRoom(rooms[position])
        }

        override fun getItemCount(): Int {
            return rooms.size
        }

        inner class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private var roomData: RecommendRoomData? = null

            init {
                // Set once per holder; it reads roomData at click time, so it follows whatever
                // room was bound last.
                itemView.setOnClickListener {
                    onRoomClick(it)
                }
            }

            fun bindRoom(roomData: RecommendRoomData) {
                this.roomData = roomData

                ImageLoader2.loadImage(itemView as ImageContentView, roomData.userImg)
            }

            private fun onRoomClick(it: View) {
                // Nothing happens when NetUtil reports no usable network.
                if (!NetUtil.checkNetAvailable(true)) {
                    return
                }

                // Enters the room from the app's current activity using the bound room's id.
                RoomNavigator.enterRoom(
                    VVApplication.getApplicationLike().currentActivity,
                    roomData?.roomID!!,
                    null
                )
            }
        }
    }

    /**
     * The first item gets spacing on both sides and every item gets it on the right. With three
     * items and 10 dp this gives 10 dp before the first, 10 dp between each pair and 10 dp after
     * the last.
     */
    class RoomSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = spacing
            }
            outRect.right = spacing
        }
    }
}
