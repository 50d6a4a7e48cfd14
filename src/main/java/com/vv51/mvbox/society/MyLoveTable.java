/*
 * Fetches one work by its AV id from the repository's HTTP data source and hands it to the stored
 * callback on the Android main thread; setCallback must run before request, as both outcomes call
 * it.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import callback.ResultCallback;
import rx.android.schedulers.AndroidSchedulers;

/** Asks the server for one work (by its AV id) and answers on the main thread. */
public class MyLoveTable {

    private ResultCallback<Spaceav> callback;

    public void setCallback(ResultCallback<Spaceav> callback) {
        this.callback = callback;
    }

    public void request(String avId) {
        // Any error reaches onFailure with code -1 and the throwable.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getSpaceav(avId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(spaceav -> callback.onSuccess(spaceav), e -> callback.onFailure(-1, e));
    }
}
