/*
 * Keep-annotated holder for one page of follow notifications, with plain getters and setters: the
 * items, a more-pages flag stored as an int, and a total count.
 */
package com.mirato.tg.home.systemmessage.follows;

import androidx.annotation.Keep;

import java.util.List;

/**
 * @description: follows
 **/
@Keep
public class FollowListResult {
    private int hasMore;
    private List<FollowingListItem> resultList;
    private int totalCount;

    public int getHasMore() {
        return hasMore;
    }

    public List<FollowingListItem> getResultList() {
        return resultList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setResultList(List<FollowingListItem> resultList) {
        this.resultList = resultList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
