/*
 * Drives a pull-to-refresh list page from a stream of ListPageUIState snapshots. doSetupView2
 * wires the adapter, its bind entries and the SmartRefreshLayout callbacks once. After that,
 * gestures and layout passes become InitLoadIntent or LoadMoreIntent through sendIntent, and each
 * state that comes back is applied in doBuild2. A state carries either one insert or remove at a
 * position, or a batch of rows plus load flags. Subclasses supply their own row bindings and must
 * implement updateLoadState.
 */
package com.mirato.tg.personal.listpage

import listitem.EmptyItem
import listitem.EmptyViewHolder
import listitem.ErrorItem
import listitem.ErrorViewHolder
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.vv51.mvbox.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vv51.base.mvi.BaseUiElement
import com.scwang.smart.refresh.layout.api.RefreshLayout
import logging.Logger as AppLogger

/**
 * bindEntryList holds the subclass's row bindings, which initList registers after the default
 * empty and error entries.
 */
abstract class ListPageUIElement<T : ListPageUIState>(bindEntryList: List<BaseListAdapter.BindEntry<*, *>>, owner: ViewModelStoreOwner, rootView: View, paramsMap: Map<String, *>) : BaseUiElement<T>(owner, rootView, paramsMap) {
    class EmptyBindEntry constructor(layoutId: Int, renderer: (EmptyItem, EmptyViewHolder) -> Unit, itemClass: Class<*>, holderClass: Class<*>) : BaseListAdapter.BindEntry<EmptyItem, EmptyViewHolder>(itemClass, holderClass, layoutId, renderer)


    class ErrorBindEntry(layoutId: Int, renderer: (ErrorItem, ErrorViewHolder) -> Unit, itemClass: Class<*>, holderClass: Class<*>):
        BaseListAdapter.BindEntry<ErrorItem, ErrorViewHolder>(
            itemClass, holderClass,
            layoutId, renderer
        )

    /**
     * One adapter holds both data rows and the EmptyItem or ErrorItem placeholder, so showing a
     * placeholder first clears every data row.
     */
    private val adapter =BaseListAdapter()

    private val bindEntries = bindEntryList

    /**
     * 空布局的默认实现
     */
    private fun createEmptyBindEntry(): BaseListAdapter.BindEntry<*,*> {
        return EmptyBindEntry(
            R.layout.list_page_default_empty, EmptyViewRenderer,
            EmptyItem::class.java, EmptyViewHolder::class.java
        )
    }

    private object EmptyViewRenderer:(EmptyItem,EmptyViewHolder)->Unit{
        fun bindEmptyItem(item: EmptyItem, holder: EmptyViewHolder) {
            // 绑定空布局的数据逻辑
            // 绑定数据到空布局
            holder.itemView.findViewById<TextView>(R.id.text_view).text = "默认的加载为空，不用的话重写getEmptyBindEntry"
        }
        override fun invoke(p1: EmptyItem, p2: EmptyViewHolder) {
            return bindEmptyItem(p1, p2)
        }
    }

    /**
     * 加载失败布局的默认实现
     */
    private fun createErrorBindEntry(): BaseListAdapter.BindEntry<*,*> {
        // The retry listener captures this element, so tapping the error row sends a fresh
        // InitLoadIntent through refreshFromError.
        val errorRenderer: (ErrorItem, ErrorViewHolder) -> Unit = { item, holder ->

            // 绑定错误布局的数据逻辑和重试按钮事件
            // 绑定数据到错误布局
            val btn = holder.itemView.findViewById<TextView>(R.id.text_view)
            btn.text = "默认的加载错误，getErrorBindEntry"
            btn.setOnClickListener { onErrorButtonClick(this@ListPageUIElement, it) }
        }
        return ErrorBindEntry(
            R.layout.list_page_default_error, errorRenderer,
            ErrorItem::class.java, ErrorViewHolder::class.java
        )
    }

    /**
     * refreshLayout and recyclerView are lateinit, so they must be assigned before this runs, or
     * reading them throws.
     */
    private fun initList() {
        recyclerView!!.adapter = adapter
        adapter.addBindEntry(createEmptyBindEntry())
        adapter.addBindEntry(createErrorBindEntry())
        for (bind in bindEntries) {
            adapter.addBindEntry(bind)
        }

        refreshLayout!!.setEnableOverScrollBounce(false)
        refreshLayout!!.setEnableOverScrollDrag(false)

        // Load more starts disabled; doBuild2 enables it only when a state reports hasMore.
        refreshLayout!!.setEnableLoadMore(false)
        refreshLayout!!.setOnRefreshListener { refreshLayout: RefreshLayout -> handleRefresh(this@ListPageUIElement,refreshLayout) }
        refreshLayout!!.setOnLoadMoreListener { loaderMpre: RefreshLayout -> handleLoadMore(this@ListPageUIElement,loaderMpre) }

        recyclerView!!.viewTreeObserver
            .addOnGlobalLayoutListener { checkAutoLoadMore(this@ListPageUIElement) }
    }

