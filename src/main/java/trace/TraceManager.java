/*
 * A single shared instance sends each record request through the HTTP data source and ignores the
 * answer; only a failure leaves a trace, as an error log line.
 */
package trace;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;

import logging.Logger;
import rx.Subscriber;

/**
 * Records with the server that the user looked at a dynamic (the dynamic's visitor record).
 */
public final class TraceManager {

    private static final TraceManager INSTANCE = new TraceManager();
    private final Logger log = Logger.getLogger(TraceManager.class);

    private TraceManager() {
    }

    public static TraceManager getInstance() {
        return INSTANCE;
    }

    /**
     * traceId and type reach requestDynamicDetailRecordVisitor in the reverse of this method's
     * parameter order. No scheduler is set here, so the callbacks run on whatever thread the
     * request's observable emits on.
     */
    public void record(short type, long traceId) {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .requestDynamicDetailRecordVisitor(traceId, type)
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("record " + e);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                    }
                });
    }
}
