package com.vv51.mvbox.feedpage.svideo;

import feedlist.FeedExtraProvider;

/** A page that shows short video feed items: which page it is for their stats. */
public interface SVideoFeedHost {

    boolean isDetailPage();

    String pageName();

    int getPageType();

    FeedExtraProvider getFeedExtraProvider();
}
