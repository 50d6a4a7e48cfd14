/*
 * Presents the privacy settings page: the constructor registers itself with the view, start and
 * refresh both fetch the limit-look counts, and the open methods start the stealth access and
 * black list activities from the given activity. Counts reach the view on the main thread only for
 * a successful response; a failed response or a request error leaves the shown counts as they
 * were, and an error is only logged.
 */
package settingsmodule;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.QueryUserLookStatRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.settings.PrivateBlackListActivity;
import com.vv51.mvbox.settings.SettingsStealthAccessActivity;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the limit-look counts by getQueryUserLookStat and opens the stealth access and black list
 * pages.
 */
public class SettingsPrivacyPresenterImpl implements SettingsPrivacyPresenter {

    private static final Logger log = Logger.create(SettingsPrivacyPresenterImpl.class);

    private final BaseFragmentActivity activity;
    private final SettingsPrivacyView view;
    private final DataSourceHttpApi httpApi;

    public SettingsPrivacyPresenterImpl(BaseFragmentActivity activity, SettingsPrivacyView view) {
        this.activity = activity;
        this.view = view;
        httpApi = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // The view gets the presenter during construction, so it can call back before start runs.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        refresh();
    }

    @Override
    public void refresh() {
        httpApi.getQueryUserLookStat()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<QueryUserLookStatRsp>() {
                    @Override
                    public void call(QueryUserLookStatRsp rsp) {
                        // A null or unsuccessful response is dropped silently, unlike a request
                        // error, which is logged.
                        if (rsp != null && rsp.isSuccess()) {
                            view.showUserLookStat(rsp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("getQueryUserLookStat", e);
                    }
                });
    }

    /** The tree has no private gift page: the tap is only logged. */
    @Override
    public void openPrivateGift() {
        log.info("openPrivateGift: no private gift page");
    }

    @Override
    public void openStealthAccess() {
        SettingsStealthAccessActivity.start(activity);
    }

    @Override
    public void openBlackList() {
        PrivateBlackListActivity.start(activity);
    }
}
