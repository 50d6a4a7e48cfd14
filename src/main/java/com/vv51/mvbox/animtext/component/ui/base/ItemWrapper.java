package com.vv51.mvbox.animtext.component.ui.base;

/** One item of a text style component's list: its id and its data. */
public class ItemWrapper<T> {
    private final String id;
    private final T data;

    public ItemWrapper(String id, T data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public T getData() {
        return data;
    }
}
