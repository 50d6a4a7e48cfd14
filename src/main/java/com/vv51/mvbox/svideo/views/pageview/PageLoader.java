package com.vv51.mvbox.svideo.views.pageview;

/**
 * What a pick page of the group share screens asks of its screen's presenter: a page of its list
 * (the result goes back to the screen under the page's index) and the share of a tapped row.
 */
public interface PageLoader {

    /** The small-video kinds are the page config's types. */
    int SVIDEO_COLLECTED = 2;
    int SVIDEO_MINE = 3;
    int SVIDEO_MATERIAL = 5;
    int WORKS_RECENT = 10;
    int WORKS_MINE = 11;
    int ALBUMS_MINE = 12;
    int ARTICLES_MINE = 13;
    int WORKS_COLLECTED = 20;
    int SVIDEO_ALBUMS_COLLECTED = 21;
    int ALBUMS_COLLECTED = 22;
    int ARTICLES_COLLECTED = 23;

    /** loaded is the number of rows the page already has (0 on a refresh). */
    void loadPage(int pageIndex, int kind, boolean refresh, int loaded);

    void share(int kind, Object item);
}
