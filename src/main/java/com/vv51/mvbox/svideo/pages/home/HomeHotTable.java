package com.vv51.mvbox.svideo.pages.home;

import com.vv51.mvbox.BaseFragmentActivity;

import java.util.List;

/** The short video home page as its presenter sees it: the channel tabs it shows. */
public interface HomeHotTable<T> {
    BaseFragmentActivity getHostActivity();

    void setPresenter(KRoomVideoLocalTable presenter);

    /** The channels loaded: those in question (the user's) and all of them, and whether more pages follow. */
    void showChannels(List<T> questionableCategory, List<T> channels, boolean hasMore);

    /** The home pager moved to the page of that type. */
    void onPageSelected(int type);

    void onRefreshDone();
}
