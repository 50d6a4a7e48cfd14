/*
 * Base for a UI element that binds a root view to a ViewModel. attach sets up the views, gets the
 * ViewModel from the owner's store, then collects its state and rebuilds the view on each
 * emission. Intents go either to this element's own ViewModel or to the shared owner. Setup and
 * build times are recorded and, when debug config is on, drawn as text on the root view's
 * foreground, which also shows any build error.
 */
package com.vv51.base.mvi

import android.os.Build
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import logging.Logger as AppLogger
import mvi.DebugConfig
import ui.DebugForeground
import ui.PerfRecord
import ui.UiElement
import ui.UiElementsOwner
import ba.UiIntent
import ui.UiState
import kotlinx.coroutines.launch
import logging.Logger

abstract class BaseUiElement<S : UiState>(
    private val owner: ViewModelStoreOwner,
    private val rootView: View,
    private val paramsMap: Map<String, Any?>
) : UiElement<S>, LifecycleEventObserver {

    protected val logger: Logger = Logger.createOnlineDebugLogger(javaClass)

    /**
     * These two, like viewModel, are set only in attach, so reading state or sending or
     * dispatching an intent before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var perfRecord: PerfRecord
    private lateinit var uiElementsOwner: UiElementsOwner
    lateinit var viewModel: BaseViewModel<S>

    val state: S get() = viewModel.stateFlow.value

    fun attach(uiElementsOwner: UiElementsOwner) {
        perfRecord = PerfRecord()
        this.uiElementsOwner = uiElementsOwner
        // Order matters: perfRecord must exist before setup records into it, and uiElementsOwner
        // must be set before createVM passes it to the ViewModel.
        doSetupView(rootView)
        viewModel = createVM(paramsMap)
        // Collection runs in the ViewModel's scope, so it lasts until that scope is cancelled, not
        // until this element's lifecycle ends.
        viewModel.viewModelScope.launch {
            startObserve()
        }

        //set perf
        perfRecord.setElementName(this::class.java.simpleName)
        perfRecord.setViewModelName(viewModel::class.java.simpleName)

        showInfoForeground(perfRecord.toString())
    }

    fun sendIntent(uiIntent: UiIntent) {
        viewModel.handleIntent(uiIntent)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        AppLogger.getLogger().info("onStateChanged() called with: source = $source, event = $event,   UiElement: $this")
    }

    fun dispatchIntent(uiIntent: UiIntent) {
        uiElementsOwner.dispatchUiIntent(uiIntent)
    }

    /**
     * 创建VM
     */
    private fun createVM(params: Map<String, Any?>): BaseViewModel<S> {
        AppLogger.getLogger().info("createVM() called with: params = $params")
        val andGetUiViewModel = createViewModel(params)
        val factory = ModelFactory(andGetUiViewModel)
        // If the owner's store already holds a ViewModel of this class, that stored one is
        // returned and the freshly created instance is dropped. The factory is used only when the
        // store has none.
        val storedViewModel = ViewModelProvider(owner, factory).get(andGetUiViewModel.javaClass)
        // Set on every attach so that a reused ViewModel dispatches to the current owner.
        storedViewModel.setUiElementsOwner(uiElementsOwner = uiElementsOwner)
        return storedViewModel
    }

    private suspend fun startObserve() {
        // StateFlow emits its current value first, so the view is built at once from the initial
        // state. Consecutive equal states are skipped.
        viewModel.stateFlow.collect { uiState ->
            doBuild(uiState)
        }
    }


    // 构建异常时捕获，并展示在 rootView 的前景上
    private fun doBuild(uiState: S) {
        val buildStartTime = System.currentTimeMillis()
        AppLogger.getLogger().info("doBuild() called with: uiState = $uiState")
        try {
            doBuild2(uiState)
        } catch (e: Throwable) {
            AppLogger.getLogger().error(Log.getStackTraceString(e))
            showErrorForeground(e.stackTraceToString())
            // A failed build records no timing, and the error overlay stays until a later
            // successful build replaces it.
            return
        }
        val buildEndTime = System.currentTimeMillis()
        // Wall-clock milliseconds: a start of 1000 and an end of 1016 record 16.
        perfRecord.recordBuild(buildEndTime - buildStartTime)
        showInfoForeground(perfRecord.toString())
    }

    private fun doSetupView(elementRootView: View) {
        val setupStartTime = System.currentTimeMillis()
        AppLogger.getLogger().info("doSetupView() called with: elementRootView = $elementRootView")
        doSetupView2(elementRootView)
        val setupEndTime = System.currentTimeMillis()
        perfRecord.recordSetup(setupEndTime - setupStartTime)
    }


    private fun showInfoForeground(text: String) {
        if (!DebugConfig.isEnabled()) {
            return
        }
        // View.foreground exists only from API 23, so older devices get no overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rootView.foreground = DebugForeground(false, text)
        }
    }

    private fun showErrorForeground(text: String) {
        if (!DebugConfig.isEnabled()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rootView.foreground = DebugForeground(true, text)
        }
    }


    private class ModelFactory<T : BaseViewModel<*>>(private val model: T) :
        ViewModelProvider.Factory {
        @SuppressWarnings("unchecked")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and returns the prebuilt instance; the cast matches because
            // createVM asks for exactly that instance's class.
            return model as T
        }
    }
}
