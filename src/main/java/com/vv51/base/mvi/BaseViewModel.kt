/*
 * Base ViewModel that keeps UI state in a StateFlow seeded by createInitialState from the
 * constructor params. Subclasses replace state with setState, run work on the main dispatcher with
 * launchTask, and forward intents to the owner that the UI element sets.
 */
package com.vv51.base.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger as AppLogger
import ui.UiElementsOwner
import ba.UiIntent
import ui.UiState
import ui.UiViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

abstract class BaseViewModel<C : UiState>(paramsMap: Map<String, Any?>) : ViewModel(), UiViewModel<C> {

    /**
     * createInitialState runs during base construction, before subclass properties are
     * initialised, so overrides must not read them.
     */
    private val mutableState = MutableStateFlow(createInitialState(paramsMap))
    private lateinit var uiElementsOwner: UiElementsOwner

    val stateFlow: StateFlow<C> = mutableState.asStateFlow()

    fun setState(uiState: C) {
        AppLogger.getLogger().info("changeState() called with: uiState = $uiState")
        // Assigning a value equal to the current one emits nothing to collectors.
        mutableState.value = uiState
    }

    fun launchTask(block: suspend CoroutineScope.() -> Unit) {
        // These coroutines stop when onCleared cancels the scope.
        viewModelScope.launch(Dispatchers.Main, block = block)
    }

    fun dispatchIntent(uiIntent: UiIntent) {
        AppLogger.getLogger().info("dispatchUiIntent() called with: uiIntent = $uiIntent")
        // Throws if setUiElementsOwner has not been called yet.
        uiElementsOwner.dispatchUiIntent(uiIntent)
    }

    fun setUiElementsOwner(uiElementsOwner: UiElementsOwner) {
        this.uiElementsOwner = uiElementsOwner
    }

    override fun onCleared() {
        super.onCleared()
        AppLogger.getLogger().info("onCleared() called")
        viewModelScope.cancel(CancellationException("viewModelScope cancel"))
    }
}
