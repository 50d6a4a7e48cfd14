/*
 * Lists the stages a Weex page passes through for reporting, each flagged as an error or not and
 * stamped with the time it was last entered.
 */
package com.vv51.mvbox.weex;

public enum WeexReportStatus {
    Non(false),

    Initial(false),
    Loading(false),
    ViewCreated(false),
    RenderSuccess(false),

    PageReqSuccess(true),
    PageReqFailed(true),
    NoNetwork(true),
    UninitSDK(true),
    StartException(true),
    RenderException(true),
    RenderTimeout(true);

    private boolean mIsError;
    /**
     * Each constant is a single shared instance, so this time is shared by every page that sets
     * the status.
     */
    private long mUpdateTime;

    WeexReportStatus(boolean isError) {
        mIsError = isError;
    }

    public long getConsumeTime() {
        // Milliseconds since updateTime was last called on this constant.
        return System.currentTimeMillis() - mUpdateTime;
    }

    public boolean isError() {
        return mIsError;
    }

    public void updateTime() {
        mUpdateTime = System.currentTimeMillis();
    }
}
