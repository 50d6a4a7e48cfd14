/*
 * Fetches a Spaceav by id from the HTTP data source of the page's RepositoryService. It hands the
 * result, or a failure, to the callback on the main thread. Call setCallback before request,
 * because results that arrive with no callback set are dropped.
 */
package com.vv51.mvbox.util;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import rx.android.schedulers.AndroidSchedulers;

/** Loads a work through the server's work lookup (HttpApi.getSpaceav) for the given page. */
public class SpaceavModelImpl implements ISpaceavModel {

    private final BaseFragmentActivity activity;
    /**
     * Read when the request ends, so a callback set or cleared while it runs is the one used.
     */
    private Callback callback;

    public SpaceavModelImpl(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    // showLoading is false at every call; no loading view is shown.
    @Override
    public void request(boolean showLoading, String avId) {
        // The returned subscription is not kept, so nothing here cancels the request.
        activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getSpaceav(avId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoaded, e -> onFailed());
    }

    private void onLoaded(Spaceav spaceav) {
        if (callback != null) {
            callback.onLoaded(spaceav);
        }
    }

    /**
     * Every error, whatever its kind, is reported as ERR_FAILED, and the throwable is dropped.
     */
    private void onFailed() {
        if (callback != null) {
            callback.onFailed(ESpaceavModleError.ERR_FAILED);
        }
    }
}
