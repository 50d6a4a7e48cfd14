/*
 * Shows search results as posts in a vertical list with pull-to-refresh and load-more, and moves
 * the adapter's playing position as the user drags the list. doSetupView2 wires the views, the
 * adapter and a scroll listener. The refresh and load-more gestures send SearchKeyIntent values to
 * HomeSearchPostViewModel, and each UiState that comes back reaches onUiStateUpdated, which packs
 * posts into PostGroup rows and notifies the adapter. A click builds a page data service from the
 * adapter's posts and passes it to a router service to open a video or post detail page. The
 * adapter is the shared state: the scroll logic, the update path and the click handler all read or
 * change its groups and playing position.
 */
package com.mirato.tg.search.home.ue

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obleria.IPageDataService
import com.mirato.tg.search.HomeSearchActivity
import com.mirato.tg.search.home.vm.HomeSearchPostViewModel
import com.mirato.tg.search.home.vm.SearchPostDataService
import com.mirato.tg.search.tab.ue.TabSearchCommonElement
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vv51.base.data.ElementData
import com.vv51.base.data.PostEntity
import com.vv51.base.data.PostType
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.ClickUtils
import com.vv51.base.util.ResourceUtils
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.selfview.defaultview.EmptyLayout
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager
import u9.PostConverter
import intent.SearchKeyIntent
import logging.Logger
import postlist.PostGroup
import postlist.PostItemDecoration
import postlist.PostListAdapter
import com.vv51.mvbox.R
import router.RouterService
import router.ServiceRouter
import uistate.UiState

