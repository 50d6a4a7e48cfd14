/*
 * Presenter for the recommended topic list. requestTopicList fetches one page from the HTTP data
 * source, switches to the main thread and hands the result to the CareGroupTable given to the
 * constructor. The constructor registers this presenter on that view, and start makes the first
 * load just once. nextPage is the only state kept between requests, and openTopic leaves the list
 * for the topic's home page.
 */
package com.vv51.mvbox.topic.goodtopiclist;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.GoodTopicListRsp;
import com.vv51.mvbox.topic.homepage.TopicHomepageActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the recommended topics (getGoodTopicList) page by page, 20 a page from page 1 (the first
 * page number is not in the tree: a guess); more pages while a full page comes back. A topic
 * opens on its home page.
 */
public class ContactTable implements AnonymousRelationshipTable {

    private static final int PAGE_SIZE = 20;
    private final Context context;
    private final CareGroupTable view;
    /**
     * Page to ask for on the next non-refresh load; it moves only after a usable response, so a
     * page that failed is asked for again.
     */
    private int nextPage = 1;
    /**
     * Makes start a one-time call, so later calls do not reload the list.
     */
    private boolean started;

    public ContactTable(Context context, CareGroupTable view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        if (!started) {
            started = true;
            requestTopicList(true);
        }
    }

    @Override
    public void requestTopicList(final boolean isRefresh) {
        final int page = isRefresh ? 1 : nextPage;
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).getGoodTopicList(page, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodTopicListRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finishLoading(isRefresh);
                        view.showErrorView(true);
                    }

                    @Override
                    public void onNext(GoodTopicListRsp rsp) {
                        view.finishLoading(isRefresh);
                        if (rsp == null || rsp.getTopicList() == null) {
                            view.showErrorView(true);
                            return;
                        }
                        // Counted from the page just asked for rather than incremented, so a
                        // refresh of page 1 sets 2 whatever nextPage held before.
                        nextPage = page + 1;
                        view.onTopicListLoaded(rsp, isRefresh);
                        // A full page suggests more: 20 topics keep paging on, 7 topics end it.
                        view.setHasMore(rsp.getTopicList().size() >= PAGE_SIZE);
                    }
                });
    }

    @Override
    public void openTopic(long topicId) {
        TopicHomepageActivity.start(context, topicId);
    }
}
