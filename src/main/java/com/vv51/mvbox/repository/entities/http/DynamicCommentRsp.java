package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.DynamicCommentBean;

import java.util.List;

/** A page of a dynamic's comments (read under "comments", as the works comment lists are). */
public class DynamicCommentRsp extends Rsp {
    private List<DynamicCommentBean> comments;

    public List<DynamicCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<DynamicCommentBean> comments) {
        this.comments = comments;
    }
}
