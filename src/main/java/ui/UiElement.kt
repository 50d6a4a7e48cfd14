package ui

import android.view.View
import com.vv51.base.mvi.BaseViewModel

/** A part of a screen: sets up its views, makes its view model and builds each state it emits. */
interface UiElement<S : UiState> {

    fun doSetupView2(elementRootView: View)

    fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<S>

    fun doBuild2(uiState: S)
}
