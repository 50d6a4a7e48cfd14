/*
 * Shows room search results as a paged list and opens a tapped room if it is open and the network
 * is up. search sends a refresh SearchKeyIntent for a new keyword. onUiStateUpdated ends both
 * spinners, clears the rows on refresh states, appends the list and toggles the no-results page. A
 * tap saves the keyword to history, rejects rooms whose roomStatus is 0, and then checks the
 * network before RoomNavigator enters the room.
 */
package com.mirato.tg.search.tab.ue

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obleria.base.model.SearchRoomInfo
import com.mirato.tg.search.tab.vm.TabSearchRoomsViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.ResourceUtils
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.selfview.defaultview.EmptyLayout
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager
import com.vv51.mvbox.status.Status
import com.vv51.mvbox.util.ToastUtil
import decoration.SpaceItemDecoration
import intent.SearchKeyIntent
import navigation.RoomNavigator
import recycler.SpacingItemDecoration
import com.vv51.mvbox.R
import rooms.RoomsAdapter
import uistate.UiState
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Room results for the search tab.
 *
 * Responsibilities:
 * - Bind the room list with its refresh and load-more listeners.
 * - Open a tapped room through RoomNavigator.
 */
class TabSearchRoomsElement(
    fragment: HostFragment,
    rootView: View
) : TabSearchCommonElement<SearchRoomInfo>(fragment, rootView) {

    /**
     * Keyword of the latest search; both gesture handlers reuse it.
     */
    private var keyword: String? = null
    private lateinit var adapter: RoomsAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var emptyLayout: EmptyLayout

    override fun doSetupView2(elementRootView: View) {
        val container: FrameLayout = elementRootView.findViewById(R.id.fl_container)
        refreshLayout = elementRootView.findViewById(R.id.refresh_layout)
        // Refresh is disabled here, although a refresh listener is set below; load-more is the
        // active paging gesture.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)

        recyclerView = elementRootView.findViewById(R.id.rlv_list)
        recyclerView.addItemDecoration(SpaceItemDecoration())
        emptyLayout = elementRootView.findViewById<View>(R.id.el_data_empty_view) as EmptyLayout

        layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(SpacingItemDecoration(ResourceUtils.getDimen(R.dimen.dp_4), 0))
        adapter = RoomsAdapter()
        recyclerView.adapter = adapter

        // The load-more gesture calls onRefresh, which sends a non-refresh intent so results
        // append. The refresh listener calls onLoadMore, which sends a refresh intent that
        // replaces them.
        refreshLayout.setOnLoadMoreListener(::onRefresh)
        refreshLayout.setOnRefreshListener(::onLoadMore)
        adapter.setOnItemClickListener(::onItemClick)
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<SearchRoomInfo>> {
        return TabSearchRoomsViewModel()
    }

    override fun onUiStateUpdated(uiState: UiState<SearchRoomInfo>) {
        // Both spinners end, with success only for a non-null list, since either gesture may have
        // started the request.
        refreshLayout.finishRefresh(uiState.getList() != null)
        refreshLayout.finishLoadMore(uiState.getList() != null)

        val intent = uiState.uiIntent as SearchKeyIntent
        // The cast holds for states from this element's own intents, which are all
        // SearchKeyIntent; refresh states replace the rows and others append.
        if (intent.isRefresh()) adapter.clear()

        adapter.addAll(uiState.getList())
        adapter.notifyDataSetChanged()
        showEmptyState(adapter.getDataList().isEmpty())
    }

    override fun onFirstUiState() { }

    fun search(key: String?) {
        if (key == keyword) return
        keyword = key
        // An empty or null keyword clears the list locally and also stops any running spinner,
        // since no state will arrive to end it.
        if (StringUtils.isEmpty(keyword)) {
            adapter.clear()
            adapter.notifyDataSetChanged()
            showEmptyState(true)
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            return
        }
        sendIntent(SearchKeyIntent(true, keyword))
    }

    private fun openRoom(roomId: Long) {
        // With no network a toast is shown and the room is not opened.
        if (!checkNetwork()) return
        // The room opens from the application's current activity rather than from this fragment's
        // activity.
        RoomNavigator.enterRoom(
            VVApplication.getApplicationLike().currentActivity,
            roomId,
            null
        )
    }

    private fun checkNetwork(): Boolean {
        val status = VVApplication.getApplicationLike()
            .serviceFactory.getServiceProvider(Status::class.java)
        if (!status.isNetAvailable()) {
            ToastUtil.show(R.string.http_network_failure)
            return false
        }
        return true
    }

    private fun showEmptyState(isEmpty: Boolean) {
        EmptyLayoutManager.showNoDataPage(
            emptyLayout, isEmpty, 6,
            StringFormatUtil.getString(R.string.text_no_search_results)
        )
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        keyword?.let { sendIntent(SearchKeyIntent(false, it)) }
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        keyword?.let { sendIntent(SearchKeyIntent(true, it)) }
    }

    /**
     * Room card click: opens the room unless it is closed.
     */
    private fun onItemClick(view: View) {
        // History is saved before the status check, so closed rooms are recorded too.
        openSearchResult(keyword, 201)
        val card = view.tag as SearchRoomInfo
        // Example: a card with roomStatus 0 only shows the closed-room toast, while any other
        // status goes on to openRoom.
        if (card.roomStatus == 0) {
            ToastUtil.showText(ResourceUtils.getString(R.string.text_room_closed))
            return
        }
        openRoom(card.roomID)
    }
}
