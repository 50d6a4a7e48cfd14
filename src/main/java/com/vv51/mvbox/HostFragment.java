/*
 * Gives a fragment its own store of UI elements. It hands intent dispatch and element adding to
 * the UiElementsOwner interface's default implementations, passing itself so they act on this
 * fragment's store.
 */
package com.vv51.mvbox;

import androidx.annotation.NonNull;

import mvi.UiElementStore;
import ui.UiElementsOwner;
import ba.UiIntent;

import com.vv51.base.mvi.BaseUiElement;

/** A fragment made of UI elements: BaseMviActivity's counterpart for fragments. */
public class HostFragment extends BaseFragment implements UiElementsOwner {

    /**
     * One store per fragment instance, returned by getUiElementStore.
     */
    private final UiElementStore uiElementStore = new UiElementStore();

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
