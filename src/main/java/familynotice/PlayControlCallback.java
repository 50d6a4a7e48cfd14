package familynotice;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Saves the notice through `updateFamily` (family, user, then the notice in the description slot of
 * the request: a guess from the request's parameter names); as the name editor, success is retCode
 * 1000 with result 1, anything else closes with the error result.
 */
public class PlayControlCallback implements CareGroupTable {
    private final Logger logger = Logger.create(getClass());
    private final BaseFragmentActivity activity;
    private final ContactTable view;

    public PlayControlCallback(BaseFragmentActivity activity, ContactTable view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void updateNotice(long familyId, String notice) {
        LoginManager loginManager = activity.getServiceProvider(LoginManager.class);
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            logger.error("user not login");
            view.finishWithError();
            return;
        }
        long userId = loginManager.queryUserInfo().getUserId();
        view.showProgress(true);
        activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .updateFamily(familyId, userId, null, notice, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.getRetCode() == 1000 && rsp.getResult() == 1) {
                        view.finishWithNotice();
                    } else {
                        view.finishWithError();
                    }
                }, e -> {
                    logger.error(e, "updateNotice");
                    view.finishWithError();
                });
    }
}
