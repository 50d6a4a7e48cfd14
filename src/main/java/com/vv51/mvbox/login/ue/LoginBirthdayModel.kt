/*
 * Sends the birthday update to UserApi with the intent's date text, records the outcome on the
 * intent itself and re-emits the state, so the element reads isSuccess from uiState.uiIntent.
 */
package com.vv51.mvbox.login.ue

import com.obleria.base.model.UserInfo
import com.vv51.mvbox.util.mvi.CommonViewModel

import uistate.UiState

import ba.UiIntent

import network.ServiceLocator
import network.execute
import network.onFailure
import network.onSuccess

import ts.UserApi

internal class LoginBirthdayModel : CommonViewModel<UserInfo>() {

    /**
     * Looked up on the first request, not at construction.
     */
    val service by lazy { ServiceLocator.get(UserApi::class.java) }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<UserInfo>) {
        // Any other intent type throws here.
        val intent = uiIntent as UpdateBirthdayIntent
        service.updateBirthday(mutableMapOf<String, Any>().apply {
            put("birthDay", intent.birthDay)
            put("reqSource", 0)
        }).execute { result ->
            result.onSuccess {
                intent.isSuccess = true
                // Both outcomes push the same uiState; only intent.isSuccess differs.
                setState(uiState)
            }.onFailure {
                intent.isSuccess = false
                setState(uiState)
            }
        }
    }
}
