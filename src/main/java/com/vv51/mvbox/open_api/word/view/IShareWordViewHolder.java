package com.vv51.mvbox.open_api.word.view;

import android.view.View;

/** One row of the share-word dialog: fills itself from the data and returns its view. */
public interface IShareWordViewHolder<T> {
    View adapterView(T data);
}
