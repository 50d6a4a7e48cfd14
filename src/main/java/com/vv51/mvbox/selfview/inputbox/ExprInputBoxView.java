/*
 * Hosts an emoji-capable comment input box: startup builds an InputBoxView, an expression view
 * (absent in expressionOnly mode) and an InputBoxPresenter, starts the presenter, and most public
 * methods then forward to it. Showing is driven by m_RunCheckShown, which global layout or the
 * dialog's show event posts until the first check finds the view on screen and sets m_bLayout.
 * After that, visibility and window-focus changes post it instead. Either startup must run before
 * the forwarding methods, since mPresenter is null until then.
 */
package com.vv51.mvbox.selfview.inputbox;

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
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.selfview.KeyboardListenHelper;

import logging.Logger;

public class ExprInputBoxView extends FrameLayout {
    private Logger _log = Logger.forClass(getClass());

    /**
     * Stays false until checkShown finds the view shown; it switches posting from layout and
     * dialog show to visibility and focus changes, and gates showImm and closeImm.
     */
    private boolean m_bLayout = false;
    /**
     * Latest window-focus state handed to the presenter on each check; set from
     * onWindowFocusChanged and forced true when this view becomes VISIBLE.
     */
    private boolean m_bHasFocus = false;

    private final Runnable m_RunCheckShown = new Runnable() {
        @Override
        public void run() {
            // Focus is reported before the check so the presenter has the current window focus
            // when checkShown opens the keyboard or panel.
            mPresenter.onWindowFocusChange(m_bHasFocus);
            checkShown();
        }
    };
    private ExprInputBoxContract.IInputBoxPresenter mPresenter;
    /**
     * Set only by the dialog startup; with the other startup it stays null and the methods that
     * use it do nothing.
     */
    private InputBoxView mInputBoxView = null;
    private ExprInputBoxConfig mConfig;
    /**
     * Set only on the dialog startup's non-expressionOnly branch, so isShowExpr is false
     * otherwise.
     */
    private InputBoxExpressionView mExpressionView;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    public ExprInputBoxView(@NonNull Context context) {
        super(context);
    }

    public ExprInputBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExprInputBoxView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExprInputBoxView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Embedded variant with no dialog: the expression view is built with every option off, and the
     * global layout listener drives the first check.
     */
    public void startup(@NonNull ExprInputBoxConfig config, FragmentManager fragmentManager) {
        mConfig = config;
        InputBoxView view = new InputBoxView(getContext(), this, config);
        InputBoxExpressionView exprView = new InputBoxExpressionView(fragmentManager, this);
        InputBoxPresenter presenter = new InputBoxPresenter(getContext(), config, view, exprView);
        mPresenter = presenter;
        presenter.start();
        _log.debug("startup %s", config.toString());
        mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                _log.info("onGlobalLayout");
                // This listener stays registered while the view is attached. Once m_bLayout is
                // true, layouts stop posting checks.
                if (!m_bLayout) {
                    // Posting lets the layout pass finish before isShown is read.
                    post(m_RunCheckShown);
                }
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mGlobalLayoutListener != null) {
            // Removing first keeps a single registration when startup already added the listener,
            // and re-adds it after onDetachedFromWindow removed it.
            getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }


