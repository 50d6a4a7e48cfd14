/*
 * Loads one of two user lists in pages of 20, picking the request by the view's type (2 for one,
 * any other value for the other), and removes a user from that list. Answers are handled on the
 * Android main thread. A refresh goes to onUserListRefreshed and a later page to onUserListLoaded.
 * A removal reaches the view only when the answer is successful.
 */
package userlimit;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads a limit-look list page by page (type 1 by getQueryLookedNotByPage, type 2 by
 * getQueryLookNotByPage) and takes a user off it (getSpaceOptionUnsetLookedNot / UnsetLookNot).
 */
public class UserLimitLookPresenter {

    private static final Logger log = Logger.create(UserLimitLookPresenter.class);
    private static final int PAGE_SIZE = 20;

    private final UserLimitLookView view;
    private final DataSourceHttpApi httpApi;
    private int pageNo;

    public UserLimitLookPresenter(UserLimitLookView view) {
        this.view = view;
        httpApi = VvServiceProviderFactory.get(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    public void start() {
        loadUsers(true);
    }

    public void loadUsers(boolean refresh) {
        // A refresh always asks for page 1. Loading more asks for pageNo + 1; for example, after
        // pages 1 and 2 have loaded, pageNo is 2 and the next request is for page 3.
        int page = refresh ? 1 : pageNo + 1;
        (view.getType() == 2 ? httpApi.getQueryLookNotByPage(page, PAGE_SIZE)
                : httpApi.getQueryLookedNotByPage(page, PAGE_SIZE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<List<SpaceUser>>() {
                    @Override
                    public void call(List<SpaceUser> users) {
                        // pageNo advances only when an answer arrives, so a failed load-more asks
                        // for the same page again next time.
                        pageNo = page;
                        if (refresh) {
                            view.onUserListRefreshed(true, users);
                        } else {
                            view.onUserListLoaded(false, users);
                        }
                        // A full page of 20 means more may follow, while fewer, e.g. 13, ends
                        // paging. A last page of exactly 20 therefore costs one more request,
                        // which comes back short.
                        view.onLoadFinished(users.size() >= PAGE_SIZE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("loadUsers", e);
                        view.onLoadFinished(false);
                    }
                });
    }

    public void removeUser(SpaceUser user) {
        // The id is parsed from text, so a non-numeric id throws NumberFormatException before any
        // request is sent.
        long userId = Long.parseLong(user.getUserID());
        (view.getType() == 2 ? httpApi.getSpaceOptionUnsetLookNot(userId)
                : httpApi.getSpaceOptionUnsetLookedNot(userId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<Rsp>() {
                    @Override
                    public void call(Rsp rsp) {
                        if (rsp != null && rsp.isSuccess()) {
                            view.onUserRemoved(user);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("removeUser", e);
                    }
                });
    }
}
