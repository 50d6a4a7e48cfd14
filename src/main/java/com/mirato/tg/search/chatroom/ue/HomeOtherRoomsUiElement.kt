/*
 * Shows the room list for one home tab, chosen by map["tabId"], with pull-to-refresh, load-more,
 * an empty state and a not-logged-in panel. doSetupView2 binds the views and adapter, and its
 * refresh and load-more listeners send HomeRoomsIntent to the view model built in createViewModel.
 * doBuild2 takes each HomeRoomState and routes it to the not-logged-in panel, the recommend-follow
 * list or the normal room list. Login and logout events from EventCenter switch between the list
 * and the panel on the UI thread; the listener is registered at ON_CREATE and removed at
 * ON_DESTROY. The lateinit views are assigned only in doSetupView2, so anything that touches them
 * must run after it.
 */
package com.mirato.tg.search.chatroom.ue

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.search.chatroom.model.EventRefreshHomeHeader
import com.mirato.tg.search.chatroom.model.HomeRoomSquareEntity
import com.mirato.tg.search.chatroom.model.LoadState
import com.mirato.tg.search.chatroom.view.HomeRoomRecyclerView
import com.mirato.tg.search.chatroom.vm.HomeOtherRoomsViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vv51.base.mvi.BaseUiElement
import com.vv51.base.mvi.BaseViewModel
import com.vv51.mvbox.util.DensityUtil2
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.login.LoginManager
import com.vv51.mvbox.selfview.defaultview.EmptyLayout
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager
import com.vv51.mvbox.status.Status
import com.vv51.mvbox.util.ActivityUtil
import com.vv51.mvbox.util.ResourceUtil
import com.vv51.mvbox.R
import roomlist.HomeRoomAdapter
import org.greenrobot.eventbus.EventBus
import events.EventListener
import state.HomeRoomState
import intent.HomeRoomsIntent
import toast.ToastBuilder
import toast.ToastConfig

/**
 * map must hold "tabId" as an Int, because every `map["tabId"] as Int` cast here throws if the key
 * is missing or holds another type.
 */
