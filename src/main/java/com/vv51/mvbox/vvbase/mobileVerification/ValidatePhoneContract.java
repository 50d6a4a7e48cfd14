/*
 * Declares the view and presenter for manual phone verification by code. The presenter requests a
 * code for a number, checks a number and code pair, resets its state and reports whether
 * verification succeeded. The view exposes the countdown, enabling and highlighting of the code
 * field and the auth button, the error screens, and the success and verify-page steps it is told
 * to show.
 */
package com.vv51.mvbox.vvbase.mobileVerification;

import android.content.Context;

import mvp.ExpressionPresenterView;
import mvp.OpenGroupPresenterContract;

public class ValidatePhoneContract {


    public interface IView extends ExpressionPresenterView<IPresenter> {

        @Override
        void setPresenter(IPresenter presenter);

        void startCountdown();

        void resetGetVerificationCode();

        void disableEditMobileCode();

        void enableEditMobileCode();

        void setDescribe(String describe);

        void setCode(String code);

        void disableAuth();

        void enableAuth();

        void disableValidationCodeHighlight();

        void enableValidationCodeHighlight();

        void requestFocusForValidationCode();

        void startAuthentication();

        void resetAuthenticationView();

        /**
         * 验证码错误
         */
        void showErrorVerificationCodeUI();

        void showErrorVerificationCodeTooMush();

        /**
         * 手机号码格式不对
         */
        void showErrorPhoneNumUI();

        void successAuthentication();

        void startVerifyActivity(String stealType, int destId);

        Context getActivity();
    }

    public interface IPresenter extends OpenGroupPresenterContract {

        void getVerificationCode(String mobile);

        void authentication(String mobile, String code);

        void resetVerificationState();

        void setIsEnableGetVerification(boolean isEnableGetVerification);

        boolean isSuccess();

        @Override
        void start();
    }
}
