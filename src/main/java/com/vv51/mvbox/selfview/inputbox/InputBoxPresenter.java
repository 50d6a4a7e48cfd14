package com.vv51.mvbox.selfview.inputbox;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.text.Spanned;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import java.util.Observable;

/**
 * The expression input box's presenter: it hands itself to the input bar and the expression panel,
 * passes the box's events (ExprInputBoxEvent) on to both, and switches between the soft keyboard
 * and the panel with an InputBoxHeightController over the bar, the panel and the text field.
 */
public class InputBoxPresenter extends Observable implements ExprInputBoxContract.IInputBoxPresenter {

    private final Activity activity;
    private final Window window;
    private final ExprInputBoxContract.IInputBoxView inputView;
    private final ExprInputBoxContract.IInputBoxExprView exprView;
    private InputBoxHeightController heightController;

    public InputBoxPresenter(Context context, ExprInputBoxConfig config, InputBoxView inputView,
                             InputBoxExpressionView exprView) {
        // a box in the screen itself (no dialog) works against its activity's window
        this(activityOf(context), windowOf(activityOf(context)), config, inputView, exprView);
    }

    /** Expression only: the panel, with its expressions alone, is put in the box view here. */
    public InputBoxPresenter(Activity activity, Window window, ExprInputBoxConfig config, InputBoxView inputView,
                             ExprInputBoxView boxView, FragmentManager fragmentManager) {
        this(activity, window, config, inputView, new InputBoxExpressionView(fragmentManager, boxView));
    }

    /** Any input bar of the box (the plain one, the embody dialog's). */
    public InputBoxPresenter(Activity activity, Window window, ExprInputBoxConfig config,
                             ExprInputBoxContract.IInputBoxView inputView, InputBoxExpressionView exprView) {
        this.activity = activity;
        this.window = window;
        this.inputView = inputView;
        this.exprView = exprView;
    }

    private static Window windowOf(Activity activity) {
        return activity == null ? null : activity.getWindow();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    public void start() {
        inputView.setPresenter(this);
        exprView.setPresenter(this);
        addObserver(inputView);
        addObserver(exprView);
        heightController = new InputBoxHeightController(activity, window, inputView.getTopView(),
                exprView.getInputView(), inputView.getShowInputView());
    }

    /** The box reacts to keyboard and panel changes only while its window has the focus. */
    @Override
    public void onWindowFocusChange(boolean hasWindowFocus) {
        if (heightController == null) {
            return;
        }
        if (hasWindowFocus) {
            heightController.openControl();
        } else {
            heightController.closeControl();
        }
    }

    /** With the focus the keyboard opens; without it keyboard and panel close. */
    @Override
    public void onFocusChange(boolean isFocus) {
        if (isFocus) {
            heightController.showIMM();
        } else {
            heightController.closeAll();
        }
    }

    /** The expression button switches between the keyboard and the panel. */
    @Override
    public void clickExpression() {
        heightController.transition();
    }

    @Override
    public void clickInput() {
        heightController.showIMM();
    }

    @Override
    public void clearSelectExpression() {
        exprView.clearSelectExpression();
    }

    @Override
    public void notifyObservers(ExprInputBoxEvent event) {
        setChanged();
        super.notifyObservers(event);
    }

    @Override
    public Editable getText() {
        return inputView.getText();
    }

    @Override
    public void setText(String text) {
        inputView.setText(text);
    }

    @Override
    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    @Override
    public void setHint(Spanned hint) {
        inputView.setHint(hint);
    }
}
