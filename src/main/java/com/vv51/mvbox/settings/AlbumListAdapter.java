/*
 * Presenter between the DownloadDao view and the HTTP data source: the constructor registers
 * itself with the view, and each call starts an Rx request whose result the view receives on the
 * main thread. loadUsers tracks the last page loaded, so a load-more asks for the next one.
 * removeUser reports the removed id to the view once the server answers.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.mymember.BuyVipActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the stealth-access users 20 a page (a refresh starts again at page 1) and removes them
 * through the server. Adding is for VIPs: anyone else is sent to buy VIP first, under request code
 * 3000, after which the page starts the add again.
 */
public class AlbumListAdapter implements BeautyShapeItem {
    private static final int PAGE_SIZE = 20;

    private final BaseFragmentActivity activity;
    private final DownloadDao view;
    private final DataSourceHttpApi httpApi;
    /**
     * The last page that loaded; it changes only on success, so a failed load-more asks for the
     * same page again.
     */
    private int pageIndex = 1;

    public AlbumListAdapter(BaseFragmentActivity activity, DownloadDao view) {
        this.activity = activity;
        this.view = view;
        this.httpApi = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        view.setPresenter(this);
    }

    @Override
    public void loadUsers(boolean isPullToRefresh) {
        // With pageIndex 3, a load-more asks for page 4 and a refresh for page 1; on success
        // pageIndex becomes that page.
        int page = isPullToRefresh ? 1 : pageIndex + 1;
        if (isPullToRefresh) {
            view.setLoading(true);
        }
        // Results are moved to the main thread before any view call.
        httpApi.queryStealthAccessUserList(page, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SpaceUser>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh ends the loading state and shows the network error; a
                        // failed load-more only reports the failure.
                        if (isPullToRefresh) {
                            view.setLoading(false);
                            view.showNetworkError(true);
                        } else {
                            view.onLoadFailed(false);
                        }
                    }

                    @Override
                    public void onNext(List<SpaceUser> users) {
                        pageIndex = page;
                        if (isPullToRefresh) {
                            view.setLoading(false);
                            view.showNetworkError(false);
                        }
                        view.onUsersLoaded(isPullToRefresh, users);
                    }
                });
    }

    @Override
    public void addUser() {
        LoginManager loginManager = activity.getServiceProvider(LoginManager.class);
        // With no logged-in user, nothing happens.
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            return;
        }
        if (!loginManager.queryUserInfo().isVip()) {
            // Non-VIPs are sent to buy VIP with their user id and the "msgPrivate" source.
            BuyVipActivity.launch(activity, loginManager.queryUserInfo().getUserId(), "msgPrivate");
        }
    }

    @Override
    public void removeUser(long userId) {
        httpApi.removeStealthAccessUser(String.valueOf(userId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed removal is reported through the same call as a failed
                        // load-more.
                        view.onLoadFailed(false);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        view.onUserRemoved(userId);
                    }
                });
    }
}
