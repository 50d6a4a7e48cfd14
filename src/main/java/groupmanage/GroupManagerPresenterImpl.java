/*
 * Fetches a group's manager list and sends manager changes through the repository's HTTP data
 * source, handing each answer to the view on the main thread. The constructor registers this
 * presenter with the view. Every request's subscription goes into one shared
 * CompositeSubscription, and destory clears it, so answers that arrive after that are not passed
 * on. Member lists handed in by the caller go straight to the view unchanged.
 */
package groupmanage;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;

import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/** A group's managers, asked of the server, and the managers named through it. */
public class GroupManagerPresenterImpl implements GroupManagerPresenter {

    private final Logger log = Logger.create(getClass());
    private final BaseFragmentActivity activity;
    private final GroupManagerView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public GroupManagerPresenterImpl(BaseFragmentActivity activity, GroupManagerView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Looks the data source up on every call instead of holding it, so each request goes through
     * the activity's service provider as it is at that moment.
     */
    private DataSourceHttpApi api() {
        return activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void start() {
    }

    @Override
    public void requestManagerList(long groupId) {
        // On failure the error is logged and the view gets a null list, so the view must treat
        // null as a failed load rather than an empty group.
        subscriptions.add(api().getGroupManager(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGroupMemberListLoaded, e -> {
                    log.error(Logger.getStackTrace(e));
                    view.onMemberListUpdated(null);
                }));
    }

    @Override
    public void handleMemberList(List<GroupMemberListRsp.GroupMemberListBean> members) {
        view.onMemberListUpdated(members);
    }

    @Override
    public void setManager(long groupId, List<Long> userIds, int action) {
        // The action value goes to the server as is. A failure is only logged, so the view hears
        // nothing, and onSetManagerSuccess is its only signal.
        subscriptions.add(api().setManager(groupId, userIds, action)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onSetManagerSuccess, e -> log.error(Logger.getStackTrace(e))));
    }

    @Override
    public void refreshMemberInfo(List<GroupMemberListRsp.GroupMemberListBean> members) {
        view.onMemberListUpdated(members);
    }

    @Override
    public void addManager() {
        // Whether a picker opens depends on the view, because the interface's default does
        // nothing.
        view.launchResultHelper();
    }

    @Override
    public void destory() {
        // Clearing unsubscribes every pending request but leaves the composite usable, so requests
        // started later still run.
        subscriptions.clear();
    }
}
