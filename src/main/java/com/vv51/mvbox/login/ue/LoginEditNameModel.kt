/*
 * Sends the name from an EditNameIntent to the nickname update endpoint. It reports the outcome by
 * setting the intent's success flag and pushing the received state back, which the element reads
 * in onUiStateUpdated.
 */
package com.vv51.mvbox.login.ue

import ba.UiIntent
import com.obleria.base.model.UserInfo
import com.vv51.mvbox.util.mvi.CommonViewModel
import uistate.UiState
import network.ServiceLocator
import network.onFailure
import network.onSuccess
import network.request
import ts.UserApi

internal class LoginEditNameModel : CommonViewModel<UserInfo>() {
    val api: UserApi by lazy { ServiceLocator.create(UserApi::class.java) }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<UserInfo>) {
        val intent = uiIntent as EditNameIntent
        val args = mutableMapOf<String, Any>()
        args["nickName"] = intent.name
        args["reqSource"] = 0

        // Both branches push the state, so the element's spinner is cleared on success and failure
        // alike.
        request(api.updateNickName(args)) { result ->
            result.onSuccess {
                intent.setSuccess(true)
                setState(uiState)
            }.onFailure {
                intent.setSuccess(false)
                setState(uiState)
            }
        }
    }
}
