package com.vv51.mvbox.vpian.databean;

/** The cover of a V-pian article, always its first paragraph: the article's title. */
public class VPCoverBean extends VPBaseDataBean {
    private static final long serialVersionUID = 1L;

    private String articleTitle;

    public VPCoverBean(int type) {
        super(type);
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }
}
