/*
 * Shows a paged list of meeting rooms inside a pull-to-refresh layout, with an empty-data page
 * when no rooms are present. Setup binds the views and wires the refresh and load-more gestures to
 * intents sent to the view model. Each resulting UI state closes both spinners and then either
 * replaces the adapter's rooms (first load or refresh) or appends to them (load more). The empty
 * page and its scroll view are toggled from the adapter's list after any non-empty update or an
 * empty first load. Each intent sent here carries 2 together with a load state.
 */
package com.mirato.tg.search.chatroom.ue

import roomlist.HomeRoomAdapter
import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.search.chatroom.model.EventRefreshHomeHeader
import com.mirato.tg.search.chatroom.model.HomeRoomSquareEntity
import com.mirato.tg.search.chatroom.model.LoadState
import com.mirato.tg.search.chatroom.vm.HomeRoomRecommendViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.BaseFragment
import com.vv51.mvbox.selfview.defaultview.EmptyLayout
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager
import com.vv51.mvbox.util.DensityUtil2
import com.vv51.mvbox.util.mvi.CommonElement
import roomintent.HomeRoomUiIntent
import org.greenrobot.eventbus.EventBus
import com.vv51.mvbox.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import uistate.UiState

/**
 * An empty params map goes to the base class, and createViewModel ignores its params anyway.
 */
class HomeMeetingRoomsUiElement(private val fragment: BaseFragment, rootView: View) : CommonElement<HomeRoomSquareEntity>(fragment, rootView,
    mapOf<String, Any?>()
) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: HomeRoomAdapter

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var mEmptyLayout: EmptyLayout
    private lateinit var nestedScrollView: NestedScrollView

    /**
     * Every lateinit field is assigned here, so this must run before any UI state is handled.
     */
    override fun doSetupView2(elementRootView: View) {
        refreshLayout = elementRootView.findViewById(R.id.refresh_layout)
        recyclerView = elementRootView.findViewById(R.id.hot_rlv)
        recyclerView.layoutManager = LinearLayoutManager(fragment.context)
        adapter = HomeRoomAdapter(HomeRoomAdapter.TYPE_MEETING)
        nestedScrollView = elementRootView.findViewById(R.id.view_sorll_view)
        mEmptyLayout = elementRootView.findViewById(R.id.el_data_empty_view)

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the last index gets the 20dp bottom gap; for example, with 5 items position
                // 4 gets 20dp and positions 0 to 3 get 8dp. Position 0 also gets a 6dp top, and a
                // single item gets both 6dp top and 20dp bottom.
                val itemPosition = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter!!.itemCount - 1
                if (itemPosition == 0) {
                    outRect.top = DensityUtil2.dp2px(view.context, 6f)
                }
                if (itemPosition == itemCount) {
                    outRect.bottom = DensityUtil2.dp2px(view.context, 20f)
                } else {
                    outRect.bottom = DensityUtil2.dp2px(view.context, 8f)
                }
                outRect.right = DensityUtil2.dp2px(view.context, 8f)
            }
        })

        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
        refreshLayout.setOnLoadMoreListener {refreshLayout -> onLoadMore(refreshLayout)}

    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<HomeRoomSquareEntity>> {
        return HomeRoomRecommendViewModel()
    }

    override fun onFirstUiState() {
        sendIntent(HomeRoomUiIntent(2, LoadState.LOAD_FIRST))
    }

    override fun onUiStateUpdated(uiState: UiState<HomeRoomSquareEntity>) {
        // Both spinners are closed on every state, whichever gesture started it, so neither stays
        // open when a page comes back empty.
        refreshLayout.finishRefresh(true)
        refreshLayout.finishLoadMore(true)

        // Assumes every state carries a HomeRoomUiIntent. Any other intent type throws
        // ClassCastException here.
        val intent = uiState.uiIntent as HomeRoomUiIntent
        if (uiState.list != null) {
            val displays = uiState.list!!
            if (displays.isNotEmpty()) {
                // A first load or refresh replaces the list; a load more appends. For example, 10
                // rooms plus a load more of 10 gives 20, and a later refresh returning 10 leaves
                // 10.
                if (intent.loadState() == LoadState.LOAD_FIRST || intent.loadState() == LoadState.REFRESH) {
                    adapter.clear()
                    adapter.addAll(displays)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.addAll(displays)
                    adapter.notifyDataSetChanged()
                }

                updateEmptyState()
                return
            }
        }
        // If there are no rooms at first loading
        if (intent.loadState() == LoadState.LOAD_FIRST) {
            updateEmptyState()
        }
    }

    /**
     * Refresh, also refresh the home header
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        // The header refresh event goes out on the event bus alongside the room refresh intent.
        EventBus.getDefault().post(EventRefreshHomeHeader())
        sendIntent(HomeRoomUiIntent(2, LoadState.REFRESH))
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // LOAD_MORE makes onUiStateUpdated append the returned rooms instead of replacing them.
        sendIntent(HomeRoomUiIntent(2, LoadState.LOAD_MORE))
    }

    /**
     * Reads the adapter's current list, so call it only after the adapter has been updated.
     */
    private fun updateEmptyState() {
        EmptyLayoutManager.showNoDataPage(
            mEmptyLayout,
            adapter.getDataList().isEmpty(),
            6,
            StringFormatUtil.getString(R.string.no_rooms_data),
            StringFormatUtil.getString(R.string.metting_not_data_second_hint)
        )

        // The scroll view holding the empty page is visible only while the adapter has no rooms.
        nestedScrollView.visibility = if (adapter.getDataList().isEmpty()) View.VISIBLE else View.GONE
    }
}
