/*
 * Runs one-click phone binding for an AlicomPhoneContract view. It sends the number and token to
 * the HTTP API, observes the answer on the main thread and tells the view whether it worked. On
 * success it first marks the logged-in user as phone-bound, so the view can read that flag when it
 * finishes.
 */
package com.vv51.mvbox.vvbase.mobileVerification;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.AliOneBindRsp;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;

public class AlicomPhonePresenter implements AlicomPhoneContract.IPresenter {
    private Logger log = Logger.getLogger(getClass());

    private AlicomPhoneContract.IView mView;

    public AlicomPhonePresenter(AlicomPhoneContract.IView iView) {
        mView = iView;
    }

    @Override
    public void start() {

    }

    @Override
    public void startVerificationAuthen(String phoneNumber, String aliToken) {
        log.infoFormat("startVerificationAuthen mobile=%s", phoneNumber);
        // A failed request is treated like a rejected binding: the view is told it failed and the
        // stack trace is logged.
        getHttpApi().getOneClickBindResult(phoneNumber, aliToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (handleMobileResult(result)) {
                        notifyResult(true);
                    } else {
                        notifyResult(false);
                    }
                }, throwable -> {
                    notifyResult(false);
                    String strThrowable = Logger.getStackTraceString(throwable);
                    log.error(strThrowable);
                });
    }

    private void notifyResult(boolean isSuccess) {
        // The user flag is set before the view is notified, because the view checks that flag when
        // it reports the result.
        if (isSuccess) {
            bindUserPhoneLogin();
            mView.onAuthenSuccess();
        } else {
            mView.onAuthenFail();
        }
    }

    private boolean handleMobileResult(AliOneBindRsp aliOneBindRsp) {
        if (aliOneBindRsp == null) {
            return false;
        }
        // Only a result code of 1 counts as success; a null response or any other code is a
        // failure.
        return aliOneBindRsp.getResult() == 1;
    }

    private HttpApi getHttpApi(){
        return VVApplication.cast((mView.getActivity())).
                getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    private void bindUserPhoneLogin(){
        // Returns quietly when the service factory is not available, leaving the bind flag
        // unchanged.
        if(VVApplication.getApplicationLike().getServiceFactory() == null){
            return;
        }
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        if(loginManager != null && loginManager.queryUserInfo() != null){
            loginManager.queryUserInfo().isBindPhone = 1;
        }
    }
}
