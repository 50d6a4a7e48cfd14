package com.vv51.mvbox.vvlive.myguard;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads pages of 20 guards (the page the activity counts as full) from DataSourceHttpApi's
 * my-live-guard list; pages are counted from 1 (a guess: the server's first page is not in the
 * tree).
 */
public class GuardPresenterImpl implements GuardPresenter {
    private static final int PAGE_SIZE = 20;
    private final BaseFragmentActivity activity;
    private final MyLiveGuardView view;
    private int pageNow = 1;

    public GuardPresenterImpl(BaseFragmentActivity activity, MyLiveGuardView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadGuardList(boolean refresh, boolean showLoading) {
        if (showLoading) {
            view.showLoading18(true);
        }
        int page = refresh ? 1 : pageNow + 1;
        activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getMyLiveGuardList(page, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(person -> {
                    pageNow = page;
                    view.showGuardList(refresh, person);
                }, e -> view.showServerError(true));
    }
}
