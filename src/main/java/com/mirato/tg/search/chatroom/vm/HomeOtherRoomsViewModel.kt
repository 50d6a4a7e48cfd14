/*
 * Loads pages of home rooms for a UI intent and publishes each outcome as a new HomeRoomState.
 * handleIntent picks the page size from the intent type and calls loadHomeRoomData. That method
 * fetches through the HomeRoomApi from ServiceLocator, using the pages provider's size and cursor,
 * and folds the response into the current state with withResult. The pageNo counter is shared by
 * every published result, whether success or error. An empty first load or refresh of type 3 hands
 * off to loadRandomRecommend instead of publishing that empty page.
 */
package com.mirato.tg.search.chatroom.vm

import com.mirato.tg.search.chatroom.model.LoadState
import com.vv51.base.mvi.BaseViewModel
import intent.HomeRoomsIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ba.UiIntent
import paging.AvIdProvider
import roomapi.HomeRoomApi
import roomapi.HomeRoomRequests
import network.ServiceLocator
import network.catchBooleanKotlinResult
import network.onError
import network.onSuccess
import network.result
import state.HomeRoomState

class HomeOtherRoomsViewModel(map: Map<String, Any>) : BaseViewModel<HomeRoomState>(map) {
    private var params: Map<String, Any> = map
    val repositoryValue by lazy {
        ServiceLocator.get(HomeRoomApi::class.java)
    }

    /**
     * Starts at a size of 20, but handleIntent overwrites pageSize before every load, so each
     * request uses the size chosen for that intent's type.
     */
    val pages = AvIdProvider(20)

    /**
     * Each setState passes the current value through pageNo++ and then increments it, so the first
     * published result carries 0, the next 1, and so on.
     */
    private var pageNo = 0
    private fun loadHomeRoomData(
        intent: HomeRoomsIntent,
        type: Int,
        loadState: LoadState
    ) {
        // The provider's bookkeeping is closed before the request starts: LOAD_FIRST and REFRESH
        // call finishRefresh, and every other load state calls finishLoadMore.
        when (loadState) {
            LoadState.LOAD_FIRST, LoadState.REFRESH -> pages.finishRefresh()
            else -> pages.finishLoadMore()
        }
        launchTask {
            val result = catchBooleanKotlinResult {
                repositoryValue.fetchHomeRooms(
                    HomeRoomRequests.homeRoomParams(
                        type,
                        pages.pageSize,
                        pages.cursor
                    )
                )
            }
            result.onSuccess { _, response ->
                val res = response
                val roomDataList = res.data?.roomDataList
                // A null data block or a null list counts as empty, the same as a zero-length
                // list.
                val empty = roomDataList?.isEmpty() ?: true
                // An empty first page of type 3 falls back to random recommendations
                if (type == 3 && empty && (loadState == LoadState.LOAD_FIRST || loadState == LoadState.REFRESH)) {
                    // No state is published for the empty page itself, so the UI sees only the
                    // LOAD_RECOMMEND_FOLLOW result that follows.
                    GlobalScope.launch(Dispatchers.Main) {
                        loadRandomRecommend()
                    }
                } else {
                    when (loadState) {
                        LoadState.LOAD_MORE -> {
                            // Only an explicit false from hasMore marks the end, so a null data
                            // block leaves paging open.
                            if (res.data?.hasMore() == false) {
                                pages.setNoMore()
                            }
                        }
                        else -> {}
                    }
                    // A null list is replaced by an empty one, so withResult always receives a
                    // list along with the response's result value.
                    setState(
                        stateFlow.value.withResult(
                            pageNo++,
                            loadState,
                            roomDataList ?: mutableListOf(),
                            pages.pageSize,
                            res.result
                        )
                    )
                }
            }.onError {
                // A failure stops further load-more and publishes an empty list with the error's
                // result, keeping the requested load state.
                pages.setNoMore()
                setState(
                    stateFlow.value.withResult(
                        pageNo++,
                        loadState,
                        mutableListOf(),
                        pages.pageSize,
                        it.result()
                    )
                )
            }
        }
    }

    private fun loadRandomRecommend() {
        launchTask {
            val result = catchBooleanKotlinResult {
                repositoryValue.fetchRandomRecommend(
                    HomeRoomRequests.randomRecommendParams()
                )
            }
            result.onSuccess { _, response ->
                val res = response
                // Recommendations always arrive as LOAD_RECOMMEND_FOLLOW; on error the same state
                // comes with an empty list, so the UI gets one result either way.
                setState(
                    stateFlow.value.withResult(
                        pageNo++,
                        LoadState.LOAD_RECOMMEND_FOLLOW,
                        res.data ?: mutableListOf(),
                        pages.pageSize
                    )
                )
            }.onError {
                setState(
                    stateFlow.value.withResult(
                        pageNo++,
                        LoadState.LOAD_RECOMMEND_FOLLOW,
                        mutableListOf(),
                        pages.pageSize
                    )
                )
            }
        }
    }

    override fun handleIntent(uiIntent: UiIntent) {
        when (uiIntent) {
            is HomeRoomsIntent -> {
                // Type 4 asks for 50 rooms per page and every other type for 20; for example, a
                // type 3 refresh requests 20.
                if (uiIntent.type == 4) {
                    pages.pageSize = 50
                } else {
                    pages.pageSize = 20
                }
                if (pageNo >= Integer.MAX_VALUE) pageNo = 0
                loadHomeRoomData(uiIntent, uiIntent.type, uiIntent.loadState)
            }
        }
    }

    override fun createInitialState(paramsMap: Map<String, *>): HomeRoomState {
        // The start state has page number 0, LOAD_FIRST, no rooms and a trailing 0; paramsMap is
        // not read.
        return HomeRoomState(0, LoadState.LOAD_FIRST, mutableListOf(), 0)
    }
}
