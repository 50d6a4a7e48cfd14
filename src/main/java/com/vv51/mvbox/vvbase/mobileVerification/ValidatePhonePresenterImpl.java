/*
 * Presenter for a phone-binding screen: it asks the server to send a verification code to a
 * number, then submits the number and code to bind the phone to the logged-in account.
 * getVerificationCode moves to GET_VERIFICATION and calls sendCode; authentication moves to
 * VERIFYING and calls bindPhone. Both responses are observed on the Android main thread and
 * handled by dealGetVerificationResponse and dealGetVerifyCodeRsp. Failure return codes become
 * toasts through two SparseArrays built in the constructor, except that 1028 with a verify type
 * opens a separate verification activity. The screen's phase is held in verificationState, which
 * only the updateViewBy* helpers write, each together with the matching view update.
 */
package com.vv51.mvbox.vvbase.mobileVerification;

import android.text.TextUtils;
import android.util.SparseArray;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.master.proto.rsp.SendMessageRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.SubmitPhoneNumRsp;

import logging.Logger;

import statistics.EventTracker;

import rx.android.schedulers.AndroidSchedulers;

public class ValidatePhonePresenterImpl implements ValidatePhoneContract.IPresenter {
    private SparseArray<String> mGetVerifyCodeErrorToastMap;
    private SparseArray<String> mVerificationErrorCodeToastMap;
    private String mVerifyCode;
    private ValidatePhoneContract.IView view;
    private Logger log = Logger.getLogger(getClass());
    private boolean isEnableGetVerification = false;
    private VerificationState verificationState = VerificationState.IDLE;

    /**
     * setUpMVP must run first: getString returns an empty string while view is null, so building
     * the toast maps earlier would store empty messages.
     */
    ValidatePhonePresenterImpl(ValidatePhoneContract.IView view) {
        setUpMVP(view);
        initVerificationErrorToast();
        initValidatePhoneNumErrorToast();
    }

    /**
     * 提交手机号和验证码进行手机验证
     */
    @Override
    public void authentication(String phoneNum, String verifyCode) {
        // Only an in-flight request blocks a new one; IDLE, GET_VERIFICATION, VERIFYING_ERROR and
        // SUCCESS all let a fresh bindPhone call through.
        if (verificationState == VerificationState.VERIFYING) {
            return;
        }
        log.info("authentication phoneNum " + phoneNum);

        updateViewByVerifying();

        authenticationByNet(phoneNum, verifyCode);
    }

    /**
     * 获取验证码
     */
    @Override
    public void getVerificationCode(String mobileCode) {

        log.info("getVerificationCode mobileCode " + mobileCode);
        // Cleared before the eligibility check, so a code kept from an earlier send is dropped
        // even when this call is refused.
        mVerifyCode = "";
        // Needs fetching enabled, a non-empty number and state IDLE, so a second tap during the
        // countdown (state GET_VERIFICATION) is ignored.
        if (!judgeCanFetchVerificationCode(mobileCode)) {
            log.error("getVerificationCode, disable get Verification!, " + mobileCode);
            return;
        }

        log.debug("getVerificationCode, " + mobileCode);
        updateViewByGetVerification();

        getVerificationCodeByNet(mobileCode);
    }

    /**
     * 提交手机号，验证结果返回后处理操作
     */
    private void dealGetVerifyCodeRsp(SubmitPhoneNumRsp submitPhoneNumRsp) {

        // Reported before branching; a null response is not reported.
        reportVerifyResult(submitPhoneNumRsp);

        // Return code 1000 is success. On failure the state passes through VERIFYING_ERROR and
        // straight back to IDLE, so the view resets both the auth controls and the get-code
        // control. A null response takes this branch but gets no toast.
        if (submitPhoneNumRsp != null && submitPhoneNumRsp.getRetCode() == 1000) {
            bindUserPhoneLogin();

            updateViewByVerifySuccess();
        } else {
            updateViewByVerifyError();

            resetVerificationState();

            dealGetVerifyCodeError(submitPhoneNumRsp);
        }
    }

    @Override
    public boolean isSuccess() {
        return verificationState == VerificationState.SUCCESS;
    }

    @Override
    public void start() {
        // Prefills the description field with whatever text is on the clipboard when the screen
        // starts.
        view.setDescribe(ClipboardHelper.getClipText());
    }

    @Override
    public void resetVerificationState() {

        updateViewByVerifyIdle();
    }

