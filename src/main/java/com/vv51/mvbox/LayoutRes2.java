package com.vv51.mvbox;

/**
 * The name of the feed page on show, for crash reports. No page of this build reports itself as
 * the feed page, so the name stays empty.
 */
public class LayoutRes2 {

    private static final LayoutRes2 INSTANCE = new LayoutRes2();

    private String feedPageName = "";

    public static LayoutRes2 getInstance() {
        return INSTANCE;
    }

    public String getFeedPageName() {
        return feedPageName;
    }
}
