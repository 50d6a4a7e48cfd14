package com.vv51.mvbox.player.discoverplayer.commentlist;

/** The presenter of the work's comment, praise and share list pages: loads their next page. */
public interface PlayControlCallback {

    void loadMoreComments();

    void loadMorePraises();

    void loadMoreShares();
}
