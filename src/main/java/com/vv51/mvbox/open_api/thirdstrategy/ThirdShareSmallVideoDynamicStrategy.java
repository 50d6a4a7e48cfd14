/*
 * Sends the server a share callback for a small video shared to an outside platform, but only for
 * platform types that have an entry in Const.OpenApiTypeCodes.codes. The response goes to an
 * EmptySubscriber on the main thread.
 */
package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.open_api.info.IReportServer;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.util.Const;

import rx.android.schedulers.AndroidSchedulers;

public class ThirdShareSmallVideoDynamicStrategy extends ThirdShareBaseStrategy implements IReportServer {

    public ThirdShareSmallVideoDynamicStrategy(Bundle bundle) {
        super(bundle);
    }


    @Override
    public void doAction() {
        // The platform type is translated to a server code through a map lookup keyed on
        // mOpenAPIType.
        Integer integer = Const.OpenApiTypeCodes.codes.get(mOpenAPIType);
        // A type with no entry gives null, and the report is skipped entirely instead of being
        // sent without a code.
        if(integer == null){
            return;
        }
        // Arguments are the string object ID, the mapped code and a fixed 0.
        getHttpApi().requestSVideoShareCallback(vvMusicShareBean.getObjectID(),integer,0).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber<>());
    }
    private HttpApi getHttpApi(){
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }
}