    @Override
    public void setIsEnableGetVerification(boolean isEnableGetVerification) {
        // Unchanged values return early, so highlight calls fire only on a real transition.
        if (this.isEnableGetVerification == isEnableGetVerification) {
            return;
        }
        this.isEnableGetVerification = isEnableGetVerification;

        if (isEnableGetVerification) {
            view.enableValidationCodeHighlight();
        } else {
            view.disableValidationCodeHighlight();
        }
    }

    /**
     * 手机验证失败后，弹窗提示
     */
    private void dealGetVerifyCodeError(SubmitPhoneNumRsp submitPhoneNumRsp) {
        if (submitPhoneNumRsp == null) {
            return;
        }

        // The bind path passes request code 32 and the send-code path passes 31, so the two
        // activity launches carry distinct codes.
        if(!dealIdentifyCodeError(submitPhoneNumRsp.getRetCode(), submitPhoneNumRsp.getVerifyType(), 32)) {
            toastMsgByVerifyPhoneErrorCode(submitPhoneNumRsp);
        }

        // Field error marks are applied whether a toast or the verify activity was shown.
        updateViewByVerifyPhoneErrorCode(submitPhoneNumRsp);
    }

    private void dealGetVerificationErrorCode(SendMessageRsp gVerificationRsp) {

        if (gVerificationRsp == null) {
            return;
        }
        if(!dealIdentifyCodeError(gVerificationRsp.getRetCode(), gVerificationRsp.getVerifyType(), 31)) {
            toastMsgByVerifyErrorCode(gVerificationRsp);
        }
        updateViewByVerifyErrorCode(gVerificationRsp);

        // Runs after the error toast, so for 1013 the user sees the already-bound message and the
        // screen then jumps to SUCCESS, overriding the IDLE state set just before.
        updateAccountBindPhone(gVerificationRsp);
    }

    /**
     * 登陆用户手机绑定成功处理操作
     */
    private void bindUserPhoneLogin() {
        // Returns quietly when the service factory, login manager or user info is absent;
        // otherwise it sets isBindPhone to 1 on the object queryUserInfo returns.
        if(VVApplication.getApplicationLike().getServiceFactory() == null) {
            return;
        }
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        if (loginManager == null || loginManager.queryUserInfo() == null) {
            return;
        }

        loginManager.queryUserInfo().isBindPhone = 1;
    }

    /**
     * 网络获取验证码结果处理
     */
    private void dealGetVerificationResponse(SendMessageRsp rsp) {
        log.debug("SendMessageRsp: phoneNum: " + rsp.getPhoneNum() + " code: " + rsp.getCode());

        // On success the state stays GET_VERIFICATION, so more fetches are refused until something
        // resets it. On failure it returns to IDLE first, re-enabling the get-code control, and
        // then handles the error.
        if (rsp.getRetCode() == 1000) { //发送验证码成功
            mVerifyCode = rsp.getVerifyCode();
            view.requestFocusForValidationCode();
        } else {
            updateViewByVerifyIdle();

            dealGetVerificationErrorCode(rsp);
        }
    }

    private boolean dealIdentifyCodeError(int retCode, String verifyType, int requestCode){
        // Only 1028 with a non-empty verifyType launches the extra verification and suppresses the
        // toast; 1028 with an empty type falls through to the toast maps.
        if (retCode == 1028 && !TextUtils.isEmpty(verifyType)) {
            //启动验证界面activity
            view.startVerifyActivity(verifyType, requestCode);
            return true;
        }
        return false;
    }

    private boolean judgeCanFetchVerificationCode(String phoneNum) {
        return isEnableGetVerification && !StringUtils.isEmpty(phoneNum)
                && verificationState == VerificationState.IDLE;
    }

    /**
     * 验证手机号和验证码
     */
    private void authenticationByNet(String phoneNum, String verifyCode) {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);

        String userAccountId = "";
        // With no logged-in user the account id stays empty, no request is sent and the state goes
        // to VERIFYING_ERROR with no toast.
        if (loginManager != null && loginManager.hasAnyUserLogin()) {
            userAccountId = loginManager.getStringLoginAccountID();
        }

