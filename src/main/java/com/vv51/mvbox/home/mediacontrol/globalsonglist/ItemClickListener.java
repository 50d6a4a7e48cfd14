package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/**
 * A one-item callback: hands the clicked, chosen or loaded item to the listener.
 */
public interface ItemClickListener<T> {
    void onItemClick(T item);
}
