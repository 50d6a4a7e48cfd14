/*
 * Implements SearchPresenter by sending the typed keyword to the http API's association search and
 * passing a successful result to the SearchView, wrapped in a SearchResponse. Responses are
 * observed on the main thread.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.search;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.SearchAssossRsp;

import association.SearchResponse;
import globalsearch.SearchPresenter;
import globalsearch.SearchView;
import logging.Logger;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/** GlobalPlaySearchActivity's presenter: asks the server for the suggestions of the typed words. */
class PlayControlCallback implements SearchPresenter {

    private final Logger log = Logger.create(PlayControlCallback.class);
    private final SearchView view;

    PlayControlCallback(SearchView view) {
        this.view = view;
    }

    @Override
    public void search(String keyword) {
        RepositoryService service = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class);
        // Without the repository service or its http data source, the search is skipped and the
        // view hears nothing.
        if (service == null) {
            return;
        }
        HttpApi httpApi = service.getDataSource(DataSourceHttpApi.class);
        if (httpApi == null) {
            return;
        }
        httpApi.getAssoSearchData(keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchAssossRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the view gets no callback and keeps what it
                        // showed.
                        log.error("getAssoSearchData error:" + e);
                    }

                    @Override
                    public void onNext(SearchAssossRsp rsp) {
                        // A response that is null, not successful or without a result is dropped
                        // and the view is not told.
                        if (rsp != null && rsp.isSuccess() && rsp.getResult() != null) {
                            view.onSearchResult(new SearchResponse(rsp));
                        }
                    }
                });
    }
}
