/*
 * Drives the profit page. start fetches the note count and balance and pushes them into the
 * activity. receiveProfit sends a receive tap either to the not-VIP dialog or to the real-name
 * check. destroy cancels any request still running. The only state is the current subscription,
 * which start replaces and destroy clears.
 */
package com.vv51.mvbox.profit;

import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.profit.receive.ReceiveProfitActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.NoteAndAmountRsp;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows the user's notes and balance from the server; receiving the profit is for VIPs (others are
 * asked to buy VIP first) and goes through the real-name check of the receive page.
 */
public class MyProfitPresenterImpl implements MyProfitPresenter {
    private final MyProfitActivity activity;
    private Subscription subscription;

    public MyProfitPresenterImpl(MyProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        // Cancels any earlier request first, so calling start again never leaves two replies
        // writing to the page.
        destroy();
        subscription = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getNoteAndAmount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NoteAndAmountRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go straight to the activity; the note count and balance keep
                        // whatever they showed before.
                        activity.onError(e);
                    }

                    @Override
                    public void onNext(NoteAndAmountRsp rsp) {
                        activity.setNoteCount(rsp.getNote());
                        activity.setBalance(rsp.getAmount());
                    }
                });
    }

    @Override
    public void receiveProfit() {
        LoginManager loginManager = activity.getServiceProvider(LoginManager.class);
        // Only a logged-in user without VIP sees the dialog. With no login manager or no user
        // logged in, the code falls through to the real-name check.
        if (loginManager != null && loginManager.hasAnyUserLogin() && !loginManager.queryUserInfo().isVip()) {
            activity.showNotVipDialog();
        } else {
            ReceiveProfitActivity.checkRealNameAuth(activity);
        }
        // Runs on both branches and turns the receive button back on.
        activity.setReceiveProfitEnabled(true);
    }

    @Override
    public void destroy() {
        // The null check lets destroy run when nothing is pending, or twice in a row. Clearing the
        // field keeps later calls from unsubscribing again.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
