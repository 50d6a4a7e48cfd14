package uistate;

import ba.UiIntent;

/** A state made of the data last loaded and the intent that led to it. */
public class UiState<T> implements ui.UiState {

    private T data;
    private UiIntent uiIntent;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public UiIntent getUiIntent() {
        return uiIntent;
    }

    public void setUiIntent(UiIntent uiIntent) {
        this.uiIntent = uiIntent;
    }
}
