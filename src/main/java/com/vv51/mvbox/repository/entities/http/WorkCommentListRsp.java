/*
 * Response carrying a page of work comments as WorkCommentBean entries; null until set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.WorkCommentBean;

import java.util.List;

public class WorkCommentListRsp extends Rsp {

    private List<WorkCommentBean> comments;

    public List<WorkCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<WorkCommentBean> comments) {
        this.comments = comments;
    }
}
