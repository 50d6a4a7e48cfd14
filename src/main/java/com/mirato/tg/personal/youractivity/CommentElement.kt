/*
 * Drives the comment list screen as a CommonElement over MyCommentPostBean, handing the base class
 * a lazily built CommentViewModel through createViewModel. doSetupView2 finds the views and wires
 * the title bar, list, refresh layout and post clicks. Loading is driven by intents: the first
 * state and pull-to-refresh send a CommentUiIntent with no cursor, while load-more sends the last
 * item's cursor. Results come back through onUiStateUpdated, which ends the refresh animations,
 * enables load-more from hasMore, and either shows the error container or submits rows to the
 * adapter.
 */
package com.mirato.tg.personal.youractivity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vv51.mvbox.R
import com.obleria.BasePageDataService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vv51.base.data.ElementData
import com.vv51.base.data.PostType
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.NetUtil
import com.vv51.base.util.ResourceUtils
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.BaseFragmentActivity
import com.vv51.mvbox.productionalbum.detail.NewProductionAlbumDetailActivity
import com.vv51.mvbox.repository.entities.MyCommentPostBean
import com.vv51.mvbox.util.FastClickUtil
import com.vv51.mvbox.util.mvi.CommonElement
import uistate.UiState
import settings.SettingsManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import router.RouterService
import router.ServiceRouter

class CommentElement
    constructor(
        val activity: BaseFragmentActivity
    ) : CommonElement<MyCommentPostBean>(activity) {

    // These lateinit views are assigned in doSetupView2, and onUiStateUpdated and the click
    // handlers assume that has already run.
    private lateinit var recyclerView: RecyclerView

    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var errorContainer: LinearLayout

    private val adapter by lazy { CommentAdapter() }

    // The same instance is returned by createViewModel and used by the click handler, so both go
    // through one view model.
    private val commentViewModel by lazy { CommentViewModel() }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<MyCommentPostBean>> {
        return commentViewModel
    }

    override fun doSetupView2(v: View) {
        v.findViewById<TitleBar>(R.id.title_bar).apply {
            setTitleGravityStart()
            setTitle(
                ResourceUtils.getString(R.string.i18n_Comment_1718956945274)
            )
            // The back icon is chosen from night mode once, at setup, and is not updated if the
            // mode changes later.
            if (!SettingsManager.getInstance().isNightMode()) {
                setStartImageRes(TitleBar.backIconRes)
            } else {
                setStartImageRes(TitleBar.backIconNightRes)
            }
            setStartViewClickListener { onBackClick() }
        }
        recyclerView = v.findViewById(R.id.my_comment_post_list_view)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        refreshLayout = v.findViewById(R.id.srl)
        // 禁用 下拉刷新和上拉加载的默认样式
        refreshLayout.setEnableHeaderTranslationContent(false)
        refreshLayout.setEnableFooterTranslationContent(false)
        // Both listeners check the network before sending any intent.
        refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
        adapter.setOnPostClickListener(object :OnPostClickListener{
            override fun onPostClick(postEntity: MyCommentPostBean, view: View) {
                // When FastClickUtil.isRepeatedClick() returns true, the click is dropped.
                if (FastClickUtil.isRepeatedClick()) {
                    return
                }
                // Any objType other than 1, 2 or 3 is ignored without feedback.
                when(postEntity.objType.toInt()){
                    // 跳转我的帖文
                    1 -> openUserPosts(postEntity.objId, postEntity.userId)
                    // 跳转单曲详情
                    2 -> commentViewModel.loadSongAndPlay(postEntity.objId, activity)
                    // 跳转作品集
                    3 -> NewProductionAlbumDetailActivity.start(activity, postEntity.objId)
                }
            }
        })
        errorContainer = v.findViewById(R.id.my_comment_post_error_container)
    }

    /**
     * 跳转我的分享帖文
     */
    private fun openUserPosts(
        postId: Long,
        userId: Long
    ) {
        // The data service starts from an empty list with the clicked post id and the IMAGE_SINGLE
        // type, and entry index 0 is set before the list page opens.
        val pageService: BasePageDataService<ElementData> = CommentPostDataService(
            listOf(),
            postId,
            PostType.IMAGE_SINGLE.value
        )
        pageService.setEnterIndex(0)
        // The router service is looked up by path on every click, and the bundle carries the
        // title, userId and showFollow set to false.
        val routerService =
            ServiceRouter.getService<RouterService>("/home/router_service")
        val bundle = Bundle()
        bundle.putString("title", StringFormatUtil.getString(R.string.room_user_posts))
        bundle.putLong("userId", userId)
        bundle.putBoolean("showFollow", false)
        routerService.openPostList(
            activity,
            pageService,
            bundle
        )
    }

    override fun onFirstUiState() {
        // A CommentUiIntent built without a cursor asks for the first page; onRefresh reuses this
        // path, so a refresh reloads from the start.
        sendIntent(CommentUiIntent())
    }

    override fun onUiStateUpdated(uiState: UiState<MyCommentPostBean>) {
        // Both finish calls run on every update, whichever action produced it.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        CommentLog.logger().log("updateElement " + uiState.hasMore)
        val intent = uiState.uiIntent as CommentUiIntent
        // When hasMore is false load-more is disabled, so onLoadMore is not triggered past the
        // last page.
        refreshLayout.setEnableLoadMore(uiState.hasMore)
        // Example: a cursor of "" counts as a first load, and a null or empty list then shows the
        // error container and leaves the adapter untouched. A later page with an empty list still
        // shows the list and is submitted with false.
        val isFirstLoad = StringUtils.isEmpty(intent.cursor)
        if (isFirstLoad) {
            if (uiState.list == null) {
                showError()
                return;
            }
            if (uiState.list.isNullOrEmpty()) {
                showError()
                return
            }
        }
        showList()
        adapter.submitData(uiState.list, isFirstLoad)
    }

    private fun showError() {
        errorContainer.visibility = View.VISIBLE
        refreshLayout.visibility = View.GONE
    }

    private fun showList() {
        errorContainer.visibility = View.GONE
        refreshLayout.visibility = View.VISIBLE
    }

    private fun onBackClick() {
        activity.finish()
    }

    private fun onRefresh(layout: RefreshLayout) {
        CommentLog.logger().log("OnRefresh")
        if (!NetUtil.checkNetAvailable(true)) {
            // Without network the refresh ends as failed and no intent is sent.
            layout.finishRefresh(false)
            return
        }
        onFirstUiState()
    }

    /**
     * 上拉加载更多
     */
    private fun onLoadMore(layout: RefreshLayout) {
        if (!NetUtil.checkNetAvailable(true)) {
            layout.finishLoadMore(false)
            return
        }
        // With an empty adapter the cursor falls back to "", which onUiStateUpdated then treats as
        // a first load.
        val cursor = adapter.lastItem()?.cursor ?: ""
        sendIntent(CommentUiIntent(cursor))
    }
}
