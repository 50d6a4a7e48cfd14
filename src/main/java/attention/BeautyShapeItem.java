package attention;

import homepage.PicsTable;

/** The followed users' feed, the first page of the home pager. */
public class BeautyShapeItem extends PicsTable {

    /** A short video was just published: the feed is reloaded to show it. */
    public void onSvideoPublished() {
        refreshAttention();
    }
}
