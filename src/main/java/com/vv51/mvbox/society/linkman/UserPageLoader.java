package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.AllAttentionPersonRsp;
import com.vv51.mvbox.module.SpaceUser;

import java.util.List;

import mj.PlayPermission;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Pages of a user list (another user's following or fans): each page starts after the users
 * already shown, PAGE_SIZE at a time (a guess); there is more while a page comes back full and the
 * total is not reached. An answer that is not a success is told as no data with its message.
 */
abstract class UserPageLoader {

    static final int PAGE_SIZE = 20;

    protected final String spaceUserId;
    private int loaded;
    private Subscription subscription;

    UserPageLoader(String spaceUserId) {
        this.spaceUserId = spaceUserId;
    }

    /** The request of a page: the logged-in user, the first row and the page's size. */
    protected abstract Observable<AllAttentionPersonRsp> request(DataSourceHttpApi api, String loginUserId, int beginIndex, int rows);

    protected abstract void showLoading(boolean loading);

    protected abstract void showOffline(boolean isFirstLoad);

    protected abstract void showNoData(String msg);

    protected abstract void showTotal(int total);

    protected abstract void showPage(boolean isFirstLoad, boolean withMoreData, AllAttentionPersonRsp rsp);

    protected abstract void showError(boolean isFirstLoad);

    final void load(boolean isFirstLoad, boolean showLoading) {
        if (!PlayPermission.check()) {
            showOffline(isFirstLoad);
            return;
        }
        VVApplication app = VVApplication.getApplicationLike();
        DataSourceHttpApi api = app.getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        LoginManager loginManager = app.getServiceFactory().getServiceProvider(LoginManager.class);
        String loginUserId = loginManager == null ? null : loginManager.getStringLoginAccountID();
        if (api == null) {
            showError(isFirstLoad);
            return;
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (showLoading) {
            showLoading(true);
        }
        int beginIndex = isFirstLoad ? 0 : loaded;
        subscription = request(api, loginUserId == null ? "" : loginUserId, beginIndex, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> onAnswer(isFirstLoad, beginIndex, rsp), error -> {
                    if (showLoading) {
                        showLoading(false);
                    }
                    showError(isFirstLoad);
                });
    }

    private void onAnswer(boolean isFirstLoad, int beginIndex, AllAttentionPersonRsp rsp) {
        if (rsp == null || !rsp.isSuccess()) {
            showNoData(rsp == null ? "" : rsp.getRetMsg());
            return;
        }
        List<SpaceUser> users = rsp.getSpaceUser();
        int count = users == null ? 0 : users.size();
        loaded = beginIndex + count;
        if (isFirstLoad) {
            showTotal(rsp.getTotal());
        }
        boolean withMoreData = count >= PAGE_SIZE && (rsp.getTotal() <= 0 || loaded < rsp.getTotal());
        showPage(isFirstLoad, withMoreData, rsp);
    }
}
