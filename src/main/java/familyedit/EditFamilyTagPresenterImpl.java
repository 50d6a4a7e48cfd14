/*
 * Both requests go through the HTTP data source looked up from the activity at each call and
 * report back on the main thread; saving first checks for a logged-in user, shows loading, then
 * ends the screen with finishSaved or finishWithError.
 */
package familyedit;

import android.text.TextUtils;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Recommended tags from `getFamilyRecommendTagRsp`; a family's tags are saved through
 * `updateFamily` in its last (tag) slot, joined by commas (how two tags are sent is not in the
 * tree: a guess). As the name editor, success is retCode 1000 with result 1.
 */
public class EditFamilyTagPresenterImpl implements EditFamilyTagPresenter {
    private final Logger logger = Logger.create(getClass());
    private final BaseFragmentActivity activity;
    private final EditFamilyTagView view;

    public EditFamilyTagPresenterImpl(BaseFragmentActivity activity, EditFamilyTagView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    private DataSourceHttpApi api() {
        return activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void requestRecommendTags(int type) {
        api().getFamilyRecommendTagRsp(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tags -> {
                    // A null or empty list is dropped without telling the view.
                    if (tags != null && !tags.isEmpty()) {
                        view.showRecommendTags(tags);
                    }
                }, e -> logger.error(e, "requestRecommendTags"));
    }

    @Override
    public void saveFamilyTags(long familyId, List<String> tags) {
        LoginManager loginManager = activity.getServiceProvider(LoginManager.class);
        // Without a logged-in user the screen ends with the error result and no request is sent.
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            view.finishWithError();
            return;
        }
        view.showLoading2(true);
        // Besides the family and user ids, only the tag slot is filled; tags ["rock","pop"] are
        // sent as "rock,pop", and an empty list as an empty string.
        api().updateFamily(familyId, loginManager.queryUserInfo().getUserId(), null, null, null, null,
                        TextUtils.join(",", tags))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.getRetCode() == 1000 && rsp.getResult() == 1) {
                        view.finishSaved();
                    } else {
                        // A response that is null or misses either value ends the screen with the
                        // error result.
                        view.finishWithError();
                    }
                }, e -> {
                    // A request failure is logged and ends the screen the same way as a rejected
                    // response.
                    logger.error(e, "saveFamilyTags");
                    view.finishWithError();
                });
    }
}
