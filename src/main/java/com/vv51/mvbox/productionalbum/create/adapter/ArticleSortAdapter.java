/*
 * Sort-page adapter for article albums, titled by article title.
 */
package com.vv51.mvbox.productionalbum.create.adapter;

import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import com.vv51.mvbox.productionalbum.articleadd.ArticleWrapBean;

import java.util.List;

import itemdrag.ItemDragListener;

/** The articles of an article album, in the sort page. */
public class ArticleSortAdapter extends SortAdapter<AlbumItem> {

    /**
     * The cast passes the caller's list on as it is; SortAdapter only reads and swaps its
     * elements, so the list keeps its own element type.
     */
    @SuppressWarnings("unchecked")
    public ArticleSortAdapter(List<? extends AlbumItem> items, ItemDragListener dragListener) {
        super((List<AlbumItem>) items, dragListener);
    }

    @Override
    String getTitle(AlbumItem item) {
        // A row that is not an article shows its select id instead.
        return item instanceof ArticleWrapBean ? ((ArticleWrapBean) item).getArticleTitle() : item.getSelectId();
    }
}
