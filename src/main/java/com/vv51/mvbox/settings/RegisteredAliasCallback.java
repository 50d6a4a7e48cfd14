package com.vv51.mvbox.settings;

/** The about page as its presenter sees it. */
public interface RegisteredAliasCallback {
    void setProgressVisible(boolean visible);
}
