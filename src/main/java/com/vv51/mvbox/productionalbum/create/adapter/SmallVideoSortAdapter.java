/*
 * Sort-page adapter for small-video albums, titled by video title.
 */
package com.vv51.mvbox.productionalbum.create.adapter;

import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import com.vv51.mvbox.productionalbum.articleadd.SmallVideoWrapBean;

import java.util.List;

import itemdrag.ItemDragListener;

/** The small videos of a small-video album, in the sort page. */
public class SmallVideoSortAdapter extends SortAdapter<AlbumItem> {

    @SuppressWarnings("unchecked")
    public SmallVideoSortAdapter(List<? extends AlbumItem> items, ItemDragListener dragListener) {
        // The cast passes the caller's list on as it is; SortAdapter only reads and swaps its
        // elements.
        super((List<AlbumItem>) items, dragListener);
    }

    @Override
    String getTitle(AlbumItem item) {
        // A row that is not a small video shows its select id instead.
        return item instanceof SmallVideoWrapBean ? ((SmallVideoWrapBean) item).getTitle() : item.getSelectId();
    }
}
