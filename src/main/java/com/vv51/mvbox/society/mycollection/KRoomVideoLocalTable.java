package com.vv51.mvbox.society.mycollection;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.http.MyCollectArticleListRsp;

import java.util.List;

/**
 * GroupShareMyCollectActivity as its presenter sees it. Page indexes are the presenter's (0 works,
 * 1 small videos, 2 small-video albums, 3 albums, 4 articles, 5 material library); the booleans are
 * in the order BaseEveryPageView.onDataLoaded takes them (success, no network, refresh).
 */
public interface KRoomVideoLocalTable {

    SpaceUser getSpaceUser();

    void setPageRefreshing(int pageIndex, boolean refreshing);

    long getShareObjectId();

    void onArticlesLoaded(int pageIndex, boolean success, boolean noNet, boolean refresh,
                          List<MyCollectArticleListRsp.ArticleCollectInfo> datas, int totalCount);

    <T> void onDataLoaded(int pageIndex, boolean success, boolean noNet, boolean refresh, List<T> datas, int totalCount);

    void setLoadingVisible(boolean visible);

    void setPresenter(HomeHotTable presenter);
}
