package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/** A page that is reported under its name when it is first shown (see StringUtils). */
public interface PageLifecycle {

    String getPageName();

    void onFirstShow();

    void onPageHidden();
}
