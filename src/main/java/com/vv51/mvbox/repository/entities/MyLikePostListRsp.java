/*
 * Response wrapper that adds the liked-post page as result to the fields inherited from Rsp.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;

public class MyLikePostListRsp extends Rsp{
    private MyLikePostListBean result;

    public MyLikePostListBean getResult() {
        return result;
    }

    public void setResult(MyLikePostListBean result) {
        this.result = result;
    }
}
