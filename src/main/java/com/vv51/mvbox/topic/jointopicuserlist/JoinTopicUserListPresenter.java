package com.vv51.mvbox.topic.jointopicuserlist;

/** Loads a topic's users: the active ones, then the joined ones page by page. */
public interface JoinTopicUserListPresenter {

    void start();

    void refresh();

    void loadData(boolean isRefresh);
}
