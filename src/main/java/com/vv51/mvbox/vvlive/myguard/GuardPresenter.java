package com.vv51.mvbox.vvlive.myguard;

/** Loads the user's guards page by page: refresh starts again from the first page. */
public interface GuardPresenter {
    void loadGuardList(boolean refresh, boolean showLoading);
}
