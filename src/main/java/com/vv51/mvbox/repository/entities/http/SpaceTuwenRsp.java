/*
 * Extends Rsp with a list of TuwenBean items, a count and an int hasMore flag that isDataHasMore
 * turns into a boolean.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.List;

public class SpaceTuwenRsp extends Rsp implements IUnProguard {
    private static int HAS_MORE_FLAG = 1;
    private int hasMore;
    private int tuwenCount;
    private List<TuwenBean> tuwens;

    public int getHasMore() {
        return hasMore;
    }

    public int getTuwenCount() {
        return tuwenCount;
    }

    public List<TuwenBean> getTuwens() {
        return tuwens;
    }

    /**
     * Returns true only when hasMore equals HAS_MORE_FLAG (1). For example, hasMore = 0 or 2 gives
     * false.
     */
    public boolean isDataHasMore() {
        return hasMore == HAS_MORE_FLAG;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setTuwenCount(int tuwenCount) {
        this.tuwenCount = tuwenCount;
    }

    public void setTuwens(List<TuwenBean> tuwens) {
        this.tuwens = tuwens;
    }
}
