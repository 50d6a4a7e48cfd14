/*
 * Hosts an expression input box. init builds its input view, expression view and presenter, and
 * later visibility and window-focus events become presenter focus calls. checkRunnable reports
 * window focus, then checks isShown. Until the view is first found shown, each global layout pass
 * posts that check; afterwards, focus changes and visibility changes re-run it, the latter after
 * 200 ms. The text and hint methods use the presenter, so init must be called first.
 */
package com.vv51.mvbox.family.edit;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxConfig;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxContract;
import com.vv51.mvbox.selfview.inputbox.InputBoxExpressionView;
import com.vv51.mvbox.selfview.inputbox.InputBoxPresenter;
import com.vv51.mvbox.selfview.inputbox.InputBoxView;

import logging.Logger;

// 表情输入框容器，根据显示状态与窗口焦点通知输入框
public class ExprInputBoxViewNotice extends FrameLayout {
    private ExprInputBoxContract.IInputBoxPresenter presenter;

    private ExprInputBoxConfig config;
    private Logger logger = Logger.create(getClass());
    // 是否已检测到控件显示
    private boolean shown = false;
    // 检测有焦点
    private boolean hasWindowFocus = false;

    public ExprInputBoxViewNotice(@NonNull Context context) {
        super(context);
    }

    public ExprInputBoxViewNotice(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExprInputBoxViewNotice(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 检测控件显示状态
    private void checkShown() {
        // Removing pending runs first collapses overlapping posted and delayed checks into one.
        removeCallbacks(checkRunnable);
        if (isShown()) {
            logger.log("checkShown true");
            // The input is focused on showing only when the config asks for the keyboard to open
            // automatically.
            if (null != config && config.isAutoShowImm()) {
                presenter.onFocusChange(true);
            }
            // Once set, shown never returns to false, so layout passes stop posting checks.
            shown = true;
        } else {
            logger.log("checkShown false");
            // A hidden box always reports focus lost, whatever the config says.
            presenter.onFocusChange(false);
        }
    }

    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.onWindowFocusChange(hasWindowFocus);
            checkShown();
        }
    };

    public Editable getText() {
        return presenter.getText();
    }

    public void init(@NonNull ExprInputBoxConfig config, BaseFragmentActivity activity) {
        this.config = config;
        InputBoxView view = new InputBoxView(activity, this, config);
        InputBoxExpressionView expressionView = new InputBoxExpressionView(activity.getSupportFragmentManager(), this);
        presenter = new InputBoxPresenter(activity, config, view, expressionView);
        presenter.start();
        logger.logFormat("startup %s", config.toString());

        // The listener stays registered, but after the first successful check it only logs.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                logger.log("onGlobalLayout");
                // 尚未检测到显示时重新检测
                if (!shown) {
                    post(checkRunnable);
                }
            }
        });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        logger.logFormat("onVisibilityChanged %d", visibility);
        // Only VISIBLE sets the flag; other visibility values keep the last reported window focus.
        if (visibility == VISIBLE) {
            hasWindowFocus = true;
        }
        if (shown) {
            postDelayed(checkRunnable, 200L);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        logger.logFormat("onWindowFocusChanged %b", hasWindowFocus);
        // Stored before posting so checkRunnable reports the newest value.
        this.hasWindowFocus = hasWindowFocus;
        if (shown) {
            post(checkRunnable);
        }
    }

    public void setHint(String hint){
        presenter.setHint(hint);
    }

    public void setText(String text){
        presenter.setText(text);
    }

    public void setHint(Spanned hint) {
        presenter.setHint(hint);
    }
}
