package com.vv51.mvbox.login.ue

import com.obleria.base.model.UserInfo
import com.vv51.mvbox.util.mvi.CommonViewModel

import uistate.UiState

import ba.UiIntent

import s2.ServiceLocator
import s2.execute
import s2.onFailure
import s2.onSuccess

import ts.UserApi

internal class LoginBirthdayModel : CommonViewModel<UserInfo>() {

    val service by lazy { ServiceLocator.get(UserApi::class.java) }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<UserInfo>) {
        val intent = uiIntent as UpdateBirthdayIntent
        service.updateBirthday(mutableMapOf<String, Any>().apply {
            put("birthDay", intent.birthDay)
            put("reqSource", 0)
        }).execute { result ->
            result.onSuccess {
                // The result rides on the intent object, which the element reads back in
                // onUiStateUpdated.
                intent.success = true
                // Both outcomes push the same uiState; only intent.success differs.
                setState(uiState)
            }.onFailure {
                intent.success = false
                setState(uiState)
            }
        }
    }
}
