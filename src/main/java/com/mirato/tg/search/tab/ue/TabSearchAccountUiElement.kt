/*
 * Shows account search results as a paged vertical list and opens a tapped user's live room or
 * profile. search sends a refresh SearchKeyIntent for a new keyword, and load-more sends a paging
 * intent for the same keyword. onUiStateUpdated takes the view model's UiState, clears the rows on
 * refresh, appends the list and toggles the no-results page. doSetupView2 must run first, since
 * the other methods use the lateinit views and adapter it assigns.
 */
package com.mirato.tg.search.tab.ue

import pages.AccountsFragment
import account.UserAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obleria.base.model.UserInfo
import com.mirato.tg.search.tab.vm.TabSearchAccountViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.ResourceUtils
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.BaseFragmentActivity
import com.vv51.mvbox.selfview.defaultview.EmptyLayout
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager
import decoration.SpaceItemDecoration
import intent.SearchKeyIntent
import navigation.RoomNavigator
import recycler.SpacingItemDecoration
import com.vv51.mvbox.R
import router.ServiceRouter
import uistate.UiState
import com.scwang.smart.refresh.layout.api.RefreshLayout

class TabSearchAccountUiElement(
    fragment: AccountsFragment,
    rootView: View
) : TabSearchCommonElement<UserInfo>(fragment, rootView) {

    /**
     * Last keyword given to search; load-more requests reuse it.
     */
    private var keyword: String? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var refreshLayout: SmartRefreshLayout
    private var emptyLayout: EmptyLayout? = null
    lateinit var adapter: UserAdapter

    override fun doSetupView2(elementRootView: View) {
        refreshLayout = elementRootView.findViewById(R.id.refresh_layout)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnLoadMoreListener(::onRefresh)

        recyclerView = elementRootView.findViewById(R.id.rlv_list)
        recyclerView.addItemDecoration(SpaceItemDecoration())
        layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(SpacingItemDecoration(ResourceUtils.getDimen(R.dimen.dp_5), 0))
        adapter = UserAdapter()
        adapter.setOnItemClickListener(::onItemClick)
        recyclerView.adapter = adapter

        emptyLayout = elementRootView.findViewById<View>(R.id.el_data_empty_view) as EmptyLayout
        showEmptyState(adapter.getDataList().isEmpty())
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<UserInfo>> {
        return TabSearchAccountViewModel()
    }

    override fun onUiStateUpdated(uiState: UiState<UserInfo>) {
        // Ends the load-more spinner, reporting success only when the state carries a non-null
        // list.
        refreshLayout.finishLoadMore(uiState.getList() != null)
        // Every intent sent here is a SearchKeyIntent, so the cast holds for these states.
        val intent = uiState.uiIntent as SearchKeyIntent
        // Refresh states replace the rows, and load-more states append to them.
        if (intent.isRefresh()) adapter.clear()
        adapter.addAll(uiState.getList())
        adapter.notifyDataSetChanged()
        showEmptyState(adapter.getDataList().isEmpty())
    }

    override fun onFirstUiState() { }

    fun search(key: String?) {
        // Repeated keywords are ignored, so calling search("cat") twice sends one request; two
        // null calls also match and do nothing.
        if (key == keyword) return
        keyword = key
        // An empty or null keyword clears the list without any request.
        if (StringUtils.isEmpty(keyword)) {
            adapter.clear()
            adapter.notifyDataSetChanged()
            showEmptyState(true)
            return
        }
        sendIntent(SearchKeyIntent(true, keyword))
    }

    private fun showEmptyState(isEmpty: Boolean) {
        EmptyLayoutManager.showNoDataPage(
            emptyLayout, isEmpty, 1,
            StringFormatUtil.getString(R.string.text_no_search_results)
        )
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Without a keyword the gesture sends nothing.
        keyword?.let { sendIntent(SearchKeyIntent(false, it)) }
    }

    private fun onItemClick(view: View) {
        // Rows must carry their UserInfo in the view tag, or the cast throws.
        val user = view.tag as UserInfo
        if (view.id == R.id.ll_live) {
            // A null roomID is passed as 0.
            RoomNavigator.enterLiveRoom(fragment.requireActivity() as BaseFragmentActivity, user.roomID ?: 0L)
        } else {
            ServiceRouter.navigate(fragment.requireActivity(), "/personal/other_user_space_activity",
                mapOf("userId" to user.userId.toString()))
        }
        // History is saved with type 200 on both the live-room path and the profile path.
        openSearchResult(user, 200)
    }

    companion object
}
