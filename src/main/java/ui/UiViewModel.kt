package ui

import ba.UiIntent

/** A view model of an element: its first state, and what it does on an intent. */
interface UiViewModel<C : UiState> {

    fun createInitialState(paramsMap: Map<String, *>): C

    fun handleIntent(uiIntent: UiIntent)
}
