/*
 * Reports an outside share of a short video to the server: doAction takes the long object ID from
 * the share bean held by ThirdShareBaseStrategy and sends a record request whose reply nothing
 * here reads.
 */
package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.open_api.info.IReportServer;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.EmptySubscriber;

import rx.android.schedulers.AndroidSchedulers;

public class ThirdShareShortVideoStrategy extends ThirdShareBaseStrategy implements IReportServer {

    public ThirdShareShortVideoStrategy(Bundle bundle) {
        super(bundle);
    }


    @Override
    public void doAction() {
        // The response is observed on the main thread and handed to an EmptySubscriber, so neither
        // success nor failure changes anything the user sees.
        getHttpApi().recordShareVideoToOutSideRsp(vvMusicShareBean.getLongObjectID()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber<>());
    }

    /**
     * Looks up the HTTP data source through the application's service factory on every call
     * instead of keeping a reference.
     */
    private HttpApi getHttpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }
}
