package com.vv51.mvbox.vpian.bean;

/**
 * One article template (masterplate); its id is the masterplate id the article is set to.
 */
public class ArticleTemplate {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
