package mvi

import ba.UiIntent
import com.vv51.base.mvi.BaseUiElement

/** The elements of one screen, in the order they were added. */
class UiElementStore {

    private val uiElements = mutableListOf<BaseUiElement<*>>()

    fun addUiElement(uiElement: BaseUiElement<*>) {
        uiElements.add(uiElement)
    }

    fun dispatchUiIntent(uiIntent: UiIntent) {
        uiElements.forEach { it.sendIntent(uiIntent) }
    }
}
