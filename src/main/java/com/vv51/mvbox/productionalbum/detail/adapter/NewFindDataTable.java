package com.vv51.mvbox.productionalbum.detail.adapter;

import java.util.List;

/** An album list adapter's rows: read them, or replace them all. */
public interface NewFindDataTable<T> {

    List<T> getData();

    void updateData(List<T> items);
}
