/*
 * Declares the presenter and view roles for quick sending: the presenter only re-declares start,
 * while the view also acts as a java.util.Observer, resizes the expression area and exposes the
 * input box layout.
 */
package com.vv51.mvbox.selfview.inputbox.quickcomment;

import android.view.ViewGroup;

import mvp.ExpressionPresenterView;
import mvp.OpenGroupPresenterContract;

import java.util.Observer;

/**
 * @Description 快捷发送
 */
public interface QuickCommentContract {

    interface QuickCommentPresenter extends OpenGroupPresenterContract {
        @Override
        void start();
    }

    interface View extends ExpressionPresenterView, Observer {

        void changeExprHeight(int height);

        /**
         * 输入框的布局
         */
        ViewGroup getInputView();

        @Override
        void setPresenter(Object presenter);
    }

}
