/*
 * Holds one page of favorited posts: the list as received and an integer hasMore flag, both stored
 * without any null or range checks.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.base.data.PostEntity;

import java.util.List;

public class SpaceFavoritePostEntity {

    private List<PostEntity> insPostList;
    private int hasMore;

    public int getHasMore() {
        return hasMore;
    }

    public List<PostEntity> getInsPostList() {
        return insPostList;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setInsPostList(List<PostEntity> insPostList) {
        this.insPostList = insPostList;
    }
}
