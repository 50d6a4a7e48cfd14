/*
 * The constructor registers the loader with its view. requestFirstClassifyList cancels any earlier
 * request, shows loading, and fetches the first-level classifies from the HTTP data source; on the
 * main thread it then either shows an error or shows the tabs. onDestroy unsubscribes the pending
 * request so no later result reaches the view.
 */
package com.vv51.mvbox.topic.choosetopic;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.TopicFullFirstListBean;
import com.vv51.mvbox.repository.entities.http.TopicFullFirstListRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import topiclist.TopicListPresenter;
import topiclist.TopicListView;

/**
 * The topic list screen's presenter: its tabs are the user's topics ("my"), the recommended ones,
 * then the first-level classifies of requestFirstClassifyList. In select mode (the content type's
 * one tab) the screen builds its tab itself and asks nothing, so the mode and type change nothing here.
 */
public class TopicFirstListLoader implements TopicListPresenter {

    private final TopicListView view;
    private Subscription pending;

    public TopicFirstListLoader(TopicListView view, boolean selectMode, int contentType) {
        this.view = view;
        // The view receives its presenter during construction, before any request is made.
        view.setPresenter(this);
    }

    @Override
    public void requestFirstClassifyList() {
        // Cancelling first stops an earlier request's result from arriving after this one and
        // overwriting its tabs.
        onDestroy();
        view.showLoading();
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // observeOn moves the callbacks to the main thread so the view is touched only there.
        pending = api.requestFirstClassifyList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<TopicFullFirstListRsp>() {
                    @Override
                    public void call(TopicFullFirstListRsp rsp) {
                        // A null or failed response goes to showError as is, so the view must
                        // accept null.
                        if (rsp == null || !rsp.isSuccess()) {
                            view.showError(rsp);
                            return;
                        }
                        List<TopicFullFirstListBean> tabs = new ArrayList<>();
                        // The two fixed tabs always come first: three classifies from the server
                        // give five tabs.
                        tabs.add(TopicFullFirstListBean.createMine());
                        tabs.add(TopicFullFirstListBean.createRecommend());
                        // A null result still shows the two fixed tabs.
                        if (rsp.getResult() != null) {
                            tabs.addAll(rsp.getResult());
                        }
                        view.showMenu(tabs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure has no response, so null is passed.
                        view.showError(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (pending != null) {
            pending.unsubscribe();
            // Clearing the field makes a second onDestroy do nothing.
            pending = null;
        }
    }
}
