/*
 * A paging list view model: a loader turns a page number into a request, each response is
 * converted into items, and a paging block decides whether more pages exist. Intents drive it: an
 * init load resets to page 1, a load-more moves to the next page, and an item update only flags
 * one position for refresh. The loading flag, page counter and hasMore are shared between
 * handleIntent and the response callback. Each response publishes one ListPageUIState copy.
 */
package com.mirato.tg.personal.listpage

import paging.PagingResult
import ba.UiIntent
import com.http.LiveResponse
import com.vv51.base.mvi.BaseViewModel
import network.ApiError
import network.ApiResult
import network.onFailure
import network.onSuccess
import network.subscribeResult
import logging.Logger as LoggerHolder
import network.Call

/**
 * pageLoader maps a 1-based page number to a call. When it is null, the constructor starts no
 * request.
 */
class ListPageViewMode<D>(
    paramsMap: Map<String, Any?>,
    initDataList: List<Any>,
    private val  pageLoader: ((Int) -> Call<LiveResponse<D>>)?,
    private val convertDataBlock: (D) -> List<Any>,
    private val pagingProcessBlock: (D, List<Any>, Int) -> PagingResult,
) : BaseViewModel<ListPageUIState>(paramsMap) {

    /**
     * Blocks overlapping requests. It is set before a request starts and cleared in both the
     * success and failure branches.
     */
    private var loading = false
    private var request : Call<LiveResponse<D>>? = null
    private var pagingResult: PagingResult? = null
    private var hasMore = false
    private val dataList = initDataList

    /**
     * Holds the page being requested. It advances before a load-more request and is rolled back if
     * that request fails.
     */
    private var page = 1

    init {
        page = 1
        if (pageLoader != null) {
            loadData(null)
        }
        // Seeded items are shown at once as a completed first load. Refresh stays off until a
        // successful response turns it on.
        if (initDataList.isNotEmpty()) {
            setState(stateFlow.value.copy(
                initLoadState = ListPageUIState.InitLoadState.INIT_LOAD_COMPLETE,
                loadMoreState = ListPageUIState.LoadMoreState.LOAD_MORE_COMPLETE,
                dataShowState = ListPageUIState.DataShowState.SET, dataList = initDataList,
                refreshActionEnable = false))
        }
    }

    override fun handleIntent(uiIntent: UiIntent) {
        when(uiIntent) {
            is InitLoadIntent-> {
                page = 1
                loadData(uiIntent)
            }
            is LoadMoreIntent-> {
                // Example: with hasMore true and no request in flight, page goes from 1 to 2
                // before the load. A failure returns it to 1.
                if (hasMore && !loading) {
                    page++
                    loadData(uiIntent)
                }
            }
            is ItemUpdateIntent -> {
                // Only the single-item notice changes; the list states and data stay as they are.
                setState(stateFlow.value.copy(onlyNotifiDataSetChange = ListPageUIState.NotifyDataSetChange(uiIntent.position, uiIntent.newData, uiIntent.silent)))
            }
            else -> {}
        }
    }

    private fun loadData(uiintent: UiIntent?) {
        LoggerHolder.get().info("ListPageUIElement  loadData")
        if (loading) {
            LoggerHolder.get().info("ListPageUIElement  isLoading   return")
            return
        }
        loading = true
        request = pageLoader?.invoke(page)!!
        request?.let {
            it.subscribeResult { apiResult: ApiResult<D> ->
                    var initLoadState = stateFlow.value.initLoadState
                    var loadMoreState = stateFlow.value.loadMoreState
                    var refreshEnable: Boolean = stateFlow.value.refreshActionEnable
                    var dataShow = stateFlow.value.dataShowState
                    // Stays empty on failure and on empty pages, so an ADD in those cases appends
                    // nothing.
                    var data = emptyList<Any>()

                    apiResult.onSuccess { nullableValue: D? -> val value = nullableValue as D
                        LoggerHolder.get().info("ListPageUIElement  req  onSuccess!   value: $value")
                        val dataList = convertDataBlock.invoke(value)
                        LoggerHolder.get().info("ListPageUIElement  convertData complete! size: ${dataList.size}  dataList: $dataList")
                        // The paging block sees the raw value, the converted items and the page
                        // number; its hasMore decides whether later LoadMoreIntents run.
                        pagingResult = pagingProcessBlock.invoke(value, dataList, page)

                        if (dataList.isEmpty()) {
                            //列表为空的情况
                            if (page == 1) {
                                //第一次加载
                                initLoadState = ListPageUIState.InitLoadState.INIT_LOAD_EMPTY
                            } else {
                                //加载更多
                                loadMoreState = ListPageUIState.LoadMoreState.LOAD_MORE_END
                                // An empty later page marks the end but still uses ADD, so the
                                // items already shown are kept.
                                dataShow = ListPageUIState.DataShowState.ADD
                            }
                        }else{  //列表不为空的情况
                            if (page == 1) {
                                initLoadState = ListPageUIState.InitLoadState.INIT_LOAD_COMPLETE
                                // Page 1 replaces the whole list with SET; later pages append with
                                // ADD.
                                dataShow = ListPageUIState.DataShowState.SET
                                data = dataList
                            } else {
                                loadMoreState = ListPageUIState.LoadMoreState.LOAD_MORE_COMPLETE
                                dataShow = ListPageUIState.DataShowState.ADD
                                data = dataList
                            }
                        }

                        refreshEnable = true
                        loading = false
                        LoggerHolder.get().info("onSuccess  pagingResult: $pagingResult")
                        hasMore = pagingResult!!.hasMore
                        if (uiintent is InitLoadIntent) {
                            uiintent.callback?.invoke(uiintent, true)
                        }

                    }.onFailure { exception: ApiError ->
                        LoggerHolder.get().info("ListPageUIElement  onError!  exception: $exception")

                        if (page == 1) {
                            initLoadState = ListPageUIState.InitLoadState.INIT_LOAD_ERROR
                        } else {
                            loadMoreState=ListPageUIState.LoadMoreState.LOAD_MORE_FAILED
                            dataShow = ListPageUIState.DataShowState.ADD
                        }
                        // Refresh is disabled after any failure and is re-enabled only by a
                        // success.
                        refreshEnable = false
                        loading = false
                        if (uiintent is LoadMoreIntent) {
                            // Rolling back lets the next load-more retry the same page. A failed
                            // init load leaves page at 1.
                            page--
                        }

                        if (uiintent is InitLoadIntent) {
                            uiintent.callback?.invoke(uiintent, false)
                        }
                    }
                    // Published once for each response, whichever branch ran. Clearing
                    // onlyNotifiDataSetChange keeps an earlier item update from being applied
                    // again. hasMore keeps its previous value after a failure.
                    setState(stateFlow.value.copy(initLoadState = initLoadState,
                        loadMoreState = loadMoreState,
                        dataShowState = dataShow, dataList = data,
                        refreshActionEnable = refreshEnable, hasMore = hasMore, onlyNotifiDataSetChange = null))
                }
        }
    }

    /**
     * The callback receives this intent and whether the load succeeded, once the response arrives.
     */
    class InitLoadIntent(
        val callback: ((InitLoadIntent, Boolean) -> Unit)? = null,
    ) : UiIntent

    class LoadMoreIntent : UiIntent
    class ItemUpdateIntent(
        val position: Int,
        val newData: Any,
        val silent: Boolean = false
    ) : UiIntent

    /**
     * Starts from default state; the init block then changes it for seeded items.
     */
    override fun createInitialState(paramsMap: Map<String, *>): ListPageUIState {
        return ListPageUIState()
    }
}
