package com.vv51.mvbox.music.rank;

/** The rank page as its content reports to it: the rank's cover once its list came, or the empty state with a retry. */
public interface RankView {

    void showEmptyState(String msg, Runnable actionRun);

    void showCoverImage(String coverUrl);
}
