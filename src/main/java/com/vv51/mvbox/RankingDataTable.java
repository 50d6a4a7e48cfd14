package com.vv51.mvbox;

import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.DataAreaInfo;
import com.vv51.mvbox.repository.entities.DataAreaInfoRsp;

import java.util.List;

import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The data areas (regions) a user may keep their data in, and the user's own: asked of the server
 * (DataSourceHttpApi.getDataAreaList) each time a listener is set, the answer handed to it on the
 * main thread. A failed or incomplete answer reaches no one.
 */
public class RankingDataTable {

    public interface OnDataLoaded {
        void onDataLoaded(List<DataAreaInfo> dataAreaList, DataAreaInfo dataAreaInfo);
    }

    private static final Logger logger = Logger.createLogger(RankingDataTable.class);

    public void setOnDataLoaded(OnDataLoaded listener) {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getDataAreaList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataAreaInfoRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error("data areas: " + e);
                    }

                    @Override
                    public void onNext(DataAreaInfoRsp rsp) {
                        if (rsp != null && rsp.isSuccess() && rsp.getDataAreaList() != null && rsp.getDataAreaInfo() != null) {
                            listener.onDataLoaded(rsp.getDataAreaList(), rsp.getDataAreaInfo());
                        }
                    }
                });
    }
}
