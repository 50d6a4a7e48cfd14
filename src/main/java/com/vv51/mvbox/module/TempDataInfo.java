/*
 * Holds two boolean flags, from-history and has-more, in a Serializable object; both start false
 * until their setters are called.
 */
package com.vv51.mvbox.module;

import com.vv51.mvbox.vvbase.IUnProguard;

import java.io.Serializable;

public class TempDataInfo implements Serializable, IUnProguard{
    private static final long serialVersionUID = 1L;

    private boolean mFromHistory;
    private boolean mHasMore;

    public boolean isFromHistory() {
        return mFromHistory;
    }
    public void setFromHistory(boolean mFromHistory) {
        this.mFromHistory = mFromHistory;
    }
    public boolean isHasMore() {
        return mHasMore;
    }
    public void setHasMore(boolean mHasMore) {
        this.mHasMore = mHasMore;
    }
}
