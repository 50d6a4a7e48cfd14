/*
 * Sends the request that confirms the user agreement and reports the outcome through the intent's
 * success flag, followed by a state update.
 */
package com.vv51.mvbox.login.ue

import com.obleria.base.model.UserInfo
import com.vv51.mvbox.util.mvi.CommonViewModel
import ba.UiIntent
import uistate.UiState
import network.request
import network.ApiResultHandler
import network.ServiceLocator
import ts.UserApi

class LoginProtocolModel : CommonViewModel<UserInfo>() {

    val api: UserApi by lazy { ServiceLocator.get(UserApi::class.java) }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<UserInfo>) {
        // The cast throws ClassCastException for any other intent type, so only
        // UpdateProtocolIntent may reach this model.
        uiIntent as UpdateProtocolIntent
        val params: MutableMap<String, Any> =
            LinkedHashMap<String, Any>().apply {
                this["confirmAgreement"] = 1
                this["reqSource"] = 0
            }
        // Both branches set the flag on the intent before calling setState with the unchanged
        // uiState, so the outcome is carried by the intent, not by new state data.
        request(api.confirmAgreement(params)) { result ->
            ApiResultHandler.onFailure(ApiResultHandler.onSuccess(result) {
                uiIntent.setSuccess(true)
                setState(uiState)
            }) {
                uiIntent.setSuccess(false)
                setState(uiState)
            }
        }
    }

}
