package groupinvite;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/** Loads a group's join requests a page at a time and sends a manager's agree. */
public class InviteListPresenterImpl implements InviteListPresenter {

    private final Logger logger = Logger.create(InviteListPresenterImpl.class);
    private final InviteListView view;
    private final DataSourceHttpApi api;

    public InviteListPresenterImpl(BaseFragmentActivity activity, InviteListView view) {
        this.view = view;
        this.api = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadInviteList(long groupId, int offset, String eventId, int count) {
        api.getGroupInviteList(groupId, offset, count, eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onInviteListLoaded, error -> {
                    logger.error(Logger.throwableToString(error));
                    view.onInviteListLoaded(null);
                });
    }

    @Override
    public void groupVerifyInvited(String eventId, int checked) {
        api.groupVerifyInvited(eventId, checked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onAgreeResult, error -> logger.error(Logger.throwableToString(error)));
    }

    /** The rows as they are, in a list of their own: the page clears its list before adding them. */
    @Override
    public List refreshInviteList(List list) {
        return new ArrayList<>(list);
    }
}
