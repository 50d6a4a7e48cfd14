/*
 * Sends flowers from the just-listen page. sendFlower returns early when the inherited block check
 * refuses or no user is logged in. Otherwise it posts the request with the logged-in user's id as
 * sender and handles the reply on the main thread. Both reply paths drop the result when
 * checkAvidChanged reports that the work changed meanwhile, and otherwise tell the view success
 * and a count. onDestroy unsubscribes the request held in subscription, so no callback from it
 * reaches the view afterwards.
 */
package com.vv51.mvbox.justlisten.view;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.UserWorkBean;
import com.vv51.mvbox.repository.entities.http.SendFlowerRsp;

import flowercontract.FlowerPresenterContract;
import flowercontract.FlowerViewContract;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The flower presenter of the just-listen page: sends the chosen number of flowers from the
 * logged-in user to the work's owner, and tells the button the work's new flower count.
 */
public class FlowerPresenter extends BaseJustListenPresent implements FlowerPresenterContract {

    private final FlowerViewContract view;
    /**
     * Holds only the latest request's subscription, since each sendFlower replaces it.
     */
    private Subscription subscription;

    public FlowerPresenter(Context context, FlowerViewContract view) {
        super(context);
        this.view = view;
    }

    @Override
    public UserWorkBean getUserWork() {
        return userWork;
    }

    @Override
    public void setUserWork(UserWorkBean userWork) {
        this.userWork = userWork;
    }

    @Override
    public void sendFlower(int flowerCount) {
        if (isActionBlocked()) {
            return;
        }
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // A missing login manager is treated like a logged-out user: nothing is sent and the view
        // is not told.
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            return;
        }
        // The avid is captured now so the reply can be checked against the work that is current
        // when the reply arrives.
        final String avid = userWork.getAvidString();
        long fromId = loginManager.queryUserInfo().getUserId();
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        subscription = httpApi.sendFlowerRsp(fromId, userWork.getRealWorkOwnUserId(), avid, flowerCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SendFlowerRsp>() {
                    @Override
                    public void onNext(SendFlowerRsp rsp) {
                        if (checkAvidChanged(avid)) {
                            return;
                        }
                        // Only a result of 1 counts as success.
                        boolean success = rsp.getResult() == 1;
                        // The shown count is the work's stored amount plus the flowers just sent,
                        // and only on success. For example, 120 stored and 5 sent gives 125 on
                        // success and 120 otherwise. userWork's own amount is not changed here.
                        long amount = userWork.getFlowerAmount() + (success ? flowerCount : 0);
                        view.refreshLastFlowerSuccess(success, amount);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(e, "listen send flower " + avid);
                        if (checkAvidChanged(avid)) {
                            return;
                        }
                        // A network error reports failure with the unchanged count, the same as a
                        // result other than 1.
                        view.refreshLastFlowerSuccess(false, userWork.getFlowerAmount());
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
            // Cleared so that a second onDestroy does nothing.
            subscription = null;
        }
    }
}
