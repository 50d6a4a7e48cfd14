/*
 * Drives the send-red-packet screen. start has to run first, because it fetches the HTTP data
 * source that queryGroupInfo and sendRedPackage use. setGroupId has to set the group before either
 * request is made. Each answer is handled on the main thread. The remaining methods only open
 * screens: the record list, the help page, the recharge page and the exchange screen.
 */
package com.vv51.mvbox.society.groupchat.redpackage;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.profit.exchange.ExchangeActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends the red packet through `sendRedPackageInGroupRsp` (group, amount, number, type, text: the
 * order of the request's parameters); a success closes the screen, a short balance (1097, the
 * code the gift sends answer for too few yuebi: a guess for red packets) asks for the account to
 * offer recharge or exchange, any other answer shows its message.
 */
public class RedPackageSendPresenterImpl implements RedPackageSendPresenter {

    /**
     * Compared with the answer's retCode to choose the account query over the failure message.
     */
    private static final int RET_YUEBI_NOT_ENOUGH = 1097;

    private final Logger logger = Logger.create(getClass());
    private final BaseFragmentActivity activity;
    private final RedPackageSendView view;
    /**
     * Null until start() runs.
     */
    private DataSourceHttpApi api;
    /**
     * 0 until setGroupId is called.
     */
    private long groupId;

    public RedPackageSendPresenterImpl(BaseFragmentActivity activity, RedPackageSendView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void start() {
        api = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void queryGroupInfo() {
        api.getGroupInfo(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // A null answer or result leaves the member count as the view already has it.
                    if (rsp != null && rsp.result != null) {
                        view.setGroupMemberCount(rsp.result.memberCount);
                    }
                }, e -> logger.error(Logger.getStackTrace(e)));
    }

    @Override
    public void sendRedPackage(long amount, long count, int type, String remark) {
        // Shown before the request. Of the paths below, only a thrown error hides it again in this
        // class.
        view.showLoadingDialog(true);
        api.sendRedPackageInGroupRsp(groupId, amount, count, type, remark)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.isSuccess()) {
                        view.onSendSuccess();
                    } else if (rsp.getRetCode() == RET_YUEBI_NOT_ENOUGH) {
                        // The view is asked to check the account, not told the send failed.
                        view.queryAccountInfo();
                    } else {
                        view.onSendFailure(rsp);
                    }
                }, e -> {
                    logger.error(Logger.getStackTrace(e));
                    view.showLoadingDialog(false);
                });
    }

    @Override
    public void openRecord() {
        RedPackageRecordActivity.launch(activity, 1, 0);
    }

    @Override
    public void openHelpCenter() {
        WebPageActivity.openWebPageDefault(activity, ResourceUtil.getString(R.string.red_package_help_center),
                activity.getServiceProvider(Conf.class).getRedPackageHelpUrl());
    }

    @Override
    public void gotoRecharge() {
        // Opens the recharge url with an empty title and the flag set to true.
        WebPageActivity.openWebPageWithFlag(activity, activity.getServiceProvider(Conf.class).getRechargeUrl(), "", true);
    }

    @Override
    public void gotoExchange() {
        // Opens the exchange screen as a plain activity with no extras.
        activity.startActivity(new Intent(activity, ExchangeActivity.class));
    }
}
