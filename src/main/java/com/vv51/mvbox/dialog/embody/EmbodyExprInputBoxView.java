/*
 * Frame that hosts an expression-capable input box inside a dialog and opens or closes the soft
 * input in response to visibility and window-focus events. startup must run first: it builds an
 * EmbodyInputBoxView inside this frame, an InputBoxExpressionView, and an InputBoxPresenter bound
 * to the dialog window, then starts the presenter. The first check is scheduled from the dialog's
 * show callback. Once a check sees the view shown, m_bLayout is set, and later visibility and
 * focus changes re-run the check. Each check reports window focus to the presenter, then opens or
 * closes the input based on whether the view is shown and whether the config asks for automatic
 * display.
 */
package com.vv51.mvbox.dialog.embody;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.selfview.inputbox.ExprInputBoxConfig;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxContract;
import com.vv51.mvbox.selfview.inputbox.InputBoxPresenter;
import com.vv51.mvbox.selfview.inputbox.InputBoxExpressionView;

import logging.Logger;

public class EmbodyExprInputBoxView extends FrameLayout {
    private ExprInputBoxContract.IInputBoxPresenter mPresenter;
    private ExprInputBoxConfig mConfig;
    private Logger _log = Logger.getLogger(getClass());
    /**
     * Set once a check finds the view shown; it gates showImm, closeImm and the re-checks after
     * visibility and focus changes.
     */
    private boolean m_bLayout = false;
    /**
     * Last known focus state, handed to the presenter by the check; a change to VISIBLE also sets
     * it true.
     */
    private boolean m_bHasFocus = false;

    public EmbodyExprInputBoxView(@NonNull Context context) {
        super(context);
    }

    public EmbodyExprInputBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmbodyExprInputBoxView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EmbodyExprInputBoxView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Cancels any pending copy of the check first, so overlapping posts result in one run. When
     * the view is hidden, focus loss is always reported; when it is shown, focus gain is reported
     * only if auto show is enabled.
     */
    private void checkShown() {
        removeCallbacks(m_RunCheckShown);
        if (isShown()) {
            _log.info("checkShown true");
            if (mConfig != null && mConfig.isAutoShowImm()) {
                mPresenter.onFocusChange(true);
            }
            m_bLayout = true;
        } else {
            _log.info("checkShown false");
            mPresenter.onFocusChange(false);
        }
    }

    /**
     * Does nothing before the first successful check, so a call made before then is dropped, not
     * queued.
     */
    public void closeImm() {
        if (m_bLayout) {
            mPresenter.onFocusChange(false);
        }
    }

    public Editable getText() {
        return mPresenter.getText();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        _log.infoFormat("onVisibilityChanged %d", visibility);
        if (visibility == VISIBLE) {
            m_bHasFocus = true;
        }
        if (m_bLayout) {
            // Waits 200 ms before checking; a window-focus change posts the check with no delay.
            postDelayed(m_RunCheckShown, 200);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        _log.infoFormat("onWindowFocusChanged %b", hasWindowFocus);
        m_bHasFocus = hasWindowFocus;
        if (m_bLayout) {
            post(m_RunCheckShown);
        }
    }

    private final Runnable m_RunCheckShown = new Runnable() {
        @Override
        public void run() {
            // Window focus is reported before checkShown, which may then change input focus.
            mPresenter.onWindowFocusChange(m_bHasFocus);
            checkShown();
        }
    };

    public void setHint(String hint) {
        mPresenter.setHint(hint);
    }

    public void setText(String text) {
        mPresenter.setText(text);
    }

    public void showImm() {
        // Like closeImm, this is ignored until a check has seen the view shown.
        if (m_bLayout) {
            mPresenter.onFocusChange(true);
        }
    }

    /**
     * Every other public method calls mPresenter, so this must run before any of them.
     */
    public void startup(@NonNull ExprInputBoxConfig config, Activity contextAct, Dialog dialog, final FragmentManager fmanager) {
        mConfig = config;
        EmbodyInputBoxView inputBoxView = new EmbodyInputBoxView(contextAct, this, config);
        InputBoxExpressionView expressionView = new InputBoxExpressionView(fmanager, this);
        mPresenter = new InputBoxPresenter(contextAct, dialog.getWindow(), config, inputBoxView, expressionView);
        mPresenter.start();

        _log.infoFormat("startup %s", config.toString());
        // Replaces any show listener already set on the dialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                _log.info("onShow");
                // Only a show before the first successful check schedules one here; after that,
                // focus and visibility changes trigger the checks.
                if (!m_bLayout) {
                    postDelayed(m_RunCheckShown, 200);
                }
            }
        });
    }

    public void setHint(Spanned hint) {
        mPresenter.setHint(hint);
    }
}
