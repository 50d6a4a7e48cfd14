/*
 * Runs a pull-to-refresh feed list: it wires a SmartRefreshLayout around a RecyclerView, sends
 * FeedLoadIntent requests to FeedViewModel, and renders each FeedState in doBuild2 by replacing or
 * appending adapter items. Pull-down refresh and the paging scroll listener are the two sources of
 * load requests, and LOAD_COMPLETE ends both refresh indicators and the paging listener's pending
 * load. App-wide events are registered on ON_CREATE and unregistered on ON_DESTROY, and they
 * update or remove items or open detail and playback screens. onVisible and onHidden toggle a
 * shared visible flag that gates a delayed task which starts exposure tracking. Unfinished
 * publishes from PublishCenter are shown as cards at the top, capped at three.
 */
package com.mirato.tg.home.feed.element

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obleria.IPageDataService
import com.mirato.tg.home.feed.FeedListAdapter
import com.mirato.tg.home.feed.card.BaseCardView
import com.mirato.tg.home.feed.card.ExposureScrollListener
import com.mirato.tg.home.feed.card.PagingScrollListener
import com.mirato.tg.home.feed.data.PublishElementData
import com.mirato.tg.home.page.data.RecommendPostDataService
import com.mirato.tg.home.page.element.Relation
import com.mirato.tg.publish.pages.mainpage.publishmanage.PublishCenter
import com.mirato.tg.publish.pages.mainpage.publishmanage.PublishFlow
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vv51.base.data.ElementData
import com.vv51.base.data.ElementType
import com.vv51.base.data.PageType
import com.vv51.base.data.PostType
import com.vv51.base.mvi.BaseUiElement
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.DisplayUtil
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.BaseFragmentActivity
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.feedpage.verticalpage.VerticalPageScrollListener
import com.vv51.mvbox.media.MediaPlayerUtil
import com.vv51.mvbox.module.ListFactory
import com.vv51.mvbox.module.Spaceav
import com.vv51.mvbox.util.DensityUtil
import s9.EventCenter2
import s9.EventCodes
import exposure.ExposureHelper
import router.RouterService
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.vv51.mvbox.R
import com.vv51.mvbox.util.ToastUtil
import router.ServiceRouter
import session.UserSession
import state.FeedLoadIntent
import state.FeedState

/**
 * pageDataService may be null; then the preload count is 0, stamped page ids are empty and
 * openPostDetail falls back to RecommendPostDataService. loadCallback receives loadMoreEnabled and
 * null data on header drags and after each top insertion.
 */
