/*
 * Fetches a user's contribution list with getWorkContributionPropsRsp and hands the reply, on the
 * main thread, to the CareGroupTable it was built with. Creating it registers it as that
 * fragment's presenter, so the fragment's own view creation triggers the first load.
 */
package com.vv51.mvbox.my.contributionlist;

import android.app.Activity;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.WorkContributionRsp;

import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** Loads a user's contribution list (the gifts given to the user) for the contribution fragment. */
public class ContactTable implements PlayControlCallback {

    private static final Logger log = Logger.create(ContactTable.class);

    private final CareGroupTable fragment;
    private final long userId;

    public ContactTable(Activity activity, CareGroupTable fragment, long userId) {
        this.fragment = fragment;
        this.userId = userId;
        fragment.setPresenter(this);
    }

    @Override
    public void loadContribution() {
        // A fresh request is made on each call; nothing is cached between loads.
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        httpApi.getWorkContributionPropsRsp(userId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkContributionRsp>() {
                    @Override
                    public void onNext(WorkContributionRsp rsp) {
                        // The reply is passed on as it is, null included.
                        fragment.showContribution(rsp);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error(e, "getWorkContributionPropsRsp");
                        // A failure reaches the fragment as null, which makes it show the network
                        // failure text.
                        fragment.showContribution(null);
                    }
                });
    }
}
