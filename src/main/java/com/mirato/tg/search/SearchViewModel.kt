/*
 * Supplies the search screen's view model; handleIntent ignores every incoming intent.
 */
package com.mirato.tg.search

import ba.UiIntent
import com.vv51.mvbox.util.mvi.CommonViewModel
import uistate.UiState

class SearchViewModel: CommonViewModel<Any>() {
    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<Any>) {

    }
}
