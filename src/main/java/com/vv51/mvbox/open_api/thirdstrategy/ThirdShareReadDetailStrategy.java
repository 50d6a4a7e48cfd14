/*
 * Keeps the base strategy's share content unchanged. As a report hook, doAction records an outside
 * share of a read detail using the bean's string object id.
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

public class ThirdShareReadDetailStrategy extends ThirdShareBaseStrategy implements IReportServer {

    public ThirdShareReadDetailStrategy(Bundle bundle) {
        super(bundle);
    }

    private HttpApi getHttpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void doAction() {
        // Depends on builder() having set the object id. The response is observed on the main
        // thread and passed to an EmptySubscriber, so nothing here reads it.
        getHttpApi().recordShareReadDetailToOutSideRsp(vvMusicShareBean.getObjectID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<>());
    }
}
