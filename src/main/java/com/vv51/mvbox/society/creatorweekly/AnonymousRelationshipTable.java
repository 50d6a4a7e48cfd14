package com.vv51.mvbox.society.creatorweekly;

/** The creator weekly page's presenter. */
public interface AnonymousRelationshipTable {

    boolean isNetAvailable();

    /** Loads the next page of the category's messages. */
    void loadData();

    void clearMessages();

    void onDestroy();
}
