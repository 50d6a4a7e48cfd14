/*
 * Holds the article and banner lists of a search result and flattens them through sortDataList
 * into dataList, a list of AssociationItem rows.
 */
package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.repository.entities.SpaceADBean;

import java.util.ArrayList;
import java.util.List;

import association.AssociationItem;

public class SearchArticle {
    private List<ArticleInfo> articles;
    private List<SpaceADBean> bannerDbs;
    private List<AssociationItem<?>> dataList = new ArrayList<>();

    public List<ArticleInfo> getArticles() {
        return this.articles;
    }

    public List<SpaceADBean> getBannerDbs() {
        return this.bannerDbs;
    }

    public List<AssociationItem<?>> getDataList() {
        return this.dataList;
    }

    public void setArticles(List<ArticleInfo> articles) {
        this.articles = articles;
    }

    public void setBannerDbs(List<SpaceADBean> bannerDbs) {
        this.bannerDbs = bannerDbs;
    }

    /**
     * Appends without clearing dataList, so each call adds the rows again. A non-empty banner list
     * becomes one row of type 9 placed first; each article then gets its own row whose index is
     * its position in articles. Example: banners plus three articles give four rows, articles at
     * indexes 0 to 2.
     */
    public void sortDataList(String keyWord) {
        if (getBannerDbs() != null && getBannerDbs().size() > 0) {
            getDataList().add(new AssociationItem(getBannerDbs(), 9, keyWord));
        }
        if (getArticles() != null && getArticles().size() > 0) {
            for (int i = 0; i < getArticles().size(); i++) {
                AssociationItem associationItem = new AssociationItem<>(getArticles().get(i), keyWord);
                associationItem.index = i;
                getDataList().add(associationItem);
            }
        }
    }
}
