/*
 * Carries one page of liked posts and an int flag for whether more pages follow; it is
 * Serializable with a fixed serialVersionUID of 1.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.base.data.PostEntity;

import java.io.Serializable;
import java.util.List;

public class MyLikePostListBean implements Serializable{

    private static final long serialVersionUID = 1L;

    private int hasMore;
    private List<PostEntity> insPostList;

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public List<PostEntity> getInsPostList() {
        return insPostList;
    }

    public void setInsPostList(List<PostEntity> insPostList) {
        this.insPostList = insPostList;
    }
}
