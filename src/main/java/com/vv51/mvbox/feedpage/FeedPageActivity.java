package com.vv51.mvbox.feedpage;

import com.alibaba.android.arouter.facade.annotation.Route;

/** The feed page (/businessFeed/feedActivity); its subclasses say which kind of feed they show. */
@Route(path = "/businessFeed/feedActivity")
public class FeedPageActivity extends BaseFeedPageActivity {

    public FeedActivityType getFeedActivityType() {
        return FeedActivityType.NORMAL;
    }
}
