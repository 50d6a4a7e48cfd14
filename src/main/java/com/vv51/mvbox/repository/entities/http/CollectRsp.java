/*
 * Extends Rsp with a page of collected Dynamics, a totalNum count and a hasMore int; hasMore can
 * be set but this class has no getter for it.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.Dynamics;
import java.util.List;

public class CollectRsp extends Rsp {
    private List<Dynamics> collects;
    private int totalNum;
    private int hasMore;

    public List<Dynamics> getCollects() {
        return collects;
    }

    public void setCollects(List<Dynamics> collects) {
        this.collects = collects;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }
}
