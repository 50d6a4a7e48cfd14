/*
 * Router service interface whose one method yields a FeedBusinessPage.
 */
package com.vv51.mvbox.feedpage;

import com.alibaba.android.arouter.facade.template.IProvider;

import feedbusiness.FeedBusinessPage;

public interface IFeedBusinessPageFactoryProvider extends IProvider {
    FeedBusinessPage create();
}
