/*
 * Hosts an expression-capable comment input box inside a DialogFragment's dialog and decides, once
 * the dialog is really on screen, whether to open the soft keyboard or the expression panel.
 * start() builds the input box and expression view, hands both to an InputBoxPresenter, and
 * registers for EventBus keyboard events. The shared flags shown, hasFocus and keyboardVisible
 * gate a single reusable checkShownTask. Dialog show, visibility changes and window-focus changes
 * post that task, and it forwards focus to the presenter before acting. start must run after the
 * fragment's dialog exists, because its window and show listener are used directly.
 */
package com.vv51.mvbox.svideo.comment.inputbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.selfview.KeyboardListenHelper;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxConfig;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxContract;
import com.vv51.mvbox.selfview.inputbox.InputBoxExpressionView;
import com.vv51.mvbox.selfview.inputbox.InputBoxPresenter;

import inputview.AlbumCompileContract;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.ContactTable;

public class SVideoExprInputBoxView extends FrameLayout {
    /**
     * presenter is created only in start, so it and setText must not be used before start.
     */
    private Logger logger = Logger.getLogger(getClass());

    private AlbumCompileContract inputBox = null;
    private InputBoxExpressionView expressionView;
    private ExprInputBoxContract.IInputBoxPresenter presenter;

    private ExprInputBoxConfig config;
    private boolean shown = false;
    private boolean hasFocus = false;
    private boolean keyboardVisible;

    /**
     * Reports the latest focus value to the presenter and then re-evaluates visibility; one
     * instance is posted from several places so removeCallbacks can cancel every pending copy.
     */
    private final Runnable checkShownTask = new Runnable() {
        @Override
        public void run() {
            presenter.onWindowFocusChange(hasFocus);
            checkShown();
        }
    };

    public SVideoExprInputBoxView(@NonNull Context context) {
        super(context);
    }

    public SVideoExprInputBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVideoExprInputBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(@NonNull ExprInputBoxConfig config, Activity activity, DialogFragment fragment,
                      boolean isCommentBoxLoadStyle) {
        this.config = config;
        inputBox = new AlbumCompileContract(activity, this, config, isCommentBoxLoadStyle);
        expressionView = new InputBoxExpressionView(fragment.getChildFragmentManager(), this,
                this.config.isShowSelectExpression());
        Dialog dialog = fragment.getDialog();
        presenter = new InputBoxPresenter(activity, dialog.getWindow(), config, inputBox, expressionView);
        presenter.start();
        // Registration with a sticky subscriber immediately delivers the last posted
        // KeyboardStateEvent, so keyboardVisible is current before any focus change arrives.
        EventBus.getDefault().register(this);
        logger.logFormat("startup %s", config.toString());
        dialog.setOnShowListener((dialogInterface) -> onDialogShow(dialogInterface));
        listenKeyboard(activity);
    }

    private void listenKeyboard(Activity activity) {
        KeyboardListenHelper.OnKeyboadStateChangeListener listener =
                new KeyboardListenHelper.OnKeyboadStateChangeListener() {
                    @Override
                    public void onKeyBoardStateChange(int state, int keyboardHeight) {
                        // keyboard state code -3 reported by KeyboardListenHelper
                        if (state == -3) {
                            if (inputBox != null) {
                                inputBox.onKeyboardHidden();
                            }
                        }
                    }
                };
        new KeyboardListenHelper(activity).setOnKeyboardStateChangeListener(listener);
    }

    private void onDialogShow(DialogInterface dialogInterface) {
        logger.log("onShow");
        // Only the first show schedules a check; after checkShown has set shown, later rechecks
        // come from visibility and focus changes instead.
        if (!shown) {
            postDelayed(checkShownTask, 200);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(checkShownTask);
        // Unregisters the EventBus subscription made in start.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery means the most recent keyboard state is applied even if it was posted before
     * this view registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ContactTable.KeyboardStateEvent event) {
        keyboardVisible = event.isKeyboardShown();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        logger.logFormat("onVisibilityChanged %d", visibility);
        // Only VISIBLE sets hasFocus; other visibility values leave it unchanged.
        if (visibility == View.VISIBLE) {
            hasFocus = true;
        }
        if (shown) {
            postDelayed(checkShownTask, 200);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        logger.logFormat("onWindowFocusChanged %b", hasWindowFocus);
        // Focus changes are dropped while the keyboard is reported visible, and repeated equal
        // values are dropped so the task only runs on a real change.
        if (keyboardVisible) {
            return;
        }
        if (hasFocus == hasWindowFocus) {
            return;
        }
        hasFocus = hasWindowFocus;
        if (shown) {
            // Posted without delay, unlike the 200 ms delay used for show and visibility.
            post(checkShownTask);
        }
    }

    private void checkShown() {
        // Cancels any other pending copy so a delayed and an immediate post do not both run.
        removeCallbacks(checkShownTask);
        if (isShown()) {
            logger.log("checkShown true");
            // Automatic keyboard takes precedence over the automatic expression panel; with
            // neither set, only shown is updated.
            if (config != null && config.isAutoShowImm()) {
                presenter.onFocusChange(true);
            } else if (config != null && config.isAutoShowExpr()) {
                inputBox.showExpressionPanel();
            }
            // From here on, visibility and focus changes trigger rechecks.
            shown = true;
        } else {
            logger.log("checkShown false");
            presenter.onFocusChange(false);
        }
    }

    public boolean isInputBoxShowing() {
        return inputBox != null && inputBox.isShowing();
    }

    public boolean isExpressionVisible() {
        // Both the expression view and its input view must exist before visibility is read.
        return expressionView != null && expressionView.getInputView() != null
                && expressionView.getInputView().getVisibility() == View.VISIBLE;
    }

    public void setText(String text) {
        presenter.setText(text);
    }
}
