/*
 * Groups the MVP interfaces for the expression input box: a text input view, its presenter, and an
 * expression panel view. Both view interfaces also implement java.util.Observer, which pairs with
 * the presenter's notifyObservers taking an ExprInputBoxEvent. Text and hint access is declared on
 * both the input view and the presenter, each with a String and a Spanned hint overload.
 */
package com.vv51.mvbox.selfview.inputbox;

import android.text.Editable;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import java.util.Observer;

import mvp.ExpressionPresenterView;
import mvp.OpenGroupPresenterContract;

public interface ExprInputBoxContract {
    interface IInputBoxView extends ExpressionPresenterView<IInputBoxPresenter>, Observer {
        @Override
        void setPresenter(IInputBoxPresenter presenter);

        Editable getText();

        void setHint(String hint);

        void setHint(Spanned hint);

        ViewGroup getTopView();

        View getShowInputView();

        void closeAll();

        void setText(String text);
    }

    /**
     * Extends OpenGroupPresenterContract and adds focus, click, expression-clearing and text
     * methods, which both view interfaces use through setPresenter.
     */
    interface IInputBoxPresenter extends OpenGroupPresenterContract {
        /**
         * view跟Presenter建立联系的方法
         */
        @Override
        void start();

        void onWindowFocusChange(boolean hasWindowFocus);

        void onFocusChange(boolean isFocus);

        void clickExpression();

        void clickInput();

        /**
         * 清空选择的表情
         */
        void clearSelectExpression();

        /**
         * Takes an ExprInputBoxEvent, which is meant to reach the Observer-implementing views.
         */
        void notifyObservers(ExprInputBoxEvent event);

        Editable getText();

        void setText(String text);

        void setHint(String hint);

        void setHint(Spanned hint);
    }

    /**
     * Expression panel counterpart of IInputBoxView. It shares the presenter type and receives
     * keyboard height changes through changeExpressionHeight.
     */
    interface IInputBoxExprView extends ExpressionPresenterView<IInputBoxPresenter>, Observer {
        @Override
        void setPresenter(IInputBoxPresenter presenter);

        void changeExpressionHeight(int keyboardHeight);

        ViewGroup getInputView();

        void clearSelectExpression();
    }
}
