/*
 * Response type that extends Rsp with a MyCommentPostList result.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;

public class MyCommentPostRsp extends Rsp  {
    private MyCommentPostList result;

    public MyCommentPostList getResult() {
        return result;
    }

    public void setResult(MyCommentPostList result) {
        this.result = result;
    }
}
