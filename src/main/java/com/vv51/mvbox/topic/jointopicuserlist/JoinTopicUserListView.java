package com.vv51.mvbox.topic.jointopicuserlist;

import com.vv51.mvbox.repository.entities.JoinTopicUserListRsp;

/** The topic's user list screen as its presenter sees it. */
public interface JoinTopicUserListView {

    void setPresenter(JoinTopicUserListPresenter presenter);

    /** The topic's active users and the count of its users. */
    void showTopicUsers(JoinTopicUserListRsp rsp);

    /** A page of the users who joined (the first page again on a refresh). */
    void appendTopicUsers(JoinTopicUserListRsp rsp, boolean isRefresh);

    void finishLoading(boolean isRefresh);

    void setEmptyState(boolean isEmpty);

    void setHasMore(boolean hasMore);
}
