/*
 * Fetches the group's report reasons when started and hands the reply to the view on the main
 * thread. setGroupId must come first, or the request goes out for group 0.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/** The reasons a group chat can be reported for, asked of the server for the group. */
public class GroupChatReportPresenter implements ReportPresenter {

    private final Logger logger = Logger.create(getClass());
    private final ReportGroupChatView view;
    private long groupId;

    public GroupChatReportPresenter(ReportGroupChatView view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void start() {
        // A failed request is only logged; the view is not told, so it keeps whatever it showed
        // before.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getReportGroupChatListRsp(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showReportList, e -> logger.error(Logger.getStackTrace(e)));
    }
}
