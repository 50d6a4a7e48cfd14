package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.feedpage.IFeedData.FeedPageType;
import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;

/**
 * A dynamic of the home feed: its id, its dynamic type and its picture-and-text content;
 * {@code support} tells whether this client can show it.
 */
public class HomeDynamicRsp extends Rsp {
    private boolean support;
    private long dynamicId;
    private int dynamicType;
    private TuwenBean tuWen;

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public TuwenBean getTuWen() {
        return tuWen;
    }

    public void setTuWen(TuwenBean tuWen) {
        this.tuWen = tuWen;
    }

    /** The feed page of this dynamic: a picture-and-text page under the dynamic's id. */
    public HomePageResultRsp transformToHomePageResult() {
        HomePageResultRsp rsp = new HomePageResultRsp();
        rsp.setHomePageType(FeedPageType.TU_WEN.getType());
        rsp.setHomePageId(dynamicId);
        rsp.setDynamicType(dynamicType);
        rsp.setTuWen(tuWen);
        return rsp;
    }
}
