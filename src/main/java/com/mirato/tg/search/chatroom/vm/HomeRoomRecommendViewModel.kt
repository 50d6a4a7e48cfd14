/*
 * Loads pages of home chat-room entries: each intent sets a page size by room type, resets or
 * advances the page helper by load state, stamps the state with a request sequence, then fetches
 * asynchronously and publishes through setState. For room type 1, rooms already returned since the
 * last first load or refresh are dropped using a shared set of seen IDs. A failed request steps
 * the page back, and so does a load-more that reports no more data.
 */
package com.mirato.tg.search.chatroom.vm

import com.mirato.tg.search.chatroom.model.HomeRoomSquareEntity
import com.mirato.tg.search.chatroom.model.LoadState
import com.vv51.mvbox.util.mvi.CommonViewModel
import java.util.concurrent.ConcurrentSkipListSet
import network.ServiceLocator
import network.catchBooleanKotlinResult
import network.onFailure
import network.onSuccess
import network.result
import refresh.RefreshLayoutHelper
import roomapi.HomeRoomApi
import roomapi.HomeRoomRequests
import roomintent.HomeRoomUiIntent
import ba.UiIntent
import uistate.UiState

/**
 * 聊天室推荐列表
 */
class HomeRoomRecommendViewModel : CommonViewModel<HomeRoomSquareEntity>() {

    /**
     * 标记请求的序列
     */
    private var sequence = 0

    /**
     * Null until the first type 1 request creates it; only type 1 requests reach removeSeenRooms,
     * so its !! relies on that order.
     */
    private var seenRoomIds: ConcurrentSkipListSet<Long>? = null

    private var refreshLayoutHelper = RefreshLayoutHelper()

    private val apiProvider by lazy { ServiceLocator.getService(HomeRoomApi::class.java) }
    val apiService: HomeRoomApi
        get() = apiProvider

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<HomeRoomSquareEntity>) {
        // Keeps the post-increment below from overflowing; the largest sequence passed on is
        // Int.MAX_VALUE - 1.
        if (sequence >= Int.MAX_VALUE) {
            sequence = 0
        }
        requestHomeRoomData(uiIntent, uiState)
    }

    /**
     * Keeps entries whose roomID is unseen and records each kept ID, so repeats within or across
     * pages drop out; seen {1,2} with page [2,3,3] gives [3].
     */
    private fun removeSeenRooms(
        uiIntent: UiIntent,
        list: List<HomeRoomSquareEntity>
    ): List<HomeRoomSquareEntity> {
        uiIntent as HomeRoomUiIntent
        if (list.isEmpty()) {
            return emptyList()
        }
        var newRoomList = mutableListOf<HomeRoomSquareEntity>()
        list.forEach { item ->
            if (!seenRoomIds!!.contains(item.roomID)) {
                seenRoomIds!!.add(item.roomID)
                newRoomList.add(item)
            }
        }
        return newRoomList
    }

    private fun requestHomeRoomData(uiIntent: UiIntent, uiState: UiState<HomeRoomSquareEntity>) {
        uiIntent as HomeRoomUiIntent
        when (uiIntent.roomType()) {
            1 -> {
                if (seenRoomIds == null) {
                    seenRoomIds = ConcurrentSkipListSet()
                }
                // Type 1 uses pages of 10; every other type uses 20.
                refreshLayoutHelper.setPageSize(10)
            }
            2 -> refreshLayoutHelper.setPageSize(20)
            else -> refreshLayoutHelper.setPageSize(20)
        }
        // First load and refresh restart paging and forget seen rooms; any other state advances
        // one page.
        if (uiIntent.loadState() == LoadState.LOAD_FIRST || uiIntent.loadState() == LoadState.REFRESH) {
            if (uiIntent.roomType() == 1) {
                seenRoomIds?.clear()
            }
            refreshLayoutHelper.resetPage()
        } else {
            refreshLayoutHelper.nextPage()
        }
        uiState.setSequence(sequence++)
        uiState.setUiIntent(uiIntent)
        launchTask {
            val result = catchBooleanKotlinResult {
                apiService.getRoomSquare(
                    HomeRoomRequests.roomSquareParams(
                        uiIntent.roomType(),
                        refreshLayoutHelper.pageIndex(),
                        refreshLayoutHelper.pageSize()
                    )
                )
            }
            result.onSuccess { _, response ->
                val data = response
                data.data?.let {
                    // Undo the advance so pageIndex stays on the last page that had data.
                    if (!it.hasMore() && uiIntent.loadState() == LoadState.LOAD_MORE) {
                        refreshLayoutHelper.revertPage()
                    }
                    uiState.setHasMore(it.hasMore())
                    uiState.setList(
                        if (uiIntent.roomType() != 1) it.roomDataList else removeSeenRooms(
                            uiIntent,
                            it.roomDataList
                        )
                    )
                }
                uiIntent.updateResult(data.result)
                setState(uiState)
            }.onFailure {
                // Undoes the page step taken before this request.
                refreshLayoutHelper.revertPage()
                uiIntent.updateResult(it.result())
                setState(uiState)
            }
        }
    }
}
