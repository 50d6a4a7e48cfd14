/*
 * A refresh layout that gates refresh and load-more on the capabilities reported by an
 * AvIdProvider, and cancels an unfinished pull-up instead of letting the base class settle it.
 * Both setters read the provider, so setEnterTypeWrapper must be called before either one, or they
 * fail on a null provider. Each setter logs the caller's stack trace to show who toggled the
 * feature.
 */
package com.vv51.mvbox.feedpage.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.vv51.mvbox.feedpage.view.refreshheader.LargePlateSmartRefreshLayout;

import logging.Logger;

import entertype.AvIdProvider;

public class FeedRefreshLayout extends LargePlateSmartRefreshLayout {

    public static final Logger logger = Logger.forName("FeedRefreshLayout");

    private AvIdProvider enterTypeWrapper;

    public FeedRefreshLayout(Context context) {
        super(context);
    }

    public FeedRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean canLoadMore() {
        return enterTypeWrapper.isLoadMoreSupported();
    }

    private boolean canRefresh() {
        return enterTypeWrapper.isRefreshSupported();
    }

    /**
     * When the spinner settles while in PullUpToLoad, the state becomes PullUpCanceled, so no
     * load-more starts. All other states use the base behaviour.
     */
    @Override
    protected void overSpinner() {
        if(mState == RefreshState.PullUpToLoad){
            mKernel.setState(RefreshState.PullUpCanceled);
        }else {
            super.overSpinner();
        }
    }

    public void setEnterTypeWrapper(AvIdProvider enterTypeWrapper) {
        this.enterTypeWrapper = enterTypeWrapper;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        // The requested value is ANDed with provider support. For example, enabled=true with no
        // load-more support gives false.
        boolean loadMore = canLoadMore() && enabled;
        logger.info("setEnableLoadMore: " + enterTypeWrapper.getEnterType() + ", " + canLoadMore() + ", " + enabled +  ", " + Logger.stackTrace(new Throwable()));
        // Either of these provider flags forces load-more off, even when it is supported and
        // requested.
        if (enterTypeWrapper.blocksLoadMore() || enterTypeWrapper.suppressesLoadMore()) {
            loadMore = false;
        }
        return super.setEnableLoadMore(loadMore);
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        // Refresh has no extra veto beyond provider support and the requested value.
        boolean refresh = canRefresh() && enabled;
        logger.info("setEnableRefresh: " + enterTypeWrapper.getEnterType() + ", " + canRefresh() + ", " + enabled +  ", " + Logger.stackTrace(new Throwable()));
        return super.setEnableRefresh(refresh);
    }
}