class FeedElement(
    owner: ViewModelStoreOwner,
    private val rootView: View,
    private val params: Map<String, Any?>,
    private val pageDataService: IPageDataService<ElementData>?,
    private val loadCallback: ((isLoadMore: Boolean, data: ElementData?) -> Unit)?,
) : BaseUiElement<FeedState>(owner, rootView, params), EventCenter2.EventListener {

    private var recyclerView: RecyclerView? = null
    private lateinit var emptyView: View
    private var refreshLayout: SmartRefreshLayout? = null
    private var loadMoreListener: PagingScrollListener? = null
    private var adapter: FeedListAdapter? = null
    private var exposureHelper: ExposureHelper? = null

    /**
     * Set only by onVisible and onHidden; autoPlayTick, onHeaderFinish and insertElementAtTop read
     * it before scheduling or starting exposure.
     */
    private var visible = false
    private var loadMoreEnabled = false
    /**
     * Cap checked in addUnfinishedPublish against the adapter's current publish card count, so a
     * fourth unfinished flow is not shown until one card is removed.
     */
    private val maxUnpublished = 3
    private val delayMillis = 1000L
    /**
     * Only the first onVisible also queues a second resume pass through
     * PublishCenter.runAfterLoaded; containsPublishFlow keeps the two passes from adding the same
     * flow twice.
     */
    private var firstResume = true

    /**
     * A single Runnable instance, so removeCallbacks in onHidden cancels every pending post of it;
     * several posts can queue at once, for example from a delete event and a top insertion.
     */
    private val autoPlayTask = Runnable { autoPlayTick() }

    /**
     * 在 ON_CREATE 时注册当前页面需要处理的事件，在 ON_DESTROY 时反注册。
     */
    private fun registerEvents() {
        EventCenter2.getInstance().register(this, EventCodes.RELATION_CHANGED)
        EventCenter2.getInstance().register(this, EventCodes.PUBLISH_ITEM_REMOVED)
        EventCenter2.getInstance().register(this, EventCodes.LOCATE_POST)
        EventCenter2.getInstance().register(this, EventCodes.POST_DELETED)
        EventCenter2.getInstance().register(this, EventCodes.ELEMENT_CLICKED)
        EventCenter2.getInstance().register(this, EventCodes.WORK_DELETED)
    }

    /**
     * Must list the same six codes as registerEvents; a code missing here leaves this element
     * registered with EventCenter2 after ON_DESTROY.
     */
    private fun unregisterEvents() {
        EventCenter2.getInstance().unregister(this, EventCodes.RELATION_CHANGED)
        EventCenter2.getInstance().unregister(this, EventCodes.PUBLISH_ITEM_REMOVED)
        EventCenter2.getInstance().unregister(this, EventCodes.LOCATE_POST)
        EventCenter2.getInstance().unregister(this, EventCodes.POST_DELETED)
        EventCenter2.getInstance().unregister(this, EventCodes.ELEMENT_CLICKED)
        EventCenter2.getInstance().unregister(this, EventCodes.WORK_DELETED)
    }

    /**
     * Auto-play is scheduled on each call, but unfinished publishes are resumed only on the
     * FEED_HOME page type.
     */
    fun onVisible() {
        visible = true
        recyclerView?.postDelayed(autoPlayTask, delayMillis)
        if (pageDataService?.pageType == PageType.FEED_HOME) {
            resumeUnfinishedPublishes()
            if (firstResume) {
                PublishCenter.runAfterLoaded { resumeUnfinishedPublishes() }
            }
        }
        firstResume = false
    }

    /**
     * Cancels a tick that has not run yet and stops exposure that an earlier tick already started.
     */
    fun onHidden() {
        visible = false
        recyclerView?.removeCallbacks(autoPlayTask)
        exposureHelper?.stop()
    }

    /**
     * autoPlayRefresh triggers onRefresh below, which dispatches a refresh intent, so the list
     * reloads from the top it was just scrolled to.
     */
    fun scrollToTopAndRefresh() {
        recyclerView?.layoutManager?.scrollToPosition(0)
        refreshLayout?.autoRefresh()
    }

    /**
     * The data service is passed through even when null.
     */
    override fun createViewModel(params: Map<String, *>): BaseViewModel<FeedState> {
        return FeedViewModel(params).also { vm ->
            vm.setDataService(pageDataService)
        }
    }

    override fun doSetupView2(elementRootView: View) {
        // emptyView is lateinit, so this setup must run before any adapter change or state reaches
        // updateEmpty or doBuild2.
        emptyView = elementRootView.findViewById<View>(R.id.home_empty_view).apply {
            findViewById<View>(R.id.confirm_button).setOnClickListener { v ->
                gotoHomeRecommend(v)
            }
        }
        
        refreshLayout = elementRootView.findViewById(R.id.refreshLayout)
        refreshLayout?.setEnableOverScrollBounce(false)
        refreshLayout?.setEnableOverScrollDrag(false)
        // Paging is driven by PagingScrollListener; the onLoadMore override below only runs if the
        // layout's own load-more is turned on.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                if (isDragging) {
                    loadCallback?.invoke(loadMoreEnabled, null)
                }
            }

            override fun onHeaderFinish(header: RefreshHeader?, isDragging: Boolean) {
                // Reschedules auto-play after a user-dragged refresh header finishes, but only
                // while the page is visible.
                if (isDragging && visible) {
                    recyclerView?.postDelayed(autoPlayTask, delayMillis)
                }
            }

            // FeedLoadIntent 的参数表示是否为下拉刷新
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                dispatchIntent(FeedLoadIntent(false))
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clears a setNoMoreData(true) left by an earlier LOAD_SUCCESS with hasMore false,
                // so paging can resume after the refresh.
                this@FeedElement.refreshLayout?.resetNoMoreData()
                dispatchIntent(FeedLoadIntent(true))
            }
        })

        recyclerView = elementRootView.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(elementRootView.context)
        adapter = FeedListAdapter(elementRootView.context)
        recyclerView?.adapter = adapter

        // preLoadCount defaults to 0 without a data service; doBuild2 later feeds this listener
        // setHasMore and onLoadComplete.
        val manager = recyclerView?.layoutManager as LinearLayoutManager
        val preLoadCount = pageDataService?.getPreLoadCount() ?: 0
        loadMoreListener = PagingScrollListener(manager, preLoadCount) {
            dispatchIntent(FeedLoadIntent(false))
        }
        recyclerView?.addOnScrollListener(loadMoreListener!!)
        // Exposure reporting through the callback is added only when a loadCallback was supplied.
        loadCallback?.let { cb -> recyclerView?.addOnScrollListener(ExposureScrollListener(cb)) }
        // ExposureHelper stays idle until autoPlayTick calls start.
        exposureHelper = ExposureHelper(recyclerView!!)

        recyclerView?.addOnScrollListener(object : VerticalPageScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager
                if (lm is LinearLayoutManager) {
                    // Runs on every scroll callback, so the page-select notification follows the
                    // last visible position, not the first.
                    val last = lm.findLastVisibleItemPosition()
                    notifyPageSelect(last)
                }
            }
        })

        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                // Only adapter position 0 gets an 8 dp top gap; every other item keeps a zero
                // offset.
                if (pos == 0) {
                    outRect.top = DensityUtil.dpToPx(8f)
                }
            }
        })

        // The empty view is recomputed only on full changes and removals; insertions do not update
        // it here, though LOAD_SUCCESS sets it again in doBuild2.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            private fun updateEmpty() {
                val isEmpty = adapter?.itemCount == 0
                val pageType = params["pageType"]
                // params["pageType"] is compared with the enum value itself, so the empty view
                // appears only on FOLLOW_HOME with zero items.
                val showEmpty = (pageType == PageType.FOLLOW_HOME) && isEmpty
                emptyView.visibility = if (showEmpty) View.VISIBLE else View.GONE
            }

            override fun onChanged() {
                super.onChanged()
                updateEmpty()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                updateEmpty()
            }
        })
    }

    override fun doBuild2(uiState: FeedState) {
        when (uiState.loadState) {
            // Enter items are stamped with this page's id and type so ELEMENT_CLICKED events from
            // them pass the pageId check in onEvent; the list then scrolls to the enter index, 0
            // by default.
            LoadState.LOAD_INIT -> {
                pageDataService?.getEnterData()?.let { enterList ->
                    enterList.forEach { it.pageId = pageDataService?.pageId ?: ""; it.pageType = pageDataService?.pageType?.value ?: PageType.DEFAULT.value }
                    adapter?.appendItems(enterList)
                }
                recyclerView?.scrollToPosition(pageDataService?.getEnterIndex() ?: 0)
            }
            LoadState.LOAD_SUCCESS -> {
                // hasMore false marks both the refresh layout and the paging listener as
                // exhausted; onRefresh clears the layout's flag again.
                if (!uiState.hasMore) {
                    refreshLayout?.setNoMoreData(true)
                }
                loadMoreListener?.setHasMore(uiState.hasMore)
                val pageType = params["pageType"]
                val list = uiState.list
                // A refresh replaces all items; on FEED_HOME an empty or null result also shows
                // the refresh failure toast, while FOLLOW_HOME shows the empty view instead.
                if (uiState.isRefresh) {
                    adapter?.replaceItems(uiState.list ?: emptyList())
                    if ((list == null || list.isEmpty()) && pageType == PageType.FEED_HOME) {
                        val msg = StringFormatUtil.getString(R.string.home_refresh_fail)
                        showToast(msg)
                    }
                } else {
                    // An append expects a non-null list from the state.
                    adapter?.appendItems(uiState.list!!)
                }
                adapter?.updateRecommendRoom(uiState.recommendRoom)
                emptyView.visibility = if (pageType == PageType.FOLLOW_HOME && adapter?.itemCount == 0) View.VISIBLE else View.GONE
            }
            // Ends both the refresh and the load-more indicator, whichever of them was running.
            LoadState.LOAD_COMPLETE -> {
                loadMoreListener?.onLoadComplete()
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
            }
            LoadState.LOAD_ERROR -> {
                // The error toast is shown only to logged-in users; LOAD_NO_NET below shows its
                // own toast unconditionally.
                if (UserSession.isLoggedIn()) {
                    val msg = StringFormatUtil.getString(R.string.home_refresh_fail)
                    showToast(msg)
                }
            }
            LoadState.LOAD_NO_NET -> {
                val msg = StringFormatUtil.getString(R.string.home_no_net)
                showToast(msg)
            }
            else -> {}
        }
    }

    /**
     * Each branch also checks the parameter count, and the first matching branch of the when
     * handles the event.
     */
    override fun onEvent(sourceEventCode: Int, actionId: Int, vararg params: Any?) {
        when {
            sourceEventCode == EventCodes.RELATION_CHANGED && params.size >= 2 -> {
                // Wrong-typed values fall back to uid 0 and Relation.NONE instead of failing.
                val uid = params[0] as? Long ?: 0L
                val relation = params[1] as? Int ?: Relation.NONE.relation
                updateRelation(uid, relation)
            }
            sourceEventCode == EventCodes.PUBLISH_ITEM_REMOVED && params.isNotEmpty() -> {
                // Unlike the other branches, this cast is not safe-cast, so a parameter of another
                // type throws.
                val data = params[0] as PublishElementData
                handlePublishResult(data)
            }
            sourceEventCode == EventCodes.LOCATE_POST && params.isNotEmpty() -> {
                val postId = params[0] as Long
                // An id that is not found gives -1, which centerItemAt ignores.
                val pos = adapter?.findPositionByPostId(postId) ?: -1
                centerItemAt(pos)
            }
            sourceEventCode == EventCodes.POST_DELETED && params.isNotEmpty() -> {
                (params[0] as? Long)?.let {
                    adapter?.removeByPostId(it)
                    // Auto-play is rescheduled after the removal; autoPlayTick returns early if
                    // the page is hidden by then.
                    recyclerView?.postDelayed(autoPlayTask, delayMillis)
                }
            }
            sourceEventCode == EventCodes.ELEMENT_CLICKED && params.isNotEmpty() -> {
                val data = params[0] as? ElementData
                val elementPageId = data?.pageId
                // Only clicks on elements stamped with this page's pageId are handled; with null
                // data and no data service both sides are null, so the event reaches
                // openPostDetail(null).
                if (elementPageId == pageDataService?.pageId) {
                    if (data?.type == ElementType.WORK.value) {
                        playSpaceAv(data)
                    } else {
                        openPostDetail(data)
                    }
                }
            }
            sourceEventCode == EventCodes.WORK_DELETED && params.isNotEmpty() -> {
                (params[0] as? String)?.let {
                    adapter?.removeBySpaceAvid(it)
                    recyclerView?.postDelayed(autoPlayTask, delayMillis)
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> registerEvents()
            Lifecycle.Event.ON_DESTROY -> {
                unregisterEvents()
                // Detaching the adapter on destroy releases the list's hold on adapter items.
                recyclerView?.adapter = null
            }
            else -> {}
        }
    }

    /**
     * The card is removed and destroyed whether or not the publish succeeded; on success the
     * resulting post is inserted at the top with this page's stamps, and the final resume pass can
     * fill the freed slot under the three-card cap.
     */
    private fun handlePublishResult(data: PublishElementData, success: Boolean = false) {
        adapter?.removeItem(data)
        data.destroy()
        if (success) {
            data.post?.let { dp ->
                val ed = ElementData(ElementType.POST.value).apply {
                    post = dp
                    pageId = pageDataService?.pageId ?: ""
                    pageType = pageDataService?.pageType?.value ?: PageType.DEFAULT.value
                }
                insertElementAtTop(ed)
            }
        }
        resumeUnfinishedPublishes()
    }

    private fun updateRelation(uid: Long, relation: Int) {
        adapter?.updateUserRelation(uid, relation)
    }

    /**
     * Copies the uncompleted flows into a new list before iterating, so the loop does not walk
     * PublishCenter's own list.
     */
    private fun resumeUnfinishedPublishes() {
        val list = mutableListOf<PublishFlow>()
        list.addAll(PublishCenter.getUnCompleteList())
        logger.log("Publish unCompleteList size=${list.size}")
        val it = list.iterator()
        while (it.hasNext()) {
            val d = it.next()
            addUnfinishedPublish(d)
        }
    }

    private fun addUnfinishedPublish(publishFlow: PublishFlow) {
        // Completed flows, flows already shown and anything past the cap are skipped, so repeated
        // resume passes are idempotent.
        if (publishFlow.publishState2 == PublishFlow.PublishState.PUBLISH_COMPLETE) return
        if (adapter?.containsPublishFlow(publishFlow) == true) return
        val count = adapter?.getPublishCount() ?: 0
        if (count >= maxUnpublished) return
        val pd = PublishElementData().apply {
            this.publishFlow = publishFlow
            // Result 1 replaces the card through handlePublishResult with success true; any other
            // result only redraws the card in place.
            resultListener = { result ->
                logger.log("Publish result = $result")
                when (result) {
                    1 -> {
                        handlePublishResult(this, true)
                    }
                    else -> {
                        adapter?.refreshItem(this)
                    }
                }
            }
        }
        insertElementAtTop(pd)
    }

    /**
     * Insertion also scrolls to the top so the new card is visible, then schedules auto-play only
     * while visible.
     */
    private fun insertElementAtTop(data: ElementData) {
        adapter?.insertItem(data)
        recyclerView?.layoutManager?.scrollToPosition(0)
        if (visible) {
            recyclerView?.postDelayed(autoPlayTask, delayMillis)
        }
        loadCallback?.invoke(loadMoreEnabled, null)
    }

    /**
     * Guards against a tick that was queued before the page was hidden.
     */
    private fun autoPlayTick() {
        if (!visible) return
        exposureHelper?.start()
    }

    private fun gotoHomeRecommend(view: View) {
        VVApplication.getApplicationLike().serviceFactory
            .getServiceProvider(EventCenter::class.java).fireEvent(EventId.eGotoHomeRecommendPageEvent, null)
    }

    /**
     * No toast is shown when the application has no current activity.
     */
    private fun showToast(text: String) {
        val currentActivity = VVApplication.getApplicationLike().currentActivity
        if (currentActivity != null) ToastUtil.show(currentActivity, text)
    }

    /**
     * The detail service is created with the video post type; enter data, index and cursor are set
     * only when the clicked element is found among the adapter's video items.
     */
    private fun openPostDetail(data: ElementData?) {
        val dataService = pageDataService?.createCurrentService(
            mapOf("postType" to PostType.VIDEO.value)
        ) ?: RecommendPostDataService()
        if (data != null) {
        val videoList = adapter?.getVideoItems()
            if (videoList != null) {
                // The cursor comes from the first video item's dynamicId, or from its post cursor
                // when that id is 0.
                var cursor: Long? = videoList.firstOrNull()?.dynamicId
                if (cursor == 0L && videoList.firstOrNull()?.post != null) {
                    cursor = videoList.firstOrNull()?.post?.cursor?.toLong()
                }
                val index = videoList.indexOf(data)
                if (index != -1) {
                    dataService.setEnterData(videoList)
                    dataService.setEnterIndex(index)
                    dataService.setEnterCursor(cursor.toString())
                }
            }
        }
        val service: RouterService = ServiceRouter.getService("/home/router_service")
        service.openPostDetail(rootView.context as Activity, dataService, null)
    }

    private fun playSpaceAv(data: ElementData?) {
        // Every work item is mapped into the song list, and the clicked work is converted
        // separately before playback.
        val songs = adapter?.getWorkItems()?.mapTo(ArrayList()) {
            (it.spaceAv as? Spaceav)?.toSong(null)?.apply { source = 11 }
        }
        val activity = rootView.context as BaseFragmentActivity
        val provider = activity.getServiceProvider(ListFactory::class.java) as ListFactory
        provider.setSongs(3, songs)
        val song = (data?.spaceAv as? Spaceav)?.toSong(null)?.apply { source = 11 }
        MediaPlayerUtil.playSong(activity, song, 2)
    }

    private fun centerItemAt(pos: Int) {
        if (pos < 0) return
        // Only a position that currently has a laid-out view is centered; positions off screen
        // leave the list where it is.
        val target = recyclerView?.layoutManager?.findViewByPosition(pos)
        val view = target as BaseCardView?
        if (view != null) {
            // Example: on a 2000 px screen, a 600 px card gets an offset of 700, so its top is
            // placed 700 px below the list top.
            val offset = (DisplayUtil.getScreenHeight(rootView.context) / 2 - view.getHeight() / 2)
            val lm = recyclerView?.layoutManager
            if (lm is LinearLayoutManager) {
                lm.scrollToPositionWithOffset(pos, offset)
            }
        }
    }

    /**
     * Only items with a post insPostId notify the data service; other items and unmatched
     * positions are ignored.
     */
    private fun notifyPageSelect(last: Int) {
        val ed = getElementAt(last)
        ed?.post?.insPostId?.let { pid -> pageDataService?.onPageSelect(pid) }
    }

    /**
     * Returns whatever the adapter gives for pos; null when the adapter is not set up.
     */
    private fun getElementAt(pos: Int): ElementData? {
        return adapter?.getItem(pos)
    }
}
