/*
 * Search response whose result and bannerDbs lists are flattened by sortDataList into dataList, a
 * list of AssociationItem rows; toString summarises the response with the result count instead of
 * the articles.
 */
package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.repository.entities.SpaceADBean;
import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.ArrayList;
import java.util.List;

import association.AssociationItem;

public class VPSearchArticleRsp extends Rsp {
    private List<SpaceADBean> bannerDbs;
    private List<AssociationItem<?>> dataList = new ArrayList<>();
    private List<ArticleInfo> result;

    public List<SpaceADBean> getBannerDbs() {
        return this.bannerDbs;
    }

    public List<AssociationItem<?>> getDataList() {
        return this.dataList;
    }

    public List<ArticleInfo> getResult() {
        return this.result;
    }

    public void setBannerDbs(List<SpaceADBean> bannerDbs) {
        this.bannerDbs = bannerDbs;
    }

    public void setResult(List<ArticleInfo> result) {
        this.result = result;
    }

    /**
     * Each call appends to dataList without clearing it, so calling twice duplicates every row. A
     * non-empty banner list becomes a single row of type 9 placed first; each result article
     * follows as its own row whose index is its position in result. Example: banners and two
     * results give three rows, the articles at index 0 and 1.
     */
    public void sortDataList(String keyWord) {
        if (getBannerDbs() != null && getBannerDbs().size() > 0) {
            getDataList().add(new AssociationItem(getBannerDbs(), 9, keyWord));
        }
        if (getResult() != null && getResult().size() > 0) {
            for (int i = 0; i < getResult().size(); i++) {
                AssociationItem associationItem = new AssociationItem<>(getResult().get(i), keyWord);
                associationItem.index = i;
                getDataList().add(associationItem);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("VPSearchArticleRsp{result.size=");
        // A null result prints as an empty size rather than 0, so a missing list can be told apart
        // from an empty one.
        stringBuilder.append(this.result == null ? "" : Integer.valueOf(this.result.size()));
        stringBuilder.append(", retCode=");
        stringBuilder.append(this.retCode);
        stringBuilder.append(", retMsg='");
        stringBuilder.append(this.retMsg);
        stringBuilder.append('\'');
        stringBuilder.append(", toatMsg='");
        stringBuilder.append(this.toatMsg);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
