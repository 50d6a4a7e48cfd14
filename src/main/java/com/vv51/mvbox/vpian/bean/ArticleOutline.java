package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

/** The answer of vp/getArticleOutline.htm: the article and, when asked for, its raw text. */
public class ArticleOutline extends VVProtoRsp {
    private ArticleInfo info;
    private String rawText;

    public ArticleInfo getInfo() {
        return info;
    }

    public String getRawText() {
        return rawText;
    }
}
