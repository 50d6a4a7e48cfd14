package com.vv51.mvbox.productionalbum.articleadd;

import android.util.LongSparseArray;

import java.util.List;
import java.util.Map;

import albumevent.EventListener;

/** The page that adds works to an album, as its work lists see it: the works chosen so far and their ids. */
public interface AlbumItemHost {
    LongSparseArray<Boolean> getSelectedIds();

    LongSparseArray<Boolean> getAddedIds();

    int getSourceType();

    void onItemCheckChanged(AlbumItem item, boolean checked, int totalAllowSelectCount, int initialSelectCount, EventListener listener);

    void updateAddButtonState(int tabIndex);

    List<AlbumItem> getItems();

    Map<Long, AlbumItem> getItemMapById();
}
