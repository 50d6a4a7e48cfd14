/*
 * Pairs the one-click phone verification view with its presenter: the presenter sends a phone
 * number and token for verification, and the view is told of success or failure.
 */
package com.vv51.mvbox.vvbase.mobileVerification;

import android.content.Context;

import mvp.ExpressionPresenterView;
import mvp.OpenGroupPresenterContract;

public class AlicomPhoneContract {

    public interface IView extends ExpressionPresenterView<IPresenter> {

        Context getActivity();

        void onAuthenSuccess();

        void onAuthenFail();

        @Override
        void setPresenter(IPresenter presenter);
    }

    public interface IPresenter extends OpenGroupPresenterContract {

        @Override
        void start();


        void startVerificationAuthen(String phoneNumber, String aliToken);
    }
}
