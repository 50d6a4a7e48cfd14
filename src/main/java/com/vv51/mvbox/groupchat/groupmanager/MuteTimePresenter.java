/*
 * Fetches the mute durations once from the server and hands them to the MuteTimeListener on the
 * main thread. It reaches the repository through the application's service factory, so it needs no
 * activity.
 */
package com.vv51.mvbox.groupchat.groupmanager;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.util.ArrayList;

import logging.Logger;
import mutetime.MuteTimeListener;
import rx.android.schedulers.AndroidSchedulers;

/** The mute durations the server offers (getMuteTimeSetting), handed to the screen. */
public class MuteTimePresenter {

    private final Logger log = Logger.create(getClass());
    private final MuteTimeListener view;

    public MuteTimePresenter(MuteTimeListener view) {
        this.view = view;
    }

    public void start() {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).getMuteTimeSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> view.showMuteTimes(rsp == null || rsp.result == null ? new ArrayList<>() : rsp.result),
                        e -> log.error(Logger.getStackTrace(e)));
    }
}
