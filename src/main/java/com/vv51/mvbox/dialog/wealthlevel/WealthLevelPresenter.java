/*
 * Presenter that fires one HTTP request through the repository's HTTP data source each time
 * confirmReq is called, observing it on the Android main thread. Both service references are
 * looked up from the application's service factory when the presenter is built. The start step
 * does nothing, so confirmReq is the only call that does work.
 */
package com.vv51.mvbox.dialog.wealthlevel;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.status.Status;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

public class WealthLevelPresenter implements WealthLevelContract.Presenter {
    /**
     * Resolved once per presenter instance; the dialog builds a new presenter every time its view
     * is created, so each creation repeats this lookup.
     */
    private final DataSourceHttpApi mDataSourceHttpApi = VVApplication.getApplicationLike().getServiceFactory()
            .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    private final Status mStatus = VVApplication.getApplicationLike().getServiceFactory()
            .getServiceProvider(Status.class);

    @Override
    public void start() {

    }

    @Override
    public void confirmReq() {
        // Reports the level change to the server; the response is not used
        mDataSourceHttpApi.getlevelChangeCallback().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Rsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Rsp rsp) {

            }
        });
    }
}
