/*
 * View model whose intent handler ignores every intent and never changes state.
 */
package com.vv51.mvbox.login.ue

import ba.UiIntent
import com.vv51.mvbox.util.mvi.CommonViewModel
import uistate.UiState

class ShowUserInfoModel : CommonViewModel<Any>() {

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<Any>) {

    }

}
