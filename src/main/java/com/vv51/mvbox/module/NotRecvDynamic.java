package com.vv51.mvbox.module;

public class NotRecvDynamic {
    private int totalCount;
    private int count;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getCount() {
        return count;
    }
}
