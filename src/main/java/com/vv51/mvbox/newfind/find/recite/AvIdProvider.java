/*
 * Fetches the recite tabs through the repository's HTTP data source, moves delivery onto the
 * Android main thread, and passes either the tab list or a failure to the CareGroupTable view.
 * Both results are dropped once the activity is finishing.
 */
package com.vv51.mvbox.newfind.find.recite;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.ReciteTabListRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;

/** The recite page's presenter: its tabs from getReciteTabList, told to the page on the main thread. */
public class AvIdProvider implements AnonymousRelationshipTable {

    private final BaseFragmentActivity activity;
    private final CareGroupTable view;

    public AvIdProvider(BaseFragmentActivity activity, CareGroupTable view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadTabList() {
        // The data source is looked up on each load rather than kept.
        DataSourceHttpApi api = activity.getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
        api.getReciteTabList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ReciteTabListRsp>() {
                    @Override
                    public void call(ReciteTabListRsp rsp) {
                        // A response arriving after the user leaves would otherwise reach a page
                        // that is being torn down.
                        if (!activity.isFinishing()) {
                            // The result list is passed as it came, so a null result reaches the
                            // view as null.
                            view.onTabListLoaded(rsp.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!activity.isFinishing()) {
                            view.onLoadFailed();
                        }
                    }
                });
    }
}