    /**
     * 检查是否填满屏幕
     */
    private val isContentShorterThanView: Boolean
        get() {
            // With no children the list counts as short. Otherwise the bottom of the last attached
            // child is compared with the list height: a last child ending at 800 in a 1000-pixel
            // list means the screen is not filled.
            val childCount = recyclerView!!.childCount
            if (childCount == 0) return true
            val lastChild = recyclerView!!.getChildAt(childCount - 1)
            return lastChild.bottom <= recyclerView!!.height
        }

    private fun requestLoadMore() {
        sendIntent(ListPageViewMode.LoadMoreIntent())
    }

    private fun requestRefresh() {
        sendIntent(ListPageViewMode.InitLoadIntent())
    }

    open fun showEmptyView() {
        AppLogger.get().log("ListPageUIElement  showEmptyView")
        // Drops every loaded row before adding the single placeholder, and disables load more so
        // the footer cannot request a page after an empty result.
        adapter.clearItems()
        adapter.addItem(EmptyItem())
        refreshLayout!!.setEnableLoadMore(false)
    }

    open fun showErrorView() {
        AppLogger.get().log("ListPageUIElement  showErrorView")
        adapter.clearItems()
        adapter.addItem(ErrorItem())
        refreshLayout!!.setEnableLoadMore(false)

    }

    override fun doSetupView2(elementRootView: View) {
        AppLogger.get().log("ListPageUIElement  setupView")
        initList()
    }

    override fun doBuild2(uiState: T) {
        //如果只需要更新某一项数据
        if (uiState.onlyNotifiDataSetChange!=null) {
            if(!uiState.onlyNotifiDataSetChange!!.remove){
                adapter.insertItem(uiState.onlyNotifiDataSetChange!!.pos,uiState.onlyNotifiDataSetChange!!.newData)
            }else{
                adapter.removeItem(uiState.onlyNotifiDataSetChange!!.pos)
            }
            if (adapter.items.isEmpty())
                updateLoadState(
                    ListPageUIState.InitLoadState.INIT_LOAD_EMPTY,
                    ListPageUIState.LoadMoreState.LOAD_MORE_COMPLETE
                )
            return
        }else{
            // ADD appends dataList to the rows already shown, while SET replaces them.
            when (uiState.dataShowState) {
                ListPageUIState.DataShowState.ADD-> adapter.addItems(uiState.dataList)
                ListPageUIState.DataShowState.SET-> adapter.setData(uiState.dataList)
                else -> {}
            }
            // The placeholder is shown after the rows from dataList are applied, so an empty
            // replacing list cannot remove it, and before updateLoadState.
            when (uiState.initLoadState) {
                ListPageUIState.InitLoadState.INIT_LOAD_EMPTY -> showEmptyView()
                ListPageUIState.InitLoadState.INIT_LOAD_ERROR -> showErrorView()
                else -> {}
            }
            AppLogger.get().log("onLoadStateChange     initLoadState: ${uiState.initLoadState}" + ",   loadMoreState:${uiState.loadMoreState}")
            updateLoadState(uiState.initLoadState,uiState.loadMoreState)
            //刷新
            refreshLayout.finishRefresh(uiState.refreshActionEnable)
            refreshLayout.finishLoadMore(uiState.refreshActionEnable)
            //加载更多
            AppLogger.get().log("build     hasMore: " + uiState.hasMore)
            refreshLayout.setEnableLoadMore(uiState.hasMore)
        }

    }

        /**
         * Called with the load states of every full state. It is also called with INIT_LOAD_EMPTY
         * and LOAD_MORE_COMPLETE when a single-row change leaves the list empty.
         */
        abstract fun updateLoadState(
            initLoadState: ListPageUIState.InitLoadState,
            loadMoreState: ListPageUIState.LoadMoreState
        )


    /**
     * Copies the adapter's items into a new list, so changing the result does not touch the
     * adapter.
     */
    fun <T> getDataList():List<T>{
        val dataList = ArrayList<T>()
        dataList.addAll(adapter.items as ArrayList<T>)
        return dataList
    }
    companion object {
        fun refreshFromError(element: ListPageUIElement<*>) {
            element.requestRefresh()
        }

        private fun handleRefresh(element: ListPageUIElement<*>, refreshLayout: RefreshLayout) {
            AppLogger.get().log("ListPageUIElement  OnRefresh")
            element.requestRefresh()
        }

        private fun handleLoadMore(element: ListPageUIElement<*>, loadMore: RefreshLayout) {
            AppLogger.get().log("ListPageUIElement  OnLoadMore")
            element.requestLoadMore()
        }

        /**
         * Another page is requested only after a completed first load and only while the rows do
         * not fill the list. Each layout pass repeats this check, so a short page can lead to
         * further requests.
         */
        private fun checkAutoLoadMore(element: ListPageUIElement<*>) {
            if (element.state!!.initLoadState == ListPageUIState.InitLoadState.INIT_LOAD_COMPLETE) {
                if (element.isContentShorterThanView) element.requestLoadMore()
            }
        }

        private fun onErrorButtonClick(element: ListPageUIElement<*>, v: View) {
            AppLogger.get().log("Error Btn Click!")
            refreshFromError(element)
        }
    }
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView

}