class HomeOtherRoomsUiElement(
    private val fragment: Fragment,
    owner: ViewModelStoreOwner,
    private val rootView: View,
    private val map: Map<String, Any>
) : BaseUiElement<HomeRoomState>(owner, rootView, map) {
    // 房间列表，对应布局中的 hot_rlv。
    private lateinit var recyclerView: HomeRoomRecyclerView

    // 房间列表适配器，支持普通列表与推荐关注两种展示类型。
    private lateinit var adapter: HomeRoomAdapter

    // 列表下拉刷新、上拉加载组件，对应布局中的 refresh_layout。
    private lateinit var refreshLayout: SmartRefreshLayout

    // 列表为空时的空态视图，对应布局中的 el_data_empty_view。
    private lateinit var emptyLayout: EmptyLayout

    // 未登录态容器，对应布局中的 view_not_login。
    private lateinit var notLoginView: View

    // 事件中心；在 ON_CREATE 赋值时注册登录、登出监听，在 ON_DESTROY 移除。
    private var eventCenter: EventCenter? = null
        set(value) {
            field = value
            // Each assignment registers the same listener for both logout and login on the new
            // EventCenter, and never removes it from a previous one; ON_CREATE is the only place
            // that assigns it.
            field?.addListener(EventId.eLogout, eventListener)
            field?.addListener(EventId.eLoginOk, eventListener)
        }

    // 列表为空时展示的滚动容器，对应布局中的 view_sorll_view。
    private lateinit var scrollView: NestedScrollView

    // 登录、登出事件监听器。
    private val eventListener = EventListener { event, _ ->
        val tabId = map["tabId"] as Int
        // Each branch posts its work to the UI thread through the fragment's activity, so the
        // event is dropped when that activity is null.
        when (event) {
            EventId.eLoginOk -> {
                fragment.activity?.runOnUiThread {
                    refreshOnLogin(tabId)
                }
            }
            EventId.eLogout -> {
                fragment.activity?.runOnUiThread {
                    showLoggedOutState()
                }
            }
            else -> {

            }
        }
    }

    // 判断用户是否已登录。
    private fun isUserLoggedIn(): Boolean {
        // Looks up LoginManager through the application's service factory on every call, so the
        // result reflects the current login at the moment of a refresh or load-more gesture.
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(
            LoginManager::class.java).hasAnyUserLogin()
    }

    // 校验网络状态，无网络时提示。
    private fun checkNetworkAvailable() : Boolean {
        val statusService: Status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status::class.java)
        // Offline shows the no-network toast and returns false; doBuild2 relies on this so that
        // only one of the two toasts appears for a single state.
        if (!statusService.isNetAvailable) {
            ToastBuilder().show(NoNetToast)
            return false
        }
        return true

    }

    // 登录成功后刷新当前列表。
    private fun refreshOnLogin(tabId: Int) {
        // The first-load intent is sent before the list is revealed; the list stays empty until
        // doBuild2 receives the resulting state.
        sendIntent(
            HomeRoomsIntent(
                tabId, LoadState.LOAD_FIRST
            )
        )
        scrollView.visibility = View.GONE
        notLoginView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        refreshLayout.setEnableRefresh(true)
        // Uses the same rule as doBuild2: tab 4 never allows load-more, while every other tab
        // does.
        if (tabId == 4) {
            refreshLayout.setEnableLoadMore(false)
        } else {
            refreshLayout.setEnableLoadMore(true)
        }
    }

    /**
     * Used only by the logout event and simply delegates to showNotLoginState.
     */
    private fun showLoggedOutState() {
        showNotLoginState()
    }

    // 将业务层 tab 类型映射为适配器使用的列表展示类型。
    private fun resolveListType(tabId: Int) = when (tabId) {
        // Tab 3 maps to list type 1 and any other tab, for example 4, maps to 2; type 0 is set
        // separately for the recommend-follow layout.
        3 -> 1
        else -> 2
    }

    // 统一设置列表项偏移。
    private fun applyItemSpacing(outRect: Rect, view: View, parent: RecyclerView) {
        val position = parent.getChildAdapterPosition(view)
        // itemCount holds the last adapter index, not the size. With 5 items, position 0 gets 6dp
        // on top and 8dp below, positions 1 to 3 get 8dp below, and position 4 gets 20dp below. A
        // single item gets both 6dp on top and 20dp below.
        val itemCount = parent.adapter!!.itemCount - 1
        if (position == 0) {
            outRect.top = DensityUtil2.dp2px(view.context, 6f)
        }
        if (position == itemCount) {
            outRect.bottom = DensityUtil2.dp2px(view.context, 20f)
        } else {
            outRect.bottom = DensityUtil2.dp2px(view.context, 8f)
        }
        outRect.right = DensityUtil2.dp2px(view.context, 8f)
    }

    // 根据当前列表是否为空刷新空态和滚动容器可见性。
    private fun updateEmptyView() {
        // Passes the adapter's current emptiness, so it must run after the adapter has been
        // cleared or filled for this state.
        EmptyLayoutManager.showNoDataPage(
            emptyLayout, adapter.getDataList().isEmpty(), 6,
            StringFormatUtil.getString(R.string.no_rooms_data),
            StringFormatUtil.getString(R.string.recently_not_data_hint)
        )
        // The scroll container that holds the empty layout is shown only when the adapter has no
        // data.
        scrollView.visibility = if (adapter.getDataList().isEmpty()) View.VISIBLE else View.GONE
    }

    // 展示未登录状态，并关闭刷新、加载与清理当前列表。
    private fun showNotLoginState() {
        // Hides the list and disables both gestures, then clears the adapter so that a later login
        // starts from an empty list.
        scrollView.visibility = View.GONE
        notLoginView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        adapter.clear()
        adapter.notifyDataSetChanged()
    }

    // 展示占位推荐关注区。
    private fun showRecommendPlaceholder() {
        scrollView.visibility = View.GONE
        // The list holds only one header entity with viewType 32 and no rooms, shown with list
        // type 0.
        val entityList = arrayListOf<HomeRoomSquareEntity>()
        val entity = HomeRoomSquareEntity().apply {
            this.viewType = 32
        }
        entityList.add(0, entity)
        adapter.clear()
        adapter.setListType(0)
        adapter.addAll(entityList)
        adapter.notifyDataSetChanged()
    }

    // 将普通房间列表状态映射到 UI。
    private fun applyRoomList(uiState: HomeRoomState) {
        // Restores the tab's list type on every call, because the recommend-follow path may have
        // switched the adapter to type 0.
        adapter.setListType(resolveListType(map["tabId"] as Int))
        if (uiState.getRooms()?.isNotEmpty() == true) {
            // LOAD_FIRST and REFRESH replace the data, and any other load state appends to it. For
            // example, 10 rooms plus a LOAD_MORE result of 10 gives 20.
            if (uiState.getLoadState() == LoadState.LOAD_FIRST || uiState.getLoadState() == LoadState.REFRESH) {
                adapter.clear()
                adapter.addAll(uiState.getRooms()!!)
                adapter.notifyDataSetChanged()
            } else {
                adapter.addAll(uiState.getRooms()!!)
                adapter.notifyDataSetChanged()
            }
            updateEmptyView()
        } else if (uiState.getLoadState() == LoadState.LOAD_FIRST || uiState.getLoadState() == LoadState.REFRESH) {
            // A failed load also comes as an empty list (nonzero code); it leaves the rooms shown.
            if (uiState.getCode() == 0) {
                adapter.clear()
                adapter.notifyDataSetChanged()
            }
            updateEmptyView()
        }
    }

    // 展示推荐关注列表。
    private fun applyRecommendFollow(uiState: HomeRoomState) {
        // The viewType 32 header is placed at index 0, ahead of the returned rooms, and the whole
        // list replaces the adapter's data under list type 0.
        if (uiState.getRooms()?.isNotEmpty() == true) {
            val entityList = arrayListOf<HomeRoomSquareEntity>()
            val entity = HomeRoomSquareEntity().apply {
                this.viewType = 32
            }
            entityList.add(0, entity)
            entityList.addAll(uiState.getRooms()!!)
            adapter.clear()
            adapter.setListType(0)
            adapter.addAll(entityList)
            adapter.notifyDataSetChanged()
            scrollView.visibility = View.GONE
        } else {
            showRecommendPlaceholder()
        }
    }

    override fun doBuild2(uiState: HomeRoomState) {
        // Both indicators are finished before any branch, so the spinner stops even when the
        // method returns early.
        refreshLayout.finishRefresh(true)
        refreshLayout.finishLoadMore(true)
        // Codes 1002 and 10008 are handled as the not-logged-in case and skip toasts and list
        // updates.
        if (uiState.getCode() == 1002 || uiState.getCode() == 10008) {
            showNotLoginState()
            return
        }
        // When offline, checkNetworkAvailable shows the no-network toast; when online, a nonzero
        // code shows the network-anomaly toast. In both cases the state is still rendered below.
        if (checkNetworkAvailable()) {
            if (uiState.getCode() != 0) {
                ToastBuilder().show(NetworkAnomalyToast)
            }

        }
        // Recommend-follow results always disable load-more and return before the per-tab
        // load-more rule.
        if (uiState.getLoadState() == LoadState.LOAD_RECOMMEND_FOLLOW) {
            refreshLayout.setEnableLoadMore(false)
            applyRecommendFollow(uiState)
            return
        }
        // Tab 4 never allows load-more, while every other tab does.
        if (map["tabId"] as Int == 4) {
            refreshLayout.setEnableLoadMore(false)
        } else {
            refreshLayout.setEnableLoadMore(true)
        }
        applyRoomList(uiState)
    }

    override fun doSetupView2(elementRootView: View) {
        // tabId is read once here and captured by both gesture listeners.
        val tabId = map["tabId"] as Int
        refreshLayout = elementRootView.findViewById(R.id.refresh_layout)
        recyclerView = elementRootView.findViewById(R.id.hot_rlv)
        emptyLayout = elementRootView.findViewById(R.id.el_data_empty_view)
        notLoginView = elementRootView.findViewById(R.id.view_not_login)
        val tvLogin = notLoginView.findViewById<TextView>(R.id.tv_login)
        recyclerView.layoutManager = LinearLayoutManager(rootView.context)
        scrollView = elementRootView.findViewById(R.id.view_sorll_view)
        adapter = HomeRoomAdapter()
        adapter.setListType(resolveListType(tabId))

        recyclerView.adapter = adapter
        // Item spacing is computed per child in applyItemSpacing, which reads the adapter's
        // current item count.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                applyItemSpacing(outRect, view, parent)
            }
        })
        // Disables over-scroll bounce and drag so the list does not move past its edges.
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnRefreshListener {
            // When no user is logged in, the gesture sends no intent.
            if (!isUserLoggedIn()){
                return@setOnRefreshListener
            }
            // The header refresh event is posted through EventBus before the list's REFRESH intent
            // is sent.
            EventBus.getDefault().post(EventRefreshHomeHeader())
            sendIntent(
                HomeRoomsIntent(
                    tabId, LoadState.REFRESH
                )
            )
        }
        refreshLayout.setOnLoadMoreListener {
            if (!isUserLoggedIn()){
                return@setOnLoadMoreListener
            }
            sendIntent(
                HomeRoomsIntent(
                    tabId, LoadState.LOAD_MORE
                )
            )
        }
        // Opens the login screen; the list returns through the eLoginOk event handled by
        // eventListener.
        tvLogin.setOnClickListener {
            ActivityUtil.startLogin(rootView.context)
        }
    }

    /**
     * paramsMap is ignored; the view model gets the map passed to this element's constructor.
     */
    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<HomeRoomState> {
        return HomeOtherRoomsViewModel(
            this.map
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The base class handles the event first, then this element adds its own registration and
        // removal.
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Assigning the property triggers its setter, which registers the login and logout
                // listeners.
                eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter::class.java) as EventCenter
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Removes the listener from both events, so no callback touches the views after
                // destroy.
                eventCenter?.removeListener(eventListener)
            }
            else -> {

            }
        }
    }

    /**
     * Anchors the toast to the current activity's decor view; the `!!` throws if there is no
     * current activity when it is shown.
     */
    private object NetworkAnomalyToast : (ToastConfig) -> Unit {
        override fun invoke(show: ToastConfig) {
            show.setParentView(
                VVApplication.getApplicationLike().currentActivity!!.window.decorView
            )
            show.setText(
                ResourceUtil.getString(R.string.http_network_anomaly)
            )
            show.setStyle(
                ToastBuilder.Companion.defaultStyle()
            )
            show.setDuration(200)
        }
    }

    /**
     * Built the same way as NetworkAnomalyToast, differing only in its text.
     */
    private object NoNetToast : (ToastConfig) -> Unit {
        override fun invoke(show: ToastConfig) {
            show.setParentView(
                VVApplication.getApplicationLike().currentActivity!!.window.decorView
            )
            show.setText(
                ResourceUtil.getString(R.string.no_net)
            )
            show.setStyle(
                ToastBuilder.Companion.defaultStyle()
            )
            show.setDuration(200)
        }
    }
}
