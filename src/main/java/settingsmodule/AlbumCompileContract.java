/*
 * Drives the black list page through BlackListView: each request goes to DataSourceHttpApi, its
 * answer is moved to the main thread, and the view hears the loaded list, a removed user or a
 * network error. Both requests read the logged-in account id at call time, so a login change
 * between calls is picked up.
 */
package settingsmodule;

import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.BlackListRsp;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The black list presenter: the logged-in user's list by getSettingBlackList (user id, from index
 * 0, up to ROWS rows), a user taken off by getOperateBlacklistRsp (type 0 for "remove": a guess,
 * the tree names no operation types).
 */
public class AlbumCompileContract implements BlackListPresenter {

    private static final Logger log = Logger.create(AlbumCompileContract.class);
    private static final int ROWS = 100;
    private static final String TYPE_REMOVE = "0";

    private final BlackListView view;
    private final DataSourceHttpApi httpApi;
    private final LoginManager loginManager;

    public AlbumCompileContract(BlackListView view) {
        this.view = view;
        httpApi = VvServiceProviderFactory.get(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        loginManager = VvServiceProviderFactory.get(LoginManager.class);
    }

    @Override
    public void loadBlackList(boolean refresh) {
        // Only a first load turns the loading view on; this class never turns it off, so the
        // view's result and error callbacks have to.
        if (!refresh) {
            view.setLoading(true);
        }
        httpApi.getSettingBlackList(loginManager.getStringLoginAccountID(), 0, ROWS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<BlackListRsp>() {
                    @Override
                    public void call(BlackListRsp rsp) {
                        // The response is passed on as it came, with no success check, unlike
                        // removeUser.
                        view.onBlackListLoaded(rsp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("loadBlackList", e);
                        view.onNetworkError();
                    }
                });
    }

    @Override
    public void removeUser(SpaceUser user) {
        // Both ids are parsed from strings to long; a non-numeric id throws here, before any
        // request is sent.
        httpApi.getOperateBlacklistRsp(Long.parseLong(loginManager.getStringLoginAccountID()),
                Long.parseLong(user.getUserID()), TYPE_REMOVE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<RelationRsp>() {
                    @Override
                    public void call(RelationRsp rsp) {
                        // A response that is not a success ends with no callback at all: the view
                        // hears neither a removal nor an error.
                        if (rsp != null && rsp.isSuccess()) {
                            view.onUserRemoved(user);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures of either request reach the view only as
                        // onNetworkError.
                        log.error("removeUser", e);
                        view.onNetworkError();
                    }
                });
    }
}
