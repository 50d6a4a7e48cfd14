package com.vv51.mvbox.weex;

/** The Weex page's module as its host activity reaches it: back, broadcasts, net and music state. */
public interface ContactTable {
    /** True when the page took the back press. */
    boolean onClickBackEvent();

    void sendBroadcast(String action);

    void notifyNetStatusChanged();

    void notifyMusicStatusChanged(boolean playing);
}
