package com.vv51.mvbox.society.linkman;

/** Loads the users another user follows, a page at a time. */
public interface AttentionPresenter {

    /** isFirstLoad starts the list over; showLoading shows the loading overlay while it loads. */
    void loadAttention(boolean isFirstLoad, boolean showLoading);
}
