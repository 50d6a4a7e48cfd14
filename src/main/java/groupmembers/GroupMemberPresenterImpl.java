/*
 * Pages through a group's members from the server and removes members, handing every answer to the
 * view on the main thread. start installs a listener on the view that reloads page 0 with the last
 * page size used whenever the group changes. kickoutMember stores the member count the server
 * returns, so later reloads pass that count on. All requests share one CompositeSubscription,
 * which destory clears.
 */
package groupmembers;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;

import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A group's members, asked of the server a page at a time, and the members a manager removes;
 * once the group changed, the first page is loaded again.
 */
public class GroupMemberPresenterImpl implements GroupMemberPresenter {

    private final Logger log = Logger.create(getClass());
    private final BaseFragmentActivity activity;
    private final GroupMemberView view;
    private final long groupId;
    private final boolean isManager;
    private int memberCount;
    /**
     * This is the default page size until loadMembers records the size the caller used; the reload
     * set up in start reads it.
     */
    private int pageSize = 20;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public GroupMemberPresenterImpl(BaseFragmentActivity activity, GroupMemberView view, long groupId, boolean isManager, int memberCount) {
        this.activity = activity;
        this.view = view;
        this.groupId = groupId;
        this.isManager = isManager;
        this.memberCount = memberCount;
        view.setPresenter(this);
    }

    private DataSourceHttpApi api() {
        return activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void start() {
        // The listener reads pageSize and memberCount when it fires, not when it is set, so it
        // picks up any later changes.
        view.setListener(() -> loadMembers(0, pageSize, memberCount));
    }

    @Override
    public void loadMembers(int pageIndex, int pageSize, int memberCount) {
        this.pageSize = pageSize;
        // The offset is pageIndex times pageSize: page 2 with a size of 20 asks for members
        // starting at 40.
        subscriptions.add(api().getGroupMemberList(groupId, pageSize, pageIndex * pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onMemberListLoaded, e -> {
                    log.error(Logger.getStackTrace(e));
                    // A failure reaches the view as a null response, through the same call a
                    // success uses.
                    view.onMemberListLoaded(null);
                }));
    }

    @Override
    public void kickoutMember(long groupId, List<Long> userIds) {
        subscriptions.add(api().kickoutMember(groupId, userIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // A missing result leaves the stored count and the shown count unchanged, but
                    // the view still gets the response, which may be null.
                    if (rsp != null && rsp.result != null) {
                        memberCount = rsp.result.memberCount;
                        view.onMemberCountChanged(memberCount);
                    }
                    view.onGroupInfoUpdated(rsp);
                }, e -> {
                    log.error(Logger.getStackTrace(e));
                    // On failure the view's onCancel is called instead of onGroupInfoUpdated.
                    view.onCancel();
                }));
    }

    /** The members shown are the server's: nothing is kept of them here. */
    @Override
    public void updateMembers(List<GroupMemberListRsp.GroupMemberListBean> members) {
    }

    @Override
    public void destory() {
        subscriptions.clear();
    }
}
