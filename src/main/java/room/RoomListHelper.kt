package room

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.search.chatroom.model.HomeRoomSquareEntity
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.R
import com.vv51.mvbox.repository.entities.MicUserEntity
import com.vv51.mvbox.selfview.defaultview.EmptyLayout
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager
import com.vv51.mvbox.util.DensityUtil2
import homeroom.RefreshPayload
import roomlist.HomeRoomAdapter

/** The hot tab's grid: visible rows, their mic users, the cards' spacing and the empty page. */
object RoomListHelper {

    /** The empty page's type of EmptyLayout (as the other room tabs pass). */
    private const val EMPTY_TYPE = 6

    @JvmStatic
    fun firstVisiblePosition(layoutManager: LinearLayoutManager?): Int =
        layoutManager?.findFirstVisibleItemPosition()?.coerceAtLeast(0) ?: 0

    @JvmStatic
    fun lastVisiblePosition(adapter: HomeRoomAdapter?, layoutManager: LinearLayoutManager?): Int {
        val last = layoutManager?.findLastVisibleItemPosition() ?: -1
        return minOf(last, (adapter?.itemCount ?: 0) - 1)
    }

    /** Once the list rests, the visible cards draw their mic users again. */
    @JvmStatic
    fun onScrollIdle(layoutManager: LinearLayoutManager?, adapter: HomeRoomAdapter?) {
        val first = firstVisiblePosition(layoutManager)
        val count = lastVisiblePosition(adapter, layoutManager) + 1 - first
        if (count > 0) {
            adapter?.notifyItemRangeChanged(first, count, RefreshPayload(false))
        }
    }

    /** New mic users (room id to its mic users) set on the visible cards of those rooms. */
    @JvmStatic
    fun updateMicUsers(
        layoutManager: LinearLayoutManager?,
        adapter: HomeRoomAdapter?,
        micUsers: Map<Long, List<MicUserEntity>>
    ) {
        adapter ?: return
        val rooms: List<HomeRoomSquareEntity> = adapter.getDataList()
        for (position in firstVisiblePosition(layoutManager)..lastVisiblePosition(adapter, layoutManager)) {
            val users = micUsers[rooms[position].roomID] ?: continue
            rooms[position].micUser = users.toMutableList()
            adapter.notifyItemChanged(position, RefreshPayload(false))
        }
    }

    /** Two cards a row: 8dp between them and below each, 6dp above the first row. */
    @JvmStatic
    fun setItemOffsets(outRect: Rect, view: View, parent: RecyclerView) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val space = DensityUtil2.dp2px(view.context, 8f)
        outRect.left = if (position % 2 == 0) space else space / 2
        outRect.right = if (position % 2 == 0) space / 2 else space
        outRect.bottom = space
        if (position < 2) {
            outRect.top = DensityUtil2.dp2px(view.context, 6f)
        }
    }

    /** The empty page (and the scroll view that holds it) while the list has no rooms. */
    @JvmStatic
    fun updateEmptyState(emptyLayout: EmptyLayout?, adapter: HomeRoomAdapter?, scrollView: NestedScrollView?) {
        val empty = adapter?.getDataList().isNullOrEmpty()
        emptyLayout?.let {
            EmptyLayoutManager.showNoDataPage(it, empty, EMPTY_TYPE, StringFormatUtil.getString(R.string.no_rooms_data))
        }
        scrollView?.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