open class HomeSearchPostUiElement(
    fragment: HostFragment,
    private val rootView: View
) : TabSearchCommonElement<PostEntity>(fragment, rootView) {

    lateinit var recyclerView: RecyclerView
    private var layoutManager: LinearLayoutManager? = null
    lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var emptyLayout: EmptyLayout
    protected lateinit var scrollListener: RecyclerView.OnScrollListener
    lateinit var adapter: PostListAdapter

    /**
     * The lateinit views and adapter are assigned here, so this must run before any UiState
     * arrives. Views are looked up in the constructor's rootView, not in elementRootView.
     */
    override fun doSetupView2(elementRootView: View) {
        recyclerView = rootView.findViewById(R.id.rlv_list)
        recyclerView.addItemDecoration(PostItemDecoration())
        layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = PostListAdapter(recyclerView)
        adapter.setOnItemClickListener { onItemClick(it) }
        recyclerView.adapter = adapter

        refreshLayout = rootView.findViewById(R.id.refresh_layout)
        refreshLayout.setOnRefreshListener { onRefresh() }
        refreshLayout.setOnLoadMoreListener { onLoadMore() }
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableRefresh(true)

        // After a drag, picks the item to play from how much of the edge item is visible
        scrollListener = object : RecyclerView.OnScrollListener() {
            // Only a drag sets this, and the idle that follows clears it. A scroll that settles
            // after a drag still counts, but a scroll with no drag never changes the playing
            // position.
            private var isDragging = false
            private var isScrollingDown = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A dy of zero is treated as scrolling down.
                isScrollingDown = dy >= 0
                checkVisibleItem()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> isDragging = true
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // The check runs before the flag is cleared, because checkVisibleItem
                        // returns at once when isDragging is false.
                        checkVisibleItem()
                        isDragging = false
                    }
                }
            }

            private fun checkVisibleItem() {
                if (recyclerView.childCount == 0 || !isDragging) return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val curPlayingItem = adapter.getPlayingPosition()
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // The current playing row stays the reference while it is on screen. Otherwise the
                // edge row on the side the content is leaving from is used: the first visible row
                // when scrolling down, the last when scrolling up.
                var position = if (curPlayingItem in firstPosition..lastPosition)
                    curPlayingItem
                else if (isScrollingDown)
                    layoutManager.findFirstVisibleItemPosition()
                else layoutManager.findLastVisibleItemPosition()
                val visibleRect = Rect()
                // If no view is laid out for that position, the playing position is left
                // unchanged.
                val visibleView = layoutManager.findViewByPosition(position) ?: return
                visibleView.getLocalVisibleRect(visibleRect)
                if (isScrollingDown) {
                    handleTopVisibility(visibleRect, visibleView.height, position, curPlayingItem == -1)
                } else {
                    handleBottomVisibility(visibleRect, visibleView.height, position, curPlayingItem == -1)
                }
            }

            private fun handleTopVisibility(visibleRect: Rect, height: Int, position: Int, shouldAutoSelect: Boolean) {
                // The local visible rect's top is the number of pixels clipped off the view's top.
                // With a height of 300 and a top of 120, 0.4 > 0.333, so the next row becomes the
                // playing row.
                if (visibleRect.top * 1.0f / height > 0.333f) {
                    logger.info("Top index=${position + 1}")
                    adapter.setPlayingPosition(position + 1)
                } else {
                    // When the list cannot scroll further down, the last group plays even if it is
                    // only partly shown.
                    if (!recyclerView.canScrollVertically(1)) {
                        adapter.setPlayingPosition(adapter.getDataList().size - 1)
                    } else {
                        logger.info("Top current index=$position")
                        adapter.setPlayingPosition(position)
                    }
                }
            }

            private fun handleBottomVisibility(visibleRect: Rect, height: Int, position: Int, shouldAutoSelect: Boolean) {
                // The local visible rect's bottom is how far down the view is still visible. With
                // a height of 300 and a bottom of 180, 0.6 < 0.667, so the row above becomes the
                // playing row.
                if (visibleRect.bottom * 1.0f / height < 0.667f) {
                    logger.info("Bottom index=${position - 1}")
                    adapter.setPlayingPosition(position - 1)
                } else {
                    // At the top of the list, the first row plays.
                    if (!recyclerView.canScrollVertically(-1)) {
                        adapter.setPlayingPosition(0)
                    } else {
                        logger.info("Bottom current index=$position")
                        adapter.setPlayingPosition(position)
                    }
                }
            }
        }

        recyclerView.addOnScrollListener(scrollListener)
        emptyLayout = rootView.findViewById(R.id.el_data_empty_view)
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<PostEntity>> {
        return HomeSearchPostViewModel()
    }

    override fun onFirstUiState() {
        sendIntent(SearchKeyIntent(true, ""))
    }

    override fun onUiStateUpdated(uiState: UiState<PostEntity>) {
        // A null list is passed as a failed refresh or load to the refresh layout. It is then
        // replaced with an empty list so that the rest of the update still runs.
        refreshLayout.finishRefresh(uiState.getList() != null)
        refreshLayout.finishLoadMore(uiState.getList() != null)

        if (uiState.getList() == null) {
            uiState.setList(emptyList())
        }
        val list = uiState.getList() ?: emptyList()
        // The cast requires the state's intent to be a SearchKeyIntent.
        val intentExtra = uiState.uiIntent as SearchKeyIntent

        // When the keyword is rejected, the refresh indicators have already stopped but the
        // adapter is left untouched.
        if (!isSearchKeyValid(intentExtra.getKeyword())) {
            return
        }

        val originCount: Int
        // originCount is the number of groups before the append. A refresh first clears the old
        // groups.
        if (intentExtra.isRefresh()) {
            adapter.clear()
            originCount = 0
        } else {
            originCount = adapter.itemCount
        }

        logger.info("searchPost list size=" + list.size)
        // Posts are packed into row groups; a new group starts once the last one is full
        for ((index, item) in list.withIndex()) {
            var postGroup: PostGroup? = null
            if (adapter.itemCount != 0 && !adapter.getLastItem()!!.isFull()) {
                postGroup = adapter.getLastItem()!!
            }
            if (postGroup == null) {
                // The second flag alternates with the group count, so groups 0, 2 and 4 get true
                // and groups 1 and 3 get false.
                postGroup = PostGroup(ArrayList(), adapter.itemCount % 2 == 0)
                adapter.addItem(postGroup)
            }
            postGroup.add(item)
        }

        // When appending, the last old group may have taken new posts, so it is marked changed.
        // For example, with 3 groups before and 5 after, item 2 is changed and items 3 to 4 are
        // inserted.
        if (originCount != 0) {
            adapter.notifyItemChanged(originCount - 1)
            adapter.notifyItemRangeInserted(originCount, adapter.itemCount - originCount)
        } else {
            // A refresh, or an append to an empty adapter, redraws everything and schedules the
            // first row to play.
            adapter.notifyDataSetChanged()
            scheduleInitialScroll()
        }
        showEmptyState(adapter.getDataList().isEmpty())
    }

    private fun scheduleInitialScroll() {
        // The 50 ms delay lets the rows lay out. Position 0 is set only when the host is a
        // HomeSearchActivity that is not finishing and whose isRoomTabSelected returns true.
        recyclerView.postDelayed({
            fragment.activity?.let {
                if (it is HomeSearchActivity && !it.isFinishing && it.isRoomTabSelected()) {
                    adapter.setPlayingPosition(0)
                }
            }
        }, 50)
    }

    /**
     * Subclasses override this to drop results. The base class accepts every keyword, including
     * null.
     */
    open fun isSearchKeyValid(key: String?): Boolean {
        return true
    }

    private fun onItemClick(view: View) {
        // Repeated fast clicks are ignored.
        if (ClickUtils.isFastClick()) return

        // The item views must carry both position tags; a missing tag makes the Int cast throw.
        val itemPosition = view.getTag(R.id.item_position) as Int
        val childPosition = view.getTag(R.id.item_child_position) as Int

        val postEntity = adapter.getItem(itemPosition)!!.getPosts()[childPosition]
        // A post opens as a video only when it is a video post and sits at its group's video
        // index. Any other post opens in post detail.
        val isVideo = postEntity.isPostVideo() &&
            adapter.getItem(itemPosition)!!.getVideoIndex() == childPosition
        val dataService = createDataService(isVideo)

        if (isVideo) {
            // For a video, the adapter's video posts for this row are passed. For anything else,
            // the posts from adapter.getPostsFrom for the clicked row and child are passed. Both
            // are converted with PostConverter.
            val videoItems = adapter.getVideoPosts(itemPosition).map {
                PostConverter.convert(it)
            }
            dataService.setEnterData(videoItems)
        } else {
            val imageUrls = adapter.getPostsFrom(itemPosition, childPosition).map { postEntity ->
                PostConverter.convert(postEntity)
            }
            dataService.setEnterData(imageUrls)
        }

        dispatchToRouter(isVideo, dataService)
    }

    private fun onRefresh() {
        sendIntent(SearchKeyIntent(true, ""))
    }

    private fun onLoadMore() {
        sendIntent(SearchKeyIntent(false, ""))
    }

    private fun dispatchToRouter(isVideo: Boolean, dataService: IPageDataService<ElementData>) {
        // The router is looked up by path on every click, and the page opens on the application's
        // current activity rather than on the fragment's activity.
        val routerService = ServiceRouter.getService<RouterService>("/home/router_service")
        if (isVideo) {
            routerService.openVideoDetail(
                VVApplication.getApplicationLike().currentActivity,
                dataService, null
            )
        } else {
            routerService.openPostDetail(
                VVApplication.getApplicationLike().currentActivity,
                dataService, null
            )
        }
    }

    /**
     * Open for subclasses. Video clicks query PostType.VIDEO and all other clicks query
     * PostType.ALL.
     */
    open fun createDataService(isVideo: Boolean): IPageDataService<ElementData> =
        SearchPostDataService(
            if (isVideo) PostType.VIDEO.value else PostType.ALL.value
        )

    /**
     * Called after every accepted update, with the adapter's group list deciding whether the
     * no-results page shows.
     */
    fun showEmptyState(isEmpty: Boolean) {
        EmptyLayoutManager.showNoDataPage(
            emptyLayout,
            isEmpty,
            1,
            ResourceUtils.getString(R.string.text_no_search_results)
        )
    }

    companion object
}
