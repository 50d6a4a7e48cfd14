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

    /** The user has seen the dynamics of the given social type filter: their unread count is cleared. */
    public void clearDynamic(int socialTypeFilter) {
        totalCount = Math.max(0, totalCount - count);
        count = 0;
    }

    /** Nothing is unread any more (the user logged out or in again). */
    public void reset() {
        totalCount = 0;
        count = 0;
    }
}
