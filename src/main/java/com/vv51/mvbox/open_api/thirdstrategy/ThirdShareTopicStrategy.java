/*
 * Reports an outside share of a topic: doAction sends the topic's long ID together with a
 * share-channel value that VVMusicShareUtils derives from the platform type. The response is
 * observed on the main thread and handed to an EmptySubscriber.
 */
package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.open_api.info.IReportServer;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.EmptySubscriber;

import rx.android.schedulers.AndroidSchedulers;

public class ThirdShareTopicStrategy extends ThirdShareBaseStrategy implements IReportServer {

    public ThirdShareTopicStrategy(Bundle bundle) {
        super(bundle);
    }


    @Override
    public void doAction() {
        // The channel is computed from vvMusicShareBean.getOpenAPIType(), not from the base field
        // mOpenAPIType that the small-video strategy uses.
        getHttpApi().recordShareTopicToOutSideRsp(vvMusicShareBean.getLongObjectID(),
                VVMusicShareUtils.getAddShareCountShareChannel(vvMusicShareBean.getOpenAPIType())).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber<>());
    }

    private HttpApi getHttpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }
}
