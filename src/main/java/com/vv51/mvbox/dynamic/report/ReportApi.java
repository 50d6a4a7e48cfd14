/*
 * One shared instance fetches the report reasons for a module type and hands the answer to the
 * callback on the main thread.
 */
package com.vv51.mvbox.dynamic.report;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.ReportTypeRsp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** The report reasons the server offers for a kind of report (the report page's module type). */
public final class ReportApi {

    /**
     * Created eagerly with the class; it holds no state, so one instance serves every caller.
     */
    private static final ReportApi INSTANCE = new ReportApi();

    public interface ReportTypeCallback {
        void onSuccess(ReportTypeRsp rsp);

        void onFailure();
    }

    private ReportApi() {
    }

    public static ReportApi getInstance() {
        return INSTANCE;
    }

    /**
     * Subscribes at once, and the subscription is not returned. The answer goes to onSuccess as
     * received, and any error goes to onFailure without its cause.
     */
    public void fetchReportTypes(int moduleType, ReportTypeCallback callback) {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getReportTypeDataRsp(moduleType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReportTypeRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(ReportTypeRsp rsp) {
                        callback.onSuccess(rsp);
                    }
                });
    }
}
