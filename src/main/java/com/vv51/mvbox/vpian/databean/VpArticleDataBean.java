/*
 * Links another article: the paragraph keeps that article's id, cover address and title beside the
 * base fields. It has no text of its own, so the base counts it as empty.
 */
package com.vv51.mvbox.vpian.databean;

/** A paragraph of a V-pian article that links another article (type 6). */
public class VpArticleDataBean extends VPBaseDataBean {
    private static final long serialVersionUID = 1L;

    private long articleID;
    private String articleCoverUrl;
    /**
     * This is separate from VPCoverBean's articleTitle: it names the linked article, not the
     * article being edited.
     */
    private String articleTitle;

    public VpArticleDataBean(int type) {
        super(type);
    }

    public long getArticleID() {
        return articleID;
    }

    public void setArticleID(long articleID) {
        this.articleID = articleID;
    }

    public String getArticleCoverUrl() {
        return articleCoverUrl;
    }

    public void setArticleCoverUrl(String articleCoverUrl) {
        this.articleCoverUrl = articleCoverUrl;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }
}
