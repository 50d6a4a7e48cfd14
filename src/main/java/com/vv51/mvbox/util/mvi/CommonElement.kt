/*
 * Splits the base element's build callback in two: the first doBuild2 call runs onFirstUiState and
 * ignores the state it was given, and each later call passes its state to onUiStateUpdated.
 * Constructors without a root view use the activity's decor view.
 */
package com.vv51.mvbox.util.mvi

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import com.vv51.base.mvi.BaseUiElement
import com.vv51.mvbox.BaseFragment
import com.vv51.mvbox.BaseFragmentActivity
import uistate.UiState

abstract class CommonElement<T> : BaseUiElement<UiState<T>> {

    // paramsMap is not forwarded; the base element always receives an empty map
    constructor(viewModelStoreOwner: ViewModelStoreOwner, rootView: View, paramsMap: Map<String, *>) : super(viewModelStoreOwner, rootView, emptyMap())
    constructor(activity: BaseFragmentActivity, rootView: View) : this(activity, rootView, emptyMap<String, Any?>())
    constructor(fragment: BaseFragment, rootView: View) : this(fragment, rootView, emptyMap<String, Any?>())
    constructor(activity: BaseFragmentActivity) : this(activity, activity.window.decorView, emptyMap<String, Any?>())

    /**
     * Set false on the first doBuild2 and never reset, so onFirstUiState runs once per instance.
     */
    private var firstUpdate = true

    abstract fun onFirstUiState()
    abstract fun onUiStateUpdated(uiState: UiState<T>)

    override fun doBuild2(uiState: UiState<T>) {
        if (firstUpdate) {
            firstUpdate = false
            onFirstUiState()
        } else {
            onUiStateUpdated(uiState)
        }
    }

}
