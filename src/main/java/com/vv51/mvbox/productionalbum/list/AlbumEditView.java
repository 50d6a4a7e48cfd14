package com.vv51.mvbox.productionalbum.list;

import com.vv51.mvbox.repository.entities.http.QueryWorkCollectionListRsp;

/** An album edit page as its presenter sees it: the fields it sends, and what the answers change on it. */
public interface AlbumEditView {

    void setPresenter(AlbumContract presenter);

    String getAlbumId();

    ProductionAlbumBean getAlbumBean();

    String getAvId();

    int getCategoryId();

    String getCoverUrl();

    String getDescription();

    boolean isAddToAlbum();

    void setName(String name);

    void setLoading(boolean toLoading);

    void setEnableLoadMore(boolean enableLoadMore);

    void onWorkListLoaded(boolean success, boolean isRefresh, QueryWorkCollectionListRsp workCollectionListRsp);

    void onCoverUploaded(String url);

    void finishActivity();
}
