/*
 * Builds a reusable paged list screen from caller-supplied lambdas for the network call, row
 * conversion and paging, which createViewModel passes into a ListPageViewMode. Load progress comes
 * back through updateLoadState. That method toggles a loading view and a shared error layout,
 * filling the layout from the empty or error provider. doSetupView2 stores the SmartRefreshLayout
 * and RecyclerView in the inherited fields before the base setup runs. A pull-to-refresh sends an
 * init-load intent back to the view model.
 */
package com.mirato.tg.personal.listpage

import liststate.EmptyStateProvider
import liststate.ErrorStateProvider
import paging.PagingResult

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vv51.mvbox.R

import com.http.LiveResponse
import com.mirato.tg.personal.listpage.BaseListAdapter.BindEntry
import com.mirato.tg.personal.listpage.ListPageUIState.InitLoadState
import com.mirato.tg.personal.listpage.ListPageUIState.LoadMoreState
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vv51.base.mvi.BaseViewModel

import network.Call

/**
 * @Description 统一通用列表页中可复用的UIElement
 */
class CommonListPageUIElement<D>(
    bindEntryList : List<BindEntry<*,*>>,
    private val apiCallBlock : (Int) -> Call<LiveResponse<D?>?>?,
    private val convertDataBlock : (D?) -> List<Any?>?,
    private val pagingProcessBlock: (D?,
            List<Any>, Int) -> PagingResult,
    private val initDataList : List<Any>,
    private val emptyState : EmptyStateProvider?,
    private val errorState : ErrorStateProvider?,
    owner: ViewModelStoreOwner,
    private val rootView8 : View,
    params : Map<String, *>,
) : ListPageUIElement<ListPageUIState>(bindEntryList, owner, rootView8, params) {

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<ListPageUIState> {
        // The call lambda's nullable result is cast to a non-null Call. Converted rows drop null
        // entries, and a null list becomes empty, so [a, null, b] yields [a, b].
        val vm = ListPageViewMode<D?>(paramsMap, initDataList, { apiCallBlock(it) as Call<LiveResponse<D?>> }, { convertDataBlock(it)?.filterNotNull() ?: emptyList() }, pagingProcessBlock)
        return vm
    }

    /**
     * Only rewrites the shared error layout's title and clears its subtitle; visibility is left to
     * updateLoadState.
     */
    override fun showErrorView() {
        val errorLayout = rootView8.findViewById<ViewGroup>(R.id.error_layout)
        errorLayout.findViewById<TextView>(R.id.title).text = "Error!!"
        errorLayout.findViewById<TextView>(R.id.subtitle).text = ""
    }

    /**
     * Writes into the same error layout as showErrorView, so whichever runs last decides the title
     * shown.
     */
    override fun showEmptyView() {
        val errorLayout = rootView8.findViewById<ViewGroup>(R.id.error_layout)
        errorLayout.findViewById<TextView>(R.id.title).text = "Empty!!"
        errorLayout.findViewById<TextView>(R.id.subtitle).text = ""
    }

    /**
     * Only initLoadState drives the views here; loadMoreState is not read, and states outside the
     * four handled ones change nothing.
     */
    override fun updateLoadState(initLoadState: InitLoadState, loadMoreState: LoadMoreState) {
        val errorLayout = rootView8.findViewById<ViewGroup>(R.id.error_layout)
        val loadingTv = rootView8.findViewById<View>(R.id.loading_tv)
        when(initLoadState) {
            InitLoadState.INIT_LOAD_COMPLETE -> {
                loadingTv.visibility = GONE
                errorLayout.visibility = GONE
            }
            InitLoadState.INIT_LOADING -> {
                // Error layout visibility is not touched here, so an earlier empty or error screen
                // keeps its visibility while loading shows.
                loadingTv.visibility = VISIBLE
            }

            InitLoadState.INIT_LOAD_EMPTY -> {
                loadingTv.visibility = GONE
                errorLayout.visibility = VISIBLE
                // Without a provider the resource id falls back to 0, which clears the icon
                // background, and the title below becomes null.
                errorLayout.findViewById<ImageView>(R.id.error_iv).setBackgroundResource(emptyState?.iconRes() ?: 0)
                errorLayout.findViewById<TextView>(R.id.title).text = emptyState?.title()
                errorLayout.findViewById<TextView>(R.id.subtitle).text = emptyState?.subtitle() ?: null
            }

            InitLoadState.INIT_LOAD_ERROR -> {
                loadingTv.visibility = GONE
                errorLayout.visibility = VISIBLE
                errorLayout.findViewById<ImageView>(R.id.error_iv).setBackgroundResource(errorState?.iconRes() ?: 0)
                errorLayout.findViewById<TextView>(R.id.title).text = errorState?.title()
                errorLayout.findViewById<TextView>(R.id.subtitle).text = errorState?.subtitle() ?: null
            }
            else -> {

            }
        }

    }

    override fun doSetupView2(elementRootView: View) {
        // set SmartRefreshLayout
        with(elementRootView.findViewById<SmartRefreshLayout>(R.id.srl)) {
            // Kept in the inherited field so requestRefresh can later call finishRefresh on the
            // same layout.
            refreshLayout = this
            refreshLayout.setEnableOverScrollBounce(false)
            refreshLayout.setEnableOverScrollDrag(false)
            refreshLayout.setEnableLoadMore(true)
            // A pull-down gesture starts a fresh init load instead of a load-more.
            refreshLayout.setOnRefreshListener { requestRefresh() }
        }
        // setRecyclerView
        with(elementRootView.findViewById<RecyclerView>(R.id.rv)) {

            recyclerView = this
            val layoutManager = LinearLayoutManager(elementRootView.context)
            recyclerView.layoutManager = layoutManager
        }

        // Runs after both views are assigned, so the base setup already has the refresh layout and
        // the list.
        super.doSetupView2(elementRootView)
    }

    /**
     * Refresh goes through sendIntent as an InitLoadIntent rather than a separate refresh intent.
     */
    private fun requestRefresh() {
        // The callback ignores its argument and calls finishRefresh() on refreshLayout once the init load
        // reports back.
        sendIntent(ListPageViewMode.InitLoadIntent { _, _ ->  refreshLayout.finishRefresh() })
    }
}
