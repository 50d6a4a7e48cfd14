package com.vv51.mvbox.productionalbum.articleadd;

import java.util.List;

/** The articles chosen for an album: its page keeps them in the album's edit info. */
public class ArticleListEvent {
    private final List<ArticleWrapBean> articles;

    public ArticleListEvent(List<ArticleWrapBean> articles) {
        this.articles = articles;
    }

    public List<ArticleWrapBean> getArticles() {
        return articles;
    }
}
