/*
 * Adds an MVI UI-element store to the skinned activity base. Dispatching intents and adding UI
 * elements both go to the interface's default implementations, which act on the store this
 * activity holds.
 */
package com.vv51.mvbox;

import androidx.annotation.NonNull;

import mvi.UiElementStore;
import ui.UiElementsOwner;
import ba.UiIntent;

import com.vv51.base.mvi.BaseUiElement;

public abstract class BaseMviActivity extends BaseSkinActivity implements UiElementsOwner {

    private UiElementStore uiElementStore = new UiElementStore();

    @Override
    public void dispatchUiIntent(@NonNull UiIntent uiIntent) {
        UiElementsOwner.DefaultImpls.dispatchUiIntent(this, uiIntent);
    }

    @NonNull
    @Override
    public UiElementStore getUiElementStore() {
        return uiElementStore;
    }

    public void addUiElement(@NonNull BaseUiElement<?> uiElement) {
        UiElementsOwner.DefaultImpls.addUiElement(this, uiElement);
    }
}
