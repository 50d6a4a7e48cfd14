package com.vv51.mvbox.society.linkman;

/** Loads another user's fans, a page at a time. */
public interface FansPresenter {

    /** isFirstLoad starts the list over; showLoading shows the loading overlay while it loads. */
    void loadFans(boolean isFirstLoad, boolean showLoading);
}
