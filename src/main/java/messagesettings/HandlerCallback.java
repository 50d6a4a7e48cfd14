/*
 * Drives a system message category's settings page. The detail is fetched and handed to the view.
 * Each switch or clear request runs through update, which delivers its result on the main thread
 * and records whether any change was accepted. The api comes from the activity's RepositoryService
 * when the object is built, so the activity must provide that service.
 */
package messagesettings;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.status.Status;

import logging.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The category's settings through `getSysMsgConfig`, `sysUpdateStick`/`sysUpdateDnd` (category and
 * 1/0, the requests' parameters) and `sysEmptyCategory`. A switch that the server does not take
 * goes back; the switches move only while the network is up (a guess from `canSwitch`).
 */
public class HandlerCallback implements HomeDataTable {

    private final Logger logger = Logger.create(getClass());
    private final int categoryId;
    private final BaseFragmentActivity activity;
    private final HomeHotTable view;
    private final DataSourceHttpApi api;
    /**
     * Set once a request succeeds and never cleared, so hasChanged tells whether anything changed
     * while this object lived.
     */
    private boolean changed;

    public HandlerCallback(int categoryId, BaseFragmentActivity activity, HomeHotTable view) {
        this.categoryId = categoryId;
        this.activity = activity;
        this.view = view;
        this.api = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void loadDetail() {
        api.getSysMsgConfig(categoryId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onDetailLoaded, e -> logger.error(Logger.getStackTrace(e)));
    }

    @Override
    public void setStick(boolean stick) {
        // The view gets the stick state now in force. For example, asking for stick true gives
        // true on success, but false on failure, so the switch returns to off.
        update(api.sysUpdateStick(categoryId, stick ? 1 : 0), ok -> view.onStickStatusChanged(ok == stick));
    }

    @Override
    public void setDnd(boolean dnd) {
        update(api.sysUpdateDnd(categoryId, dnd ? 1 : 0), ok -> view.onDndStatusChanged(ok == dnd));
    }

    @Override
    public void clearChatContent() {
        // Nothing on the view depends on the result, but a successful clear still marks the
        // settings changed.
        update(api.sysEmptyCategory(categoryId), ok -> {
        });
    }

    private void update(Observable<Rsp> request, rx.functions.Action1<Boolean> result) {
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    boolean ok = rsp != null && rsp.isSuccess();
                    changed |= ok;
                    result.call(ok);
                }, e -> {
                    logger.error(Logger.getStackTrace(e));
                    // A failed request counts as not accepted, so the switch falls back as it does
                    // after a refusal.
                    result.call(false);
                });
    }

    @Override
    public boolean canSwitch() {
        Status status = activity.getServiceProvider(Status.class);
        return status != null && status.isNetAvailable();
    }

    @Override
    public boolean hasChanged() {
        return changed;
    }
}
