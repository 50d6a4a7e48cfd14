/*
 * A single shared instance makes one space-info request per call and reports the result or the
 * error to the caller's callback. The request goes through the app's service factory, then the
 * repository service, then the HTTP data source. Because of observeOn, both callbacks run on the
 * main thread.
 */
package com.vv51.mvbox.my.newspace.workboard;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.service.ServiceFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The work board page's space user fetcher: one user's space info (DataSourceHttpApi.getSpaceUserInfo,
 * asked as the logged-in user, or as that user when nobody is logged in), answered on the main thread.
 */
public class AnonymousRelationshipTable {

    public interface UserInfoCallback {
        void onSuccess(SpaceUser spaceUser);

        void onError(Throwable t);
    }

    /**
     * Created eagerly when the class loads. The class has no fields besides this one, so calls
     * share no request state.
     */
    private static final AnonymousRelationshipTable INSTANCE = new AnonymousRelationshipTable();

    public static AnonymousRelationshipTable getInstance() {
        return INSTANCE;
    }

    public void getSpaceUserInfo(long userId, UserInfoCallback callback) {
        ServiceFactory services = VVApplication.getApplicationLike().getServiceFactory();
        // A null or empty login id falls back to the target id. For userId 42 with nobody logged
        // in, both arguments are "42".
        String loginId = services.getServiceProvider(LoginManager.class).getStringLoginAccountID();
        String target = String.valueOf(userId);
        services.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getSpaceUserInfo(loginId == null || loginId.isEmpty() ? target : loginId, target)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SpaceUser>() {
                    // Completion adds nothing, because the single result already went out through
                    // onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(SpaceUser spaceUser) {
                        callback.onSuccess(spaceUser);
                    }
                });
    }
}
