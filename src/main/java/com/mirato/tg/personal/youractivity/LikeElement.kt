/*
 * Shows the user's liked posts in a three-column grid with pull-to-refresh and load-more. Requests
 * go to LikeViewModel as LikeUiIntent values: an intent without a cursor asks for the first page,
 * and load-more sends the cursor of the adapter's last item. Each new UiState ends the refresh and
 * load-more indicators and enables load-more from hasMore. It then either shows the error
 * container for an empty first page or passes the list to the adapter. onUiStateUpdated reads
 * lateinit views that doSetupView2 assigns, so no state may arrive before setup.
 */
package com.mirato.tg.personal.youractivity

import logging.Logger
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vv51.base.data.ElementData
import com.vv51.base.data.PostEntity
import com.vv51.base.data.PostType
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.DisplayUtil
import com.vv51.base.util.NetUtil
import com.vv51.base.util.ResourceUtils
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.BaseFragmentActivity
import com.vv51.mvbox.util.mvi.CommonElement
import router.RouterService
import com.vv51.mvbox.R
import router.ServiceRouter
import settings.SettingsManager
import uistate.UiState

class LikeElement(val activity: BaseFragmentActivity) :
    CommonElement<PostEntity>(activity) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout

    /**
     * Created once and kept across refreshes; its last item supplies the cursor for load-more.
     */
    private val adapter: LikeAdapter by lazy {
        LikeAdapter()
    }

    /**
     * Shown in place of the refresh layout when the first page comes back null or empty.
     */
    private lateinit var errorContainer: LinearLayout

    override fun createViewModel(param: Map<String, *>): BaseViewModel<UiState<PostEntity>> {
        return LikeViewModel()
    }

    /**
     * Also called by pull-to-refresh, so a refresh always restarts from the first page.
     */
    override fun onFirstUiState() {
        sendIntent(LikeUiIntent())
    }

    override fun onUiStateUpdated(uiState: UiState<PostEntity>) {
        // The state may come from either a refresh or a load-more, so both indicators are ended.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        Logger.getLogger().info("updateElement ${uiState.hasMore}")
        // When hasMore is false, the footer is disabled so no further page request fires; the view
        // model sets it false on any request error.
        refreshLayout.setEnableLoadMore(uiState.hasMore)

        // The cast relies on the view model attaching the LikeUiIntent to every state it sets, on
        // both success and error.
        val uiIntent = uiState.uiIntent as LikeUiIntent
        // An empty cursor means the first page was requested
        if (StringUtils.isEmpty(uiIntent.cursor)) {
            // The empty check applies only to the first page; an empty later page still reaches
            // the adapter, so items already loaded stay visible.
            if (uiState.list == null) {
                showEmpty()
                return
            } else if (uiState.list!!.isEmpty()) {
                showEmpty()
                return
            }
        }
        showContent()
        // The second argument is true only when the response answers a first-page request.
        adapter.setData(uiState.list, StringUtils.isEmpty(uiIntent.cursor))
    }

    private fun showContent() {
        errorContainer.visibility = View.GONE
        refreshLayout.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        errorContainer.visibility = View.VISIBLE
        refreshLayout.visibility = View.GONE
    }

    override fun doSetupView2(elementRootView: View) {
        val titleBar = elementRootView.findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitleGravityStart()
        val title = ResourceUtils.getString(R.string.i18n_like)
        titleBar.setTitle(title)
        if (!SettingsManager.getInstance().isNightMode()) {
            titleBar.setStartImageRes(TitleBar.returnIconRes)
        } else {
            titleBar.setStartImageRes(TitleBar.returnIconNightRes)
        }
        titleBar.setStartViewClickListener {
            activity.finish()
        }

        recyclerView = elementRootView.findViewById(R.id.my_like_post_list_view)
        // The span count of 3 must match the `% 3` and `< 3` checks in computeItemOffsets.
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                computeItemOffsets(outRect, view, parent)
            }
        })
        recyclerView.adapter = adapter
        refreshLayout = elementRootView.findViewById(R.id.srl)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnRefreshListener {
            Logger.getLogger().info("OnRefresh")
            // When offline, the refresh is ended as failed straight away and no intent is sent, so
            // the spinner does not keep running.
            if (!NetUtil.checkNetAvailable(true)) {
                it.finishRefresh(false)
                return@setOnRefreshListener
            }
            onFirstUiState()
        }
        refreshLayout.setOnLoadMoreListener {
            if (!NetUtil.checkNetAvailable(true)) {
                it.finishLoadMore(false)
                return@setOnLoadMoreListener
            }
            // If the adapter is empty, the cursor is empty and the request is treated as a first
            // page on return.
            val lastCursor = if (adapter.getLastItem() == null) "" else adapter.getLastItem()!!.cursor
            sendIntent(LikeUiIntent(lastCursor))
        }
        adapter.setOnItemClickListener(object : EventListener {
            override fun onItemClick(post: PostEntity, ext: View) {
                if (!NetUtil.checkNetAvailable(true)) {
                    return
                }
                val list =
                    listOf(post).map { ElementData().apply { this.post = it } }
                val dataService = LikePostDataService(
                    post.insPostId,
                    list,
                    post.userId,
                    PostType.ALL.value
                )
                dataService.setEnterIndex(0)
                ServiceRouter.getService<RouterService>("/home/router_service")
                    .let { it as RouterService }
                    .openPostList(activity, dataService, Bundle().apply {
                        putString("title", StringFormatUtil.getString(R.string.room_user_posts))
                        putLong("userId", post.userId)
                        putBoolean("showFollow", false)
                    })
            }
        })
        // Assigned last; every lateinit view is set once this method returns.
        errorContainer = elementRootView.findViewById(R.id.my_like_post_error_container)
    }

    private fun computeItemOffsets(rect: Rect, view: View, parent: RecyclerView) {
        // Example: position 4 is column 1 of row 1 and keeps all four half-dp offsets, while
        // position 2 (row 0, column 2) gets top = 0 and right = 0. If the position is -1, Kotlin
        // gives -1 % 3 == -1, so no column branch matches, but top is still zeroed.
        val itemPosition = parent.getChildAdapterPosition(view)

        val offsetSize = DisplayUtil.dip2px(view.context, 0.5f)
        rect.top = offsetSize
        rect.left = offsetSize
        rect.right = offsetSize
        rect.bottom = offsetSize
        when { // 目的是去掉整个GridView最外边的空白
            itemPosition % 3 == 0 -> rect.left = 0
            itemPosition % 3 == 2 -> rect.right = 0
        }
        if (itemPosition < 3) {
            rect.top = 0
        }
    }
}
