package com.vv51.mvbox.topic.goodtopiclist;

/** The recommended topic list's presenter: its pages and opening a topic. */
public interface AnonymousRelationshipTable {

    void start();

    /** true loads the first page again, false the next page. */
    void requestTopicList(boolean isRefresh);

    void openTopic(long topicId);
}
