/*
 * reqTabInfoList checks for a logged-in user and then starts a background task. The task requests
 * room info keyed by that user's id and the value 1, copies the response data into the given
 * UiState and publishes it with setState.
 */
package com.mirato.tg.search.chatroom.view

import network.ServiceLocator
import network.catchBooleanKotlinResult
import network.onDone
import network.onSuccess
import com.mirato.tg.search.chatroom.model.RoomInfoEntity
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.login.LoginManager
import com.vv51.mvbox.util.mvi.CommonViewModel
import roomapi.HomeRoomApi
import roomapi.HomeRoomRequests
import room.CreateRoomRefreshIntent
import ba.UiIntent
import uistate.UiState

/**
 * Loads room info for the logged-in user when it receives CreateRoomRefreshIntent.
 */
class HomeCreateRoomViewModel : CommonViewModel<RoomInfoEntity>() {

    /**
     * Creates the API client on first use through getRoomApi and reuses it afterwards.
     */
    private val lazyRoomApi = lazy {
        ServiceLocator.create(HomeRoomApi::class.java)
    }

    /**
     * 获取房间tab
     */
    private fun reqTabInfoList(uiState: UiState<RoomInfoEntity>) {
        val loginManager = VVApplication.getApplicationLike().serviceFactory
            .getServiceProvider(LoginManager::class.java)
        // With nobody logged in the method returns before launching, so no state is published.
        if(!loginManager.hasAnyUserLogin()){
            return
        }
        launchTask {
            val result = catchBooleanKotlinResult {
                getRoomApi().getRoomInfo(
                    HomeRoomRequests.buildRoomKey(
                        loginManager.queryUserInfo().userId,
                        1
                    ))
            }
            // On success setState runs in both onSuccess and onDone; on failure only onDone
            // publishes, with uiState.data left unchanged.
            result.onSuccess { _, response ->
                uiState.data = response.data
                // 设置状态
                setState(uiState)
            }.onDone {
                setState(uiState)
            }
        }
    }

    /**
     * Intents other than CreateRoomRefreshIntent are ignored.
     */
    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<RoomInfoEntity>) {
        when (uiIntent) {
            is CreateRoomRefreshIntent -> {
                reqTabInfoList(uiState)
            }
        }
    }

    fun getRoomApi(): HomeRoomApi  = lazyRoomApi.value
}
