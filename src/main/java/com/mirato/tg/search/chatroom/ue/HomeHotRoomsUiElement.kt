/*
 * Drives the home page's hot-room grid, a two-column RecyclerView inside a SmartRefreshLayout, fed
 * by HomeRoomRecommendViewModel through HomeRoomUiIntent with first argument 1 and a LoadState.
 * The first UI state, pull-to-refresh, load-more and HomeHotTable's pager callback all send such
 * intents. onUiStateUpdated ends the refresh animations, replaces or appends adapter items and,
 * outside PIP mode, reports the merged list to the pager listener kept in pageCallback. A tapped
 * room hands the adapter list and its position to HomeHotTable, which PageNavigator then opens.
 * Scroll-idle and mic-user updates go through RoomListHelper for exposure tracking.
 */
package com.mirato.tg.search.chatroom.ue

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.search.chatroom.model.EventRefreshHomeHeader
import com.mirato.tg.search.chatroom.model.HomeRoomSquareEntity
import com.mirato.tg.search.chatroom.model.LoadState
import com.mirato.tg.search.chatroom.view.HomeRoomRecyclerView
import com.mirato.tg.search.chatroom.vm.HomeRoomRecommendViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vv51.base.mvi.BaseViewModel
import com.vv51.mvbox.BaseFragment
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.feedpage.entry.HomePageResultRsp
import com.vv51.mvbox.home.live.layoutmanager.FixGridLayoutManager
import com.vv51.mvbox.kroom.master.show.KShowMaster
import com.vv51.mvbox.selfview.defaultview.EmptyLayout
import com.vv51.mvbox.status.Status
import com.vv51.mvbox.util.ResourceUtil
import com.vv51.mvbox.util.mvi.CommonElement
import exposure.ExposureTracker
import roomintent.HomeRoomUiIntent
import homeroom.RefreshPayload
import org.greenrobot.eventbus.EventBus
import logging.Logger
import navigation.PageNavigator
import paging.AlbumCompileView
import com.vv51.mvbox.R
import room.HomeHotTable
import room.PagerCallback
import room.RoomListHelper
import roomlist.HomeRoomAdapter
import roomlist.OnRoomClickListener
import toast.ToastBuilder
import toast.ToastConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import uistate.UiState

/**
 * @Description: 首页列表：热门推荐
 **/