    /**
     * With expressionOnly the presenter gets this view and the FragmentManager instead of a
     * separate expression view.
     */
    public void startup(@NonNull ExprInputBoxConfig config, Activity activity, Dialog dialog, boolean expressionOnly, FragmentManager fragmentManager) {
        mConfig = config;
        InputBoxView view = new InputBoxView(activity, this, config);
        mInputBoxView = view;

        if (expressionOnly) {
            InputBoxPresenter presenter = new InputBoxPresenter(activity, dialog.getWindow(), config, view, this, fragmentManager);
            mPresenter = presenter;
        } else {
            mExpressionView = new InputBoxExpressionView(fragmentManager, this, mConfig.isShowSelectExpression());
            InputBoxPresenter presenter = new InputBoxPresenter(activity, dialog.getWindow(), config, view, mExpressionView);
            mPresenter = presenter;
        }

        mPresenter.start();
        _log.debug("startup %s", config.toString());

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                _log.info("onShow");
                if (!m_bLayout) {
                    // The 200 ms delay gives the dialog window time to lay out before isShown is
                    // checked.
                    postDelayed(m_RunCheckShown, 200);
                }
            }
        });

        initKeyBoardListener(activity);
    }

    private void initKeyBoardListener(Activity activity) {
        //初始化全局监听对象
        KeyboardListenHelper keyboardHelper = new KeyboardListenHelper(activity);
        KeyboardListenHelper.OnKeyboadStateChangeListener onKeyboadStateChangeListener = new KeyboardListenHelper.OnKeyboadStateChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state,int keyBoardHeight) {
                // Only state -3 is acted on; it simulates a tap on the input field and does
                // nothing when no InputBoxView was built.
                if(state == -3){//有软键盘
                    if(mInputBoxView != null){
                        mInputBoxView.performInputClick();
                    }
                }
            }
        };
        keyboardHelper.setOnKeyboardStateChangeListener(onKeyboadStateChangeListener);
    }

    public void setHint(String hint) {
        mPresenter.setHint(hint);
    }
    public void setHint(Spanned spanned) {
        mPresenter.setHint(spanned);
    }

    public void setShowQuickComment(int innerVip){
        // Dropped unless an InputBoxView exists and the config enables quick comments.
        if(mInputBoxView != null && mConfig.isbQuickComment())
            mInputBoxView.setShowQuickComment(innerVip);
    }

    private void checkShown() {
        // Clears any still-pending post so a check queued by another trigger does not run a second
        // time.
        removeCallbacks(m_RunCheckShown);
        if (isShown()) {
            _log.info("checkShown true");
            // Auto keyboard wins over auto expression panel; if neither is configured the box is
            // still marked laid out without opening anything.
            if (null != mConfig && mConfig.isAutoShowImm()) {
                mPresenter.onFocusChange(true);
            } else if (null != mConfig && mConfig.isAutoShowExpr() && mInputBoxView != null) {
                mInputBoxView.performExprClick();
            }
            m_bLayout = true;
        } else {
            _log.info("checkShown false");
            // m_bLayout stays false here, so the next global layout or dialog show retries the
            // check.
            mPresenter.onFocusChange(false);
        }
    }

    public void setText(String string) {
        mPresenter.setText(string);
    }

    public Editable getText() {
        return mPresenter.getText();
    }

    public void closeImm() {
        // Ignored until the first successful check.
        if (m_bLayout) {
            mPresenter.onFocusChange(false);
        }
    }

    public void showImm() {
        if (m_bLayout) {
            mPresenter.onFocusChange(true);
        }
    }

    public void updateLineViewVisible(boolean bShow) {
        if (mInputBoxView != null) {
            mInputBoxView.updateLineViewVisible(bShow);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        _log.debug("onVisibilityChanged %d", visibility);
        if (visibility == VISIBLE) {
            // Only VISIBLE sets focus true; other visibilities leave m_bHasFocus unchanged.
            m_bHasFocus = true;
        }
        if (m_bLayout) {
            postDelayed(m_RunCheckShown, 200);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        _log.debug("onWindowFocusChanged %b", hasWindowFocus);
        m_bHasFocus = hasWindowFocus;
        if (m_bLayout) {
            post(m_RunCheckShown);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending check so it cannot run after detach.
        removeCallbacks(m_RunCheckShown);
        if (mGlobalLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        if(mInputBoxView != null){
            mInputBoxView.cleanup();
        }
    }

    public void clearSelectExpression() {
        if (null != mPresenter) {
            mPresenter.clearSelectExpression();
        }
    }

    /**
     * 表情是否显示中
     */
    public boolean isShowExpr() {
        // False for the embedded and expressionOnly setups, where mExpressionView is null.
        return null != mExpressionView
                && mExpressionView.getInputView() != null
                && mExpressionView.getInputView().getVisibility() == VISIBLE;
    }
}
