/*
 * Pairs the follow button view with its presenter: the view takes results through followSuccess()
 * and updateView(), and the presenter takes requests through followUser() and
 * setAttentionUserId().
 */
package com.vv51.mvbox.selfview.attentionbutton;

import mvp.OpenGroupPresenterContract;
import mvp.ExpressionPresenterView;

public interface IAttentionButtonContract {
    interface IView extends ExpressionPresenterView<IAttentionButtonContract.IPresenter> {
        /**
         * 关注成功
         */
        void followSuccess(int relation);

        void updateView();
    }

    interface IPresenter extends OpenGroupPresenterContract {
        void followUser();

        void setAttentionUserId(long userId);

        @Override
        void start();
    }
}
