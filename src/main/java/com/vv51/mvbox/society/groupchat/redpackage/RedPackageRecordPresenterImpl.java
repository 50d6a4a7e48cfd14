/*
 * Keeps the paging state of the red packet record screen and runs at most one HTTP request at a
 * time. The record type picks the request: 1 queries sent packets, and any other value queries
 * received ones. A received query passes 1 for system packets and 0 otherwise. Each answer reaches
 * the view on the main thread. The page number only moves forward after a successful answer, so a
 * failed load-more asks for the same page again.
 */
package com.vv51.mvbox.society.groupchat.redpackage;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Pages through the red packets the user sent or received (ordinary or system ones) in a chosen
 * year and month (month 0: the whole year), 30 a page, one load at a time.
 */
public class RedPackageRecordPresenterImpl implements RedPackageRecordPresenter {

    private static final int PAGE_SIZE = 30;

    private final Logger logger = Logger.create(RedPackageRecordPresenterImpl.class);
    private final BaseFragmentActivity activity;
    private final RedPackageRecordView view;
    private final DataSourceHttpApi api;
    private int redPackageType;
    /**
     * Starts at 2, so the received records load if no other type has been set yet.
     */
    private int recordType = 2;
    private int year;
    private int month;
    /**
     * Last page loaded successfully. It is 0 until then, so a load-more before any success asks
     * for page 1.
     */
    private int page;
    /**
     * Set while a request is in flight. Each success and error path clears it before calling the
     * view.
     */
    private boolean loading;

    public RedPackageRecordPresenterImpl(BaseFragmentActivity activity, RedPackageRecordView view) {
        this.activity = activity;
        this.view = view;
        this.api = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void setRedPackageType(int redPackageType) {
        this.redPackageType = redPackageType;
    }

    @Override
    public void setRecordType(int recordType) {
        this.recordType = recordType;
        // The view is reset for the new type before the refresh starts.
        view.refreshTitleAndList();
        loadRecords(true);
    }

    @Override
    public void loadUserInfo() {
        UserInfo info = activity.getServiceProvider(LoginManager.class).queryUserInfo();
        if (info != null) {
            view.onUserInfoLoaded(info.getPhoto1(), info.getNickName());
        }
    }

    @Override
    public void initYearMonth(int year, int month) {
        this.year = year;
        // Only stores the values; changeYearMonth is the method that also reloads.
        this.month = month;
    }

    @Override
    public void changeYearMonth(int year, int month) {
        initYearMonth(year, month);
        loadRecords(true);
    }

    @Override
    public void loadRecords(boolean isRefresh) {
        // A call made while a request runs is ignored, not queued.
        if (loading) {
            return;
        }
        loading = true;
        view.showLoading10(true);
        // A refresh always asks for page 1. Otherwise it asks for the page after the last success;
        // for example, page 3 gives 4.
        int nextPage = isRefresh ? 1 : page + 1;
        if (recordType == 1) {
            api.querySendRedPackageRecordInGroupRsp(year, month, nextPage, PAGE_SIZE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rsp -> {
                        loading = false;
                        // Success needs both the success flag and a result. On failure the page
                        // stays, and the error call follows the loaded call.
                        boolean success = rsp.isSuccess() && rsp.getResult() != null;
                        if (success) {
                            page = nextPage;
                        }
                        view.onSendRecordsLoaded(success, isRefresh, rsp);
                        if (!success) {
                            view.onSendRecordError(rsp);
                        }
                    }, error -> {
                        loading = false;
                        logger.error("getSendRedpacketHistroy failed " + error);
                        // After a thrown error, the view gets null as the response in both calls.
                        view.onSendRecordsLoaded(false, isRefresh, null);
                        view.onSendRecordError(null);
                    });
        } else {
            // Any type other than 1 is sent as 0.
            api.queryReceiveRedPackageRecordInGroupRsp(redPackageType == 1 ? 1 : 0, year, month, nextPage, PAGE_SIZE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rsp -> {
                        loading = false;
                        boolean success = rsp.isSuccess() && rsp.getResult() != null;
                        if (success) {
                            page = nextPage;
                        }
                        view.onReceiveRecordsLoaded(success, isRefresh, rsp);
                        if (!success) {
                            view.onReceiveRecordError(rsp);
                        }
                    }, error -> {
                        loading = false;
                        logger.error("getReceiveRedpacketHistroy failed " + error);
                        view.onReceiveRecordsLoaded(false, isRefresh, null);
                        view.onReceiveRecordError(null);
                    });
        }
    }

    @Override
    public int getYear() {
        return year;
    }

    @Override
    public int getMonth() {
        return month;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