        if (!TextUtils.isEmpty(userAccountId)) {
            // A transport error leaves the state at VERIFYING_ERROR, unlike a server-side failure,
            // which resets to IDLE, and shows the no-network toast.
            getHttpApi().bindPhone(phoneNum, verifyCode, userAccountId).observeOn(AndroidSchedulers.mainThread()).subscribe(this::dealGetVerifyCodeRsp, e -> {
                updateViewByVerifyError();

                log.error(Logger.getStackTrace(e));
                ToastUtil2.show(getString(R.string.no_net));
            });
        } else {
            updateViewByVerifyError();
        }
    }

    /**
     * 通过网络获取验证码
     */
    private void getVerificationCodeByNet(String phoneNum) {
        HttpApi httpApi = getHttpApi();

        // A transport error returns to IDLE so the user can retry at once.
        httpApi.sendCode(phoneNum).observeOn(AndroidSchedulers.mainThread()).subscribe(this::dealGetVerificationResponse, e -> {
            log.error(Logger.getStackTrace(e));

            updateViewByVerifyIdle();

            ToastUtil2.show(getString(R.string.no_net));
        });
    }

    private void initVerificationErrorToast(){
        // Toasts for send-code failures. Several codes share a message: 1028, 10006, 10009 and
        // 10010 all map to the too-many-requests string. Unlisted codes fall back to do_false.
        mVerificationErrorCodeToastMap = new SparseArray<>();
        mVerificationErrorCodeToastMap.put(1037, getString(R.string.verify_phone_error));
        mVerificationErrorCodeToastMap.put(1013, getString(R.string.account_has_be_binded));
        mVerificationErrorCodeToastMap.put(1001, getString(R.string.verify_mobile_false));
        mVerificationErrorCodeToastMap.put(1005, getString(R.string.verify_mobile_false));
        mVerificationErrorCodeToastMap.put(1028, getString(R.string.get_verify_code_too_mush));
        mVerificationErrorCodeToastMap.put(10004, getString(R.string.verify_mobile_times_limits));
        mVerificationErrorCodeToastMap.put(10011, getString(R.string.do_false));
        mVerificationErrorCodeToastMap.put(10007, getString(R.string.get_verify_code_false));
        mVerificationErrorCodeToastMap.put(10006, getString(R.string.get_verify_code_too_mush));
        mVerificationErrorCodeToastMap.put(1008, getString(R.string.retCode_1008));
        mVerificationErrorCodeToastMap.put(1254, getString(R.string.retCode_1254));
        mVerificationErrorCodeToastMap.put(10009, getString(R.string.get_verify_code_too_mush));
        mVerificationErrorCodeToastMap.put(10010, getString(R.string.get_verify_code_too_mush));
    }

    private void initValidatePhoneNumErrorToast(){
        // Toasts for bind failures; here 1028 maps to verify_mobile_times_limits_n rather than the
        // send-code path's string.
        mGetVerifyCodeErrorToastMap = new SparseArray<>();
        mGetVerifyCodeErrorToastMap.put(1030, getString(R.string.verify_error));
        mGetVerifyCodeErrorToastMap.put(1029, getString(R.string.verify_error));
        mGetVerifyCodeErrorToastMap.put(1005, getString(R.string.verify_mobile_false));
        mGetVerifyCodeErrorToastMap.put(1001, getString(R.string.verify_mobile_false));
        mGetVerifyCodeErrorToastMap.put(1028, getString(R.string.verify_mobile_times_limits_n));
        mGetVerifyCodeErrorToastMap.put(10004, getString(R.string.verify_mobile_times_limits));
        mGetVerifyCodeErrorToastMap.put(10002, getString(R.string.verify_mobile_false));
        mGetVerifyCodeErrorToastMap.put(10011, getString(R.string.do_false));

        mGetVerifyCodeErrorToastMap.put(10007, getString(R.string.get_verify_code_false));
        mGetVerifyCodeErrorToastMap.put(10006, getString(R.string.get_verify_code_too_mush));
        mGetVerifyCodeErrorToastMap.put(10009, getString(R.string.get_verify_code_too_mush));
        mGetVerifyCodeErrorToastMap.put(10010, getString(R.string.get_verify_code_too_mush));
    }

    private HttpApi getHttpApi() {
        // Resolved again on every call through the view's activity, so it needs the view attached.
        return VVApplication.cast(view.getActivity())
                .getServiceFactory()
                .getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    private void setUpMVP(ValidatePhoneContract.IView view) {
        this.view = view;
        // The view gets a reference back to this presenter, so the two are wired both ways.
        view.setPresenter(this);
    }


    private static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        return mobiles.matches("^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$");
    }

    private void reportVerifyResult(SubmitPhoneNumRsp submitPhoneNumRsp) {
        if (submitPhoneNumRsp == null) {
            return;
        }

        boolean result = submitPhoneNumRsp.getRetCode() == 1000;

        // Success is reported as "0000", anything else as the numeric code, e.g. 1029 becomes
        // "1029".
        String statusCode = result ? "0000" : String.valueOf(submitPhoneNumRsp.getRetCode());

        EventTracker.phoneVerifyEvent().setResult(statusCode).report();
    }


    private String getString(int resId) {
        // With the view or its activity gone this yields "", which the toast helpers treat as
        // nothing to show.
        if (view == null || view.getActivity() == null) {
            return "";
        }

        return view.getActivity().getString(resId);
    }

    private void updateAccountBindPhone(SendMessageRsp gVerificationRsp) {
        if (gVerificationRsp.getRetCode() == 1013) {//(已经绑定过的用户)登录帐号已绑定过手机
            bindUserPhoneLogin();

            updateViewByVerifySuccess();
        }
    }

    private void toastMsgByVerifyErrorCode(SendMessageRsp gVerificationRsp) {
        String errorMsg;

        if (mVerificationErrorCodeToastMap != null) {

            // SparseArray.get returns null for an unknown key, e.g. 12345, which becomes do_false;
            // if that lookup also returns "" because the view is gone, no toast appears.
            errorMsg = mVerificationErrorCodeToastMap.get(gVerificationRsp.getRetCode());
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = getString(R.string.do_false);
            }

            log.error("dealGetVerificationErrorCode errorMsg = " + errorMsg);

            if (!StringUtils.isEmpty(errorMsg)) {
                ToastUtil2.show(errorMsg);
            }
        }
    }
    private void toastMsgByVerifyPhoneErrorCode(SubmitPhoneNumRsp submitPhoneNumRsp) {
        String errorMsg;
        if (mGetVerifyCodeErrorToastMap != null) {
            // Same lookup-then-fallback as the send-code toast, but with the bind-failure map.
            errorMsg = mGetVerifyCodeErrorToastMap.get(submitPhoneNumRsp.getRetCode());
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = getString(R.string.do_false);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil2.show(errorMsg);
            }
        }
    }

    private void updateViewByVerifyIdle() {
        // Makes the get-code control usable again and re-allows fetches.
        verificationState = VerificationState.IDLE;
        view.resetGetVerificationCode();
    }

    private void updateViewByVerifySuccess() {
        // SUCCESS is the only state isSuccess reports as true.
        verificationState = VerificationState.SUCCESS;
        view.successAuthentication();
    }

    private void updateViewByVerifying() {
        // Blocks further authentication calls until a response or error arrives.
        verificationState = VerificationState.VERIFYING;
        view.startAuthentication();
    }

    private void updateViewByVerifyError() {
        // Re-enables the auth control but does not reset to IDLE, so fetching a new code stays
        // blocked.
        verificationState = VerificationState.VERIFYING_ERROR;
        view.resetAuthenticationView();
        view.enableAuth();
    }

    private void updateViewByVerifyErrorCode(SendMessageRsp gVerificationRsp) {
        if (view == null) {
            return;
        }

        // 1037 marks the phone field and 10003 the code field; other codes change no field.
        if (gVerificationRsp.getRetCode() == 1037) {
            view.showErrorPhoneNumUI();
        } else if (gVerificationRsp.getRetCode() == 10003) {
            view.showErrorVerificationCodeUI();
        }
    }

    private void updateViewByVerifyPhoneErrorCode(SubmitPhoneNumRsp submitPhoneNumRsp) {
        if (view == null) {
            return;
        }

        // Both 1029 and 10003 mark the code field as wrong.
        if (submitPhoneNumRsp.getRetCode() == 1029 || submitPhoneNumRsp.getRetCode() == 10003) {
            view.showErrorVerificationCodeUI();
        }
    }

    private void updateViewByGetVerification() {

        // Holds off further fetches via judgeCanFetchVerificationCode while the countdown runs and
        // the number field is locked.
        verificationState = VerificationState.GET_VERIFICATION;

        view.disableEditMobileCode();

        view.startCountdown();
    }

    /**
     * Normal flow goes IDLE to GET_VERIFICATION, then VERIFYING, then SUCCESS, with
     * VERIFYING_ERROR or IDLE on failure.
     */
    private enum VerificationState {
        IDLE, GET_VERIFICATION, VERIFYING, VERIFYING_ERROR, SUCCESS
    }
}