class HomeHotRoomsUiElement(
    fragment: BaseFragment,
    rootView: View,
) : CommonElement<HomeRoomSquareEntity>(fragment, rootView, emptyMap<String, Any?>()) {

    /** -----------------start 分页PageNavigator相关---------------- **/
    private val dataSource: HomeHotTable = HomeHotTable().apply {
        // HomeHotTable calls load when its pager needs data. The listener it passes is stored so
        // that onUiStateUpdated can report results back, and refresh picks LOAD_FIRST over
        // LOAD_MORE.
        setCallback(object : PagerCallback {
            override fun load(
                refresh: Boolean,
                listener: AlbumCompileView<HomePageResultRsp>
            ) {
                setPageCallback(listener)
                if (refresh) {
                    // 第一次加载
                    sendIntent(
                        HomeRoomUiIntent(
                            1, loadState = LoadState.LOAD_FIRST
                        )
                    )
                } else {
                    // 加载更多
                    sendIntent(
                        HomeRoomUiIntent(
                            1, loadState = LoadState.LOAD_MORE
                        )
                    )
                }
            }

            // Clearing pageCallback stops later UI states from being reported to a pager that has
            // been destroyed.
            override fun destroy() {
                setPageCallback(null)
            }
        })
    }

    /** -----------------start UI相关---------------- **/

    private val hotLogger = Logger.forClass(javaClass)

    /**
     * These views are set only in doSetupView2 and are null before it, so every use goes through a
     * safe call.
     */
    private var recyclerView: HomeRoomRecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var scrollView: NestedScrollView? = null
    private var emptyLayout: EmptyLayout? = null

    private var layoutManager: FixGridLayoutManager? = null
    private var adapter: HomeRoomAdapter? = null

    override fun doSetupView2(elementRootView: View) {
        refreshLayout = elementRootView.findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout
        scrollView = elementRootView.findViewById<View>(R.id.view_sorll_view) as NestedScrollView
        emptyLayout = elementRootView.findViewById<View>(R.id.el_data_empty_view) as EmptyLayout
        recyclerView = elementRootView.findViewById<View>(R.id.hot_rlv) as HomeRoomRecyclerView
        // Two columns. The layout manager is kept in a field so RoomListHelper can look up visible
        // positions later.
        layoutManager = FixGridLayoutManager(elementRootView.context, 2)
        recyclerView?.apply {
            layoutManager = this@HomeHotRoomsUiElement.layoutManager
            // The adapter is created inside apply and stored in the field at the same time, so the
            // RecyclerView and this element share one instance.
            adapter = HomeRoomAdapter(HomeRoomAdapter.TYPE_HOT).apply {
                this@HomeHotRoomsUiElement.adapter = this
            }
            addItemDecoration(GridItemDecoration())
        }

        refreshLayout?.setEnableOverScrollBounce(false)
        refreshLayout?.setEnableOverScrollDrag(false)
        refreshLayout?.setOnRefreshListener {
            onRefresh(it)
        }
        refreshLayout?.setOnLoadMoreListener {
            onLoadMore(it)
        }

        adapter?.setOnRoomClickListener(object : OnRoomClickListener {
            override fun onRoomClicked(position: Int) {
                this@HomeHotRoomsUiElement.onRoomClicked(position)
            }
        })

        // 滚动监听(曝光)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Each scroll-state change goes to the current ExposureTracker. RoomListHelper reads
            // the visible items only on IDLE, so that work is not repeated while dragging or
            // settling.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                hotLogger.log("onScrollStateChanged")
                // 滚动状态回调（SCROLL_STATE_IDLE/SCROLL_STATE_DRAGGING/SCROLL_STATE_SETTLING）
                ExposureTracker.shared.current().onScrollState(newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RoomListHelper.onScrollIdle(layoutManager, adapter)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                hotLogger.log("onScrolled")
            }
        })

        // The lambda reads the layoutManager and adapter fields when it runs, so mic-user updates
        // apply to the current visible items.
        ExposureTracker.shared.current().observeMicUsers {
            RoomListHelper.updateMicUsers(layoutManager, adapter, it)
        }
    }

    /**
     * Only the visible range is rebound, with a RefreshPayload so items can do a partial update.
     * For example, first visible 4 and last visible 9 give itemCount 9 + 1 - 4 = 6, which covers
     * positions 4 to 9.
     */
    fun notifyItemsChanged(followList: Boolean) {
        val firstPosition = RoomListHelper.firstVisiblePosition(layoutManager)
        val itemCount = RoomListHelper.lastVisiblePosition(adapter, layoutManager) + 1 - firstPosition
        adapter?.notifyItemRangeChanged(
            firstPosition,
            itemCount,
            RefreshPayload(followList)
        )
    }

    /**
     * Item spacing is left entirely to RoomListHelper.setItemOffsets, which receives the item view
     * and its parent.
     */
    private class GridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            RoomListHelper.setItemOffsets(outRect, view, parent)
        }
    }

    /** -----------------end UI相关---------------- **/

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<HomeRoomSquareEntity>> {
        return HomeRoomRecommendViewModel()
    }

    /**
     * The first state starts the initial load, the same intent the pager sends for a refresh load.
     */
    override fun onFirstUiState() {
        sendIntent(
            HomeRoomUiIntent(1, loadState = LoadState.LOAD_FIRST)
        )
    }

    override fun onUiStateUpdated(uiState: UiState<HomeRoomSquareEntity>) {
        // Both animations end on every state, whatever it carries, so a failed or empty response
        // still stops the spinner.
        refreshLayout?.finishRefresh(true)
        refreshLayout?.finishLoadMore(true)

        // The cast assumes each state came from a HomeRoomUiIntent; any other intent type throws
        // ClassCastException.
        val intent = uiState.uiIntent as HomeRoomUiIntent
        when {
            // checkNetwork runs first, so with no network only the no-net toast shows. The anomaly
            // toast shows only when the network is up and result is non-zero.
            checkNetwork() && intent.result != 0 -> {
                ToastBuilder().show(NetworkAnomalyToast)
            }
        }

        val items = uiState.list
        when {
            !items.isNullOrEmpty() -> {
                when {
                    // LOAD_FIRST and REFRESH replace the list, while LOAD_MORE appends to it. Both
                    // paths redraw the whole adapter with notifyDataSetChanged.
                    intent.loadState == LoadState.LOAD_FIRST || intent.loadState == LoadState.REFRESH -> {
                        adapter?.clear()
                        adapter?.addAll(items)
                        adapter?.notifyDataSetChanged()
                    }
                    else -> {
                        adapter?.addAll(items)
                        adapter?.notifyDataSetChanged()
                    }
                }

                // In PIP mode the pager is not told about new items. Otherwise it gets whether
                // this is a first page, hasMore, and the full adapter list converted by
                // HomeHotTable.toPageData.
                if (!VVApplication.getApplicationLike().serviceFactory
                        .getServiceProvider(KShowMaster::class.java).isPipMode
                ) {
                    pageCallback?.loadComplete(
                        intent.loadState == LoadState.LOAD_FIRST || intent.loadState == LoadState.REFRESH,
                        uiState.hasMore,
                        dataSource.toPageData(adapter?.getDataList())
                    )
                }

                RoomListHelper.updateEmptyState(emptyLayout, adapter, scrollView)
            }
            else -> {
                // An empty result changes the empty view only on LOAD_FIRST. An empty REFRESH or
                // LOAD_MORE leaves the current list and empty state as they are.
                if (intent.loadState == LoadState.LOAD_FIRST) {
                    RoomListHelper.updateEmptyState(emptyLayout, adapter, scrollView)
                }
            }
        }
    }

    /** ----------------------input-交互（输入）---------------------- **/

    private fun onRoomClicked(position: Int) {
        openRoomAt(position)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh also posts EventRefreshHomeHeader on the default EventBus, then asks for
        // a REFRESH load.
        EventBus.getDefault().post(EventRefreshHomeHeader())
        sendIntent(
            HomeRoomUiIntent(1, loadState = LoadState.REFRESH)
        )
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // This sends the same first argument 1 as the other intents; only loadState differs.
        sendIntent(
            HomeRoomUiIntent(1, loadState = LoadState.LOAD_MORE)
        )
    }

    /** -----------------output-反馈（输出）---------------- **/

    private fun openRoomAt(position: Int) {
        // Without network the tap only shows the no-net toast and opens nothing.
        if (!checkNetwork()) {
            return
        }
        // HomeHotTable gets the current list and the tapped position, and is then passed to
        // PageNavigator as the data source for the opened page.
        dataSource.setCurrent(adapter?.getDataList(), position)
        PageNavigator.open(
            VVApplication.getApplicationLike().currentActivity, dataSource, null
        )
    }

    /**
     * Null until the pager first calls load and again after its destroy; while null,
     * onUiStateUpdated reports nothing.
     */
    private var pageCallback: AlbumCompileView<HomePageResultRsp>? = null

    private fun setPageCallback(pageCallback: AlbumCompileView<HomePageResultRsp>?) {
        this.pageCallback = pageCallback
    }

    /**
     * Shows NoNetworkToast whenever it returns false, so callers never show their own no-network
     * message.
     */
    private fun checkNetwork(): Boolean {
        val status = VVApplication.getApplicationLike().serviceFactory
            .getServiceProvider(Status::class.java)
        return if (!status.isNetAvailable()) {
            ToastBuilder().show(NoNetworkToast)
            false
        } else true
    }

    /**
     * Each toast is a singleton of the function type that ToastBuilder.show takes. Its parent is
     * the current activity's decor view, read each time the toast is shown.
     */
    private object NoNetworkToast : (ToastConfig) -> Unit {
        override fun invoke(config: ToastConfig) {
            with(config) {
                setParentView(VVApplication.getApplicationLike().currentActivity.window.decorView)
                setText(ResourceUtil.getString(R.string.no_net))
                setStyle(ToastBuilder.defaultStyle())
                setDuration(200)
            }
        }
    }

    /**
     * This has the same setup as NoNetworkToast; only the text differs, and it is shown after a
     * non-zero result.
     */
    private object NetworkAnomalyToast : (ToastConfig) -> Unit {
        override fun invoke(config: ToastConfig) {
            with(config) {
                setParentView(VVApplication.getApplicationLike().currentActivity.window.decorView)
                setText(ResourceUtil.getString(R.string.http_network_anomaly))
                setStyle(ToastBuilder.defaultStyle())
                setDuration(200)
            }
        }
    }

    /** -----------------end output-反馈（输出）---------------- **/
}
