/*
 * Response type that extends Rsp with a MyCommentListBean result.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;

public class MyCommentResultRsp extends Rsp {
    private MyCommentListBean result;

    public MyCommentListBean getResult() {
        return result;
    }

    public void setResult(MyCommentListBean result) {
        this.result = result;
    }
}
