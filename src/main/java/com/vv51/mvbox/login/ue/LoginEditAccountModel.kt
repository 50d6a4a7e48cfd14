/*
 * Checks a proposed account name with the server and reports the result through state.
 * handleIntent sends the name to checkUname, records isAvailable and, on failure, any suggested
 * names on the same EditAccountIntent, then republishes the incoming uiState for
 * LoginEditAccountElement to read.
 */
package com.vv51.mvbox.login.ue

import com.obleria.base.model.InsBaseData
import com.obleria.base.model.UserInfo
import com.vv51.mvbox.util.mvi.CommonViewModel
import ba.UiIntent
import uistate.UiState
import network.ApiError
import network.ServiceLocator
import network.onFailure
import network.onSuccess
import network.wrapperAndSubscribe
import ts.UserApi

class LoginEditAccountModel : CommonViewModel<UserInfo>() {

    /**
     * Lazy, so the service is looked up on first use.
     */
    val api: UserApi by lazy { ServiceLocator.getService(UserApi::class.java) }

    override fun handleIntent(
        uiIntent: UiIntent,
        uiState: UiState<UserInfo>
    ) {
        val intent = uiIntent as EditAccountIntent

        val map = mutableMapOf<String, Any>()
        map["uname"] = intent.name
        map["reqSource"] = 0
        api.checkUname(map).wrapperAndSubscribe { result ->
            result.onSuccess(){
                intent.isAvailable = true
                setState(uiState)


            }.onFailure(){
                // The suggestions are filled before setState, so the element sees them with the
                // rejection.
                handleUnameList(it,intent)
                intent.isAvailable = false
                setState(uiState)
            }
        }
    }

    /**
     * Only a Response error with code 1121 fills the list; any other failure leaves unameList as
     * it was.
     */
    private fun handleUnameList(error : ApiError, intent: EditAccountIntent){
        error.run {
            if (this is ApiError.Response) {
                // 1121: the name is taken, the response carries alternative names
                if (code == 1121) {
                    val t = response as InsBaseData<List<String>>
                    intent.unameList = t.unameList
                }

            }
        }

    }
}
