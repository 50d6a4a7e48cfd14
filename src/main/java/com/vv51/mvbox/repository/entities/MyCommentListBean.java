/*
 * Serializable page of comment results: the items plus a hasMore flag used for paging, kept as a
 * short.
 */
package com.vv51.mvbox.repository.entities;

import java.io.Serializable;
import java.util.List;

public class MyCommentListBean implements Serializable{
    private static final long serialVersionUID = 1L;
    private short hasMore;
    /**
     * Stays null until set; nothing here replaces it with an empty list.
     */
    private List<MyCommentResultBean> commentList;

    public List<MyCommentResultBean> getCommentList() {
        return commentList;
    }

    public short getHasMore() {
        return hasMore;
    }

    public void setCommentList(List<MyCommentResultBean> commentList) {
        this.commentList = commentList;
    }

    public void setHasMore(short hasMore) {
        this.hasMore = hasMore;
    }
}
