/*
 * Fetches the reasons a private chat can be reported for from the HTTP data source when start is
 * called, and hands the list to the view on the main thread. The constructor registers this
 * presenter with the view, so the view holds it before start runs.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/** The reasons a private chat can be reported for, asked of the server. */
public class PrivateChatReportPresenter implements ReportPresenter {

    private final Logger logger = Logger.create(getClass());
    private final ReportGroupChatView view;

    public PrivateChatReportPresenter(ReportGroupChatView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // A failed request is only logged, so the view is not told and its list stays as it was.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getReportPrivateChatListRsp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showReportList, e -> logger.error(Logger.getStackTrace(e)));
    }
}
