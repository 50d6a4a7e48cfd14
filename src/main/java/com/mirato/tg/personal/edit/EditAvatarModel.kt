/*
 * Turns an EditAvatarIntent into a user-info update request carrying the uploaded photo URL. It
 * records the outcome on the intent itself and republishes the state it was given.
 */
package com.mirato.tg.personal.edit

import api.UserService
import com.obleria.base.model.UserInfo
import com.vv51.mvbox.util.mvi.CommonViewModel
import kotlinx.coroutines.delay
import ba.UiIntent
import network.ServiceLocator
import network.onFailure
import network.onSuccess
import network.execute
import uistate.UiState

internal class EditAvatarModel : CommonViewModel<UserInfo>() {

    private val service by lazy { ServiceLocator.getService(UserService::class.java) }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<UserInfo>) {
        val intent = uiIntent as EditAvatarIntent
        launchTask { delay(1000) }

        val body = mutableMapOf<String, Any?>(
            "photo1" to intent.getPhotoUrl(),
            "reqSource" to 0
        )
        // Both branches call setState with the incoming uiState, so the flag set on the intent is
        // the only thing that differs between them.
        getUserService().updateUserInfo(body).execute { result ->
            result.onSuccess {
                intent.setSuccess(true)
                setState(uiState)
            }.onFailure {
                intent.setSuccess(false)
                setState(uiState)
            }
        }
    }

    fun getUserService(): UserService {
        return service
    }
}
