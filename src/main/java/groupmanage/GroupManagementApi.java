package groupmanage;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;

import logging.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A group's management switches (members inviting friends, live and work auto-share), each sent
 * with the group id and 1/0 through the request of its name; the screen is told once the server
 * took it.
 */
public class GroupManagementApi {

    private final Logger log = Logger.create(getClass());
    private final GroupManagmentView view;
    private final long groupId;

    public GroupManagementApi(GroupManagmentView view, long groupId) {
        this.view = view;
        this.groupId = groupId;
    }

    private DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    private void send(Observable<Rsp> request, Runnable onDone) {
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> onDone.run(), e -> log.error(Logger.getStackTrace(e)));
    }

    public void setInviteToGroup(boolean enabled) {
        send(api().getInviteToGroup(groupId, enabled ? 1 : 0), () -> view.onInviteFriendLoaded(enabled));
    }

    public void setAutoShareLive(boolean enabled) {
        send(api().getAutoShareLive(groupId, enabled ? 1 : 0), () -> view.onAutoShareLiveLoaded(enabled));
    }

    public void setAutoShareWork(boolean enabled) {
        send(api().getAutoShareWork(groupId, enabled ? 1 : 0), () -> view.onAutoShareWorkLoaded(enabled));
    }
}
