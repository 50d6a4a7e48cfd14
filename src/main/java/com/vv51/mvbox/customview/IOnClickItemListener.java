package com.vv51.mvbox.customview;

/**
 * Told which item of a list was clicked.
 */
public interface IOnClickItemListener<T> {

    void onClickItem(int position, T item);
}
