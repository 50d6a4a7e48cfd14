/*
 * A view model whose state is a UiState. On each intent it builds a fresh UiState that carries the
 * previous data and the new intent, then hands both to the subclass's two-argument handleIntent.
 */
package com.vv51.mvbox.util.mvi

import com.vv51.base.mvi.BaseViewModel
import ba.UiIntent
import uistate.UiState

abstract class CommonViewModel<T> : BaseViewModel<UiState<T>> {

    constructor(paramsMap: Map<String, *>) : super(paramsMap)
    constructor() : this(emptyMap<String, Any?>())

    override fun createInitialState(paramsMap: Map<String, *>): UiState<T> {
        return UiState<T>()
    }

    abstract fun handleIntent(uiIntent: UiIntent, newUiState: UiState<T>)

    override fun handleIntent(uiIntent: UiIntent) {
        val oldUiState = stateFlow.value
        val newUiState = UiState<T>().apply {
            setData(oldUiState.getData())
            setUiIntent(uiIntent)
        }
        handleIntent(uiIntent, newUiState)
    }
}
