package com.vv51.mvbox.topic.goodtopiclist;

import com.vv51.mvbox.repository.entities.GoodTopicListRsp;

/** The recommended topic list screen as its presenter sees it. */
public interface CareGroupTable {

    void setPresenter(AnonymousRelationshipTable presenter);

    /** true shows the error page (only while no topic is shown), false the list again. */
    void showErrorView(boolean isLoading);

    void finishLoading(boolean isRefresh);

    void onTopicListLoaded(GoodTopicListRsp goodTopicListRsp, boolean isRefresh);

    void setHasMore(boolean isHasMore);
}
