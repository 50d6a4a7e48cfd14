/*
 * Backs a RecyclerView of feed cards built from ElementData. items is the displayed list, and
 * publishItems separately tracks the PublishElementData entries that replaceItems and insertItem
 * keep at its front. Loaded pages are appended to the list or replace it, and a recommend-room
 * card is placed relative to the first POST item and placed again after removals. Each item's type
 * is its view type: CardFactory builds the card view for that type, and binding and recycling go
 * to the card's bindData and reset. Each mutation makes the matching notify call so adapter
 * positions match the list.
 */
package com.mirato.tg.home.feed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewUtils
import com.obleria.base.model.RecommendRoomEntity
import com.mirato.tg.home.feed.card.BaseCardView
import com.mirato.tg.home.feed.card.CardFactory
import com.mirato.tg.home.feed.data.PublishElementData
import com.mirato.tg.publish.pages.mainpage.publishmanage.PublishFlow
import com.vv51.base.data.ElementData
import com.vv51.base.data.ElementType
import com.vv51.base.data.PageType
import com.vv51.base.data.PostType
import com.vv51.mvbox.module.Spaceav

/**
 * FeedListAdapter（Feed 卡片列表适配器）。
 */

class FeedListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions index into this list directly, so any change to it needs a notify call at
     * the same index.
     */
    private val items: MutableList<ElementData> = ArrayList()

    /** 发布动态类型列表（非 PublishElementData item 不计入） */
    private val publishItems: MutableList<ElementData> = ArrayList()

    fun appendItems(list: List<ElementData>) {
        if (list.isEmpty()) return
        // The size is taken before addAll, so the notified range starts at the old end: with 5
        // items and 3 new ones, positions 5 to 7 are reported.
        val startPosition = items.size
        items.addAll(list)
        notifyItemRangeInserted(startPosition, list.size)
    }

    fun insertItem(data: ElementData) {
        // The new entry goes right after the earlier publish entries: with 2 of them it lands at
        // index 2, ahead of loaded content. A non-publish item is not tracked, so the next insert
        // uses the same slot.
        val insertIndex = publishItems.size
        items.add(insertIndex, data)
        notifyItemInserted(insertIndex)
        if (data is PublishElementData) {
            publishItems.add(data)
        }
    }

    private fun checkRecommendRoom() {
        // Only the head item's recommendRoom is consulted when the room card is rebuilt after a
        // removal.
        if (items.isNotEmpty() && items[0].recommendRoom != null) {
            updateRecommendRoom(items[0].recommendRoom)
        }
    }

    fun updateRecommendRoom(roomEntity: RecommendRoomEntity?) {
        // A null or empty room list returns early and leaves any existing room card in place.
        if (roomEntity?.roomList == null || roomEntity.roomList?.size == 0) return
        // The earlier room card is taken out first, so an update replaces it instead of adding a
        // second one.
        val oldIndex = items.indexOfFirst { it.type == ElementType.RECOMMEND_ROOM.value }
        if (oldIndex != -1) {
            items.removeAt(oldIndex)
            notifyItemRemoved(oldIndex)
        }
        val updatePosition = items.indexOfFirst { it.type == ElementType.POST.value }
        // With no POST item the method returns here, and the old room card stays removed.
        if (updatePosition == -1) return
        val data = ElementData(ElementType.RECOMMEND_ROOM.value).apply {
            recommendRoom = roomEntity
            pageType = PageType.FEED_HOME.value
        }
        // The room's position is an offset from the first POST item, floored at 0. With the first
        // post at 3, offset 2 gives index 5 and offset -5 gives 0. An index at or past the end
        // appends.
        var index = Math.max(0, updatePosition + roomEntity.position)
        if (index >= items.size) {
            index = items.size
            items.add(data)
        } else {
            items.add(index, data)
        }
        notifyItemInserted(index)
    }

    fun findPositionByPostId(postId: Long): Int {
        for (index in 0 until items.size) {
            val post = items[index].post
            if (post != null && post.insPostId == postId) {
                return index
            }
        }
        return -1
    }

    fun getItem(position: Int): ElementData? {
        return if (position in items.indices) items[position] else null
    }

    fun getPublishCount(): Int = publishItems.size

    fun getVideoItems(): List<ElementData> {
        return items.filter { data ->
            data.type == ElementType.POST.value &&
                (data.post?.postType ?: PostType.ALL.value) == PostType.VIDEO.value
        }
    }

    fun getWorkItems(): List<ElementData> {
        return items.filter { data -> data.type == ElementType.WORK.value }
    }

    //是否包含指定的flowid
    fun containsPublishFlow(flow: PublishFlow): Boolean {
        for (item in publishItems) {
            // Flows are matched by id, so a different PublishFlow instance with the same id counts
            // as contained.
            if (item is PublishElementData && item.publishFlow?.id == flow.id) return true
        }
        return false
    }

    fun replaceItems(list: List<ElementData>) {
        // Publish entries survive a full reload and are placed before the new list; every position
        // may shift, hence notifyDataSetChanged.
        items.clear()
        items.addAll(publishItems)
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun removeItem(data: ElementData) {
        // The position is read before removal so that the notify call uses it; publishItems is
        // cleaned even when the item was not displayed.
        val position = items.indexOf(data)
        if (position != -1) {
            items.remove(data)
            notifyItemRemoved(position)
        }
        publishItems.remove(data)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    fun removeByPostId(postId: Long) {
        for (index in items.indices) {
            val item = items[index]
            // Only the first matching post is removed; the break stops the loop right away, so it
            // never runs on over the shortened list.
            if (item.post?.insPostId == postId) {
                items.remove(item)
                notifyItemRemoved(index)
                break
            }
        }
        // The room check runs even when nothing matched.
        checkRecommendRoom()
    }

    fun removeBySpaceAvid(avid: String) {
        for (index in items.indices) {
            val item = items[index]
            if ((item.spaceAv as? Spaceav)?.avid == avid) {
                items.remove(item)
                notifyItemRemoved(index)
                break
            }
        }
        checkRecommendRoom()
    }

    fun updateUserRelation(userId: Long, relation: Int) {
        for (item in items) {
            // The relation is changed in place on each matching post's user info with no notify
            // call, so visible cards show it only when they are bound again, for example through
            // refreshItem.
            if (item.post?.userId == userId) {
                val userInfo = item.post?.userInfo
                userInfo?.relation = relation
            }
        }
    }

    fun refreshItem(data: ElementData) {
        val position = items.indexOf(data)
        if (position != -1) {
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardViewHolder) {
            holder.cardView.bindData(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cardView = CardFactory.create(viewType, context)
        cardView.initViews()
        val holder = CardViewHolder(cardView)
        RecyclerViewUtils.setItemViewType(holder, viewType)
        return holder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is CardViewHolder) {
            // The card is reset before the holder is reused for another position.
            holder.cardView.reset()
        }
    }

    inner class CardViewHolder(val cardView: BaseCardView) : RecyclerView.ViewHolder(cardView)
}
