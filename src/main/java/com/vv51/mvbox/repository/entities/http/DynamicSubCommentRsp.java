package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.DynamicSubCommentBean;

import java.util.List;

/** A page of the replies to one of a dynamic's comments (read under "comments"). */
public class DynamicSubCommentRsp extends Rsp {
    private List<DynamicSubCommentBean> comments;

    public List<DynamicSubCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<DynamicSubCommentBean> comments) {
        this.comments = comments;
    }
}
