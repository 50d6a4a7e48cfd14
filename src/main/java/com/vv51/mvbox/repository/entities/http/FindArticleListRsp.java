package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class FindArticleListRsp extends Rsp {
    // JSON name as MyArticleListRsp reads its articles: the tree reads no other.
    private List<ArticleListBean> articleList;

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleListBean> articleList) {
        this.articleList = articleList;
    }
}
