package com.vv51.mvbox.repository.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable page of MyCommentPostBean items with a hasMore flag, kept here as an int, not the
 * short used in MyCommentListBean.
 */
public class MyCommentPostList  implements Serializable {
    private static final long serialVersionUID = 1L;
    private int hasMore;
    private List<MyCommentPostBean> commentList;

    public List<MyCommentPostBean> getCommentList() {
        return commentList;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setCommentList(List<MyCommentPostBean> commentList) {
        this.commentList = commentList;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }
}
