package ui

import androidx.lifecycle.LifecycleOwner
import ba.UiIntent
import com.vv51.base.mvi.BaseUiElement
import mvi.UiElementStore

/** A screen made of elements: an intent goes to every element, each element follows its lifecycle. */
interface UiElementsOwner {

    fun getUiElementStore(): UiElementStore

    fun dispatchUiIntent(uiIntent: UiIntent) {
        getUiElementStore().dispatchUiIntent(uiIntent)
    }

    fun addUiElement(uiElement: BaseUiElement<*>) {
        getUiElementStore().addUiElement(uiElement)
        uiElement.attach(this)
        (this as? LifecycleOwner)?.lifecycle?.addObserver(uiElement)
    }
}
