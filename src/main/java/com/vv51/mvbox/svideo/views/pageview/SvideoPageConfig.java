package com.vv51.mvbox.svideo.views.pageview;

/**
 * The small-video pager page's settings: its index among the pager's pages (where its results are
 * routed), the text shown while it has no rows, and the list it shows (2 collected small videos,
 * 3 the user's own, 5 the collected material library).
 */
public class SvideoPageConfig {

    private final int pageIndex;
    private final int emptyTextRes;
    private final int type;

    public SvideoPageConfig(int pageIndex, int emptyTextRes, int type) {
        this.pageIndex = pageIndex;
        this.emptyTextRes = emptyTextRes;
        this.type = type;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getEmptyTextRes() {
        return emptyTextRes;
    }

    public int getType() {
        return type;
    }
}
