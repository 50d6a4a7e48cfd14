/*
 * Response carrying one DynamicArticleInfo under info, besides the common Rsp head.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.DynamicArticleInfo;

public class QuerySpaceArticleInfoRsp extends Rsp {
    private DynamicArticleInfo info;

    public DynamicArticleInfo getInfo() {
        return info;
    }

    public void setInfo(DynamicArticleInfo info) {
        this.info = info;
    }
}
