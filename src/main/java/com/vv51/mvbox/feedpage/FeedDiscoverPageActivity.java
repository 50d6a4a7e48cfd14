/*
 * Discover variant of the feed page, opened through its router path, which records its own
 * hashCode in the FeedPageManager singleton both when created and when handed a new intent, each
 * time before the base class runs.
 */
package com.vv51.mvbox.feedpage;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import feedmanager.FeedPageManager;

@Route(path = "/businessFeed/feedDiscoverActivity")
public class FeedDiscoverPageActivity extends FeedPageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FeedPageManager.getInstance().setActivityHashCode(hashCode());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        FeedPageManager.getInstance().setActivityHashCode(hashCode());
        super.onNewIntent(intent);
    }

    @Override
    public FeedActivityType getFeedActivityType() {
        return FeedActivityType.DISCOVER;
    }
}
