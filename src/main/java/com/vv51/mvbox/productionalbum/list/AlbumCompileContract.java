package com.vv51.mvbox.productionalbum.list;

import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

import inputdialog.KRoomVideoPlayedTable;

/** What the album list page and its rows ask of their presenter. */
public interface AlbumCompileContract {

    /** refresh: the first page again (first: the page's first load, with its progress); else the next. */
    void queryAlbumList(boolean refresh, boolean first);

    /** Opens the album create page of the list's type. */
    void goToCreateAlbum();

    /** A new album of this name holding the work (workId), the dialog closed once it is made. */
    void createAlbum(String workId, String name, KRoomVideoPlayedTable dialog);

    /** A tapped album: the work goes into it (add mode), else its page opens. */
    void onAlbumClick(WorkCollectionListBean album);
}
