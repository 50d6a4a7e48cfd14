/*
 * Adapts the home post list to a search tab. search sends a refresh SearchKeyIntent for a new
 * keyword, load-more pages through the same keyword, and doSetupView2 reworks the parent's list
 * after the parent's setup has run.
 */
package com.mirato.tg.search.tab.ue

import android.view.View
import com.obleria.IPageDataService
import com.mirato.tg.search.home.ue.HomeSearchPostUiElement
import com.mirato.tg.search.tab.vm.TabSearchPostDataService
import com.mirato.tg.search.tab.vm.TabSearchPostViewModel
import com.vv51.base.data.ElementData
import com.vv51.base.data.PostEntity
import com.vv51.base.data.PostType
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.HostFragment
import intent.SearchKeyIntent
import uistate.UiState
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Post results for the search tab, driven by the search keyword.
 *
 * Reuses the list of HomeSearchPostUiElement; the data service picks
 * PostType.VIDEO or PostType.ALL and is bound to the current keyword.
 */
class TabSearchPostUiElement(
    fragment: HostFragment,
    rootView: View
) : HomeSearchPostUiElement(fragment, rootView) {

    private var keyword: String? = null

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<PostEntity>> {
        return TabSearchPostViewModel()
    }

    override fun createDataService(showVideoPost: Boolean): IPageDataService<ElementData> {
        val postType = (if (showVideoPost) PostType.VIDEO else PostType.ALL).value
        // keyword!! throws if no search has set a keyword before the service is created.
        return TabSearchPostDataService(postType, keyword!!)
    }

    /**
     * Only the latest searched keyword counts as valid, so a key from an earlier search compares
     * false.
     */
    override fun isSearchKeyValid(key: String?): Boolean = keyword == key

    fun search(key: String?) {
        // A repeated keyword sends no request, and an empty or null keyword clears the list
        // locally.
        if (key == keyword) return
        keyword = key
        if (StringUtils.isEmpty(keyword)) {
            adapter.clear()
            adapter.notifyDataSetChanged()
            showEmptyState(true)
            return
        }
        sendIntent(SearchKeyIntent(true, keyword))
    }

    override fun doSetupView2(elementRootView: View) {
        super.doSetupView2(elementRootView)

        // Detaches the inherited scrollListener, leaving the load-more listener below to request
        // further pages.
        recyclerView.removeOnScrollListener(scrollListener)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnLoadMoreListener(::onRefresh)

        val originListener = adapter.getOnItemClickListener()
        // Wraps the inherited click handler: history is saved first with the keyword and type 201,
        // then the original handler runs if there is one.
        adapter.setOnItemClickListener(View.OnClickListener { v ->
            openSearchResult(keyword, 201)
            originListener?.onClick(v)
        })

        showEmptyState(adapter.getDataList().isEmpty())
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        keyword?.let { sendIntent(SearchKeyIntent(false, it)) }
    }
}
