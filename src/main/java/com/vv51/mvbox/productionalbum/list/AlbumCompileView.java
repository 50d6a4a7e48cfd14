package com.vv51.mvbox.productionalbum.list;

import com.vv51.mvbox.repository.entities.http.QueryWorkCollectionListRsp;

/**
 * The album list page as its presenter sees it: the album bean it was opened with (the work to add,
 * when it adds one), the list's pages, the progress, and the album a work went into.
 */
public interface AlbumCompileView {

    /** A page of albums, or its failure (success false). */
    void showWorkCollectionList(boolean success, boolean refresh, QueryWorkCollectionListRsp rsp);

    boolean isAddProductionToAlbum();

    void setPresenter(AlbumCompileContract presenter);

    /** The id the page was opened with (the work to add, when it adds one). */
    String getAlbumId();

    void showProgress(boolean show);

    void finishActivity();

    String getAvId();

    /** The album the work went into: the page's result. */
    void returnAlbumName(String albumName);

    ProductionAlbumBean getBean();

    void setEnableLoadMore(boolean enabled);

    /** The album type of the work to add (1 music, 2 article, 3 small video). */
    int getAvIdType();

    /** The id the add requests send for the work (a song's av id, else the work's id). */
    String getAvIdText();

    String getDescription();

    void setAvIdText(String strAvid);
}
