/*
 * Asks the repository's HTTP data source for the room summons changed since the given time and
 * reports the answer to the ContactTable view on the main thread. Each requestData call makes one
 * request, and the view decides when to call again through the delay it is given.
 */
package c70;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.bean.RoomCallInfo;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The call friends list's presenter: the room summons changed since the given time
 * (getRoomSummonInfoList), then asks again after the interval the answer gives (seconds: a guess).
 */
public class AnonymousRelationshipTable {

    private static final Logger logger = Logger.createLogger(AnonymousRelationshipTable.class);
    private final ContactTable view;

    public AnonymousRelationshipTable(ContactTable view) {
        this.view = view;
    }

    public void requestData(long lastChangeTimeMs) {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).getRoomSummonInfoList(lastChangeTimeMs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    RoomCallInfo info = rsp.getData();
                    // A null data part passes null to showList, so the view must accept a null
                    // list.
                    view.showList(info == null ? null : info.getRoomSummonInfoList());
                    // With no data the delay is 0, which stops the asking; otherwise an interval
                    // of 5 becomes 5000 ms.
                    view.scheduleRefresh(info == null ? 0 : info.getTimeInterval() * 1000L);
                }, e -> {
                    logger.error(e, "getRoomSummonInfoList " + lastChangeTimeMs);
                    view.showLoadFailed();
                });
    }
}
