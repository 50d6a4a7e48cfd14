/*
 * Fetches the chat-room square tab list for each HomeRoomTabUiIntent, stamping the request time,
 * then writes the outcome onto the intent and publishes it through setState; other intent types
 * are ignored.
 */
package com.mirato.tg.search.chatroom.vm

import com.mirato.tg.search.chatroom.model.SquareTabEntity
import com.vv51.mvbox.util.mvi.CommonViewModel
import network.ServiceLocator
import network.catchBooleanKotlinResult
import network.onFailure
import network.onSuccess
import roomapi.HomeRoomApi
import roomapi.HomeRoomRequests
import roomintent.HomeRoomTabUiIntent
import ba.UiIntent
import uistate.UiState

/**
 * 聊天室广场 Tab 列表
 */
class HomeRoomTabViewModel : CommonViewModel<SquareTabEntity>() {

    private val apiProvider by lazy { ServiceLocator.getService(HomeRoomApi::class.java) }
    val apiService: HomeRoomApi
        get() = apiProvider

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<SquareTabEntity>) {
        when (uiIntent) {
            is HomeRoomTabUiIntent -> {
                requestTabInfoList(uiIntent, uiState)
            }
        }
    }

    private fun requestTabInfoList(
        intent: HomeRoomTabUiIntent,
        uiState: UiState<SquareTabEntity>
    ) {
        // Stamped before the async call, so it marks when the fetch began.
        intent.setRequestTime(System.currentTimeMillis())
        launchTask {
            val result = catchBooleanKotlinResult {
                apiService.getSquareTabs(HomeRoomRequests.squareTabParams())
            }
            result.onSuccess { _, response ->
                val data = response
                // Set even when isSuccess is false; success is reported separately on the intent.
                uiState.list = data.data
                intent.setSuccess(data.isSuccess)
                uiState.setUiIntent(intent)
                setState(uiState)

            }.onFailure {
                // On failure the list in uiState is left unchanged.
                intent.setSuccess(false)
                uiState.setUiIntent(intent)
                setState(uiState)
            }
        }
    }
}
