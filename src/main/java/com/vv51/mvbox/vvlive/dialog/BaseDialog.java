/*
 * A Dialog that skips showing when it has no context, or when its themed context wraps a finishing
 * Activity. It also tells an optional IShow listener before each dismiss. Errors while showing are
 * caught, so show() never throws.
 */
package com.vv51.mvbox.vvlive.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import logging.Logger;

/**
 * 模态框基类
 */
public class BaseDialog extends Dialog {

    private IShow mDialogShow;
    private Logger logger = Logger.create(getClass());

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public void setDialogDismiss(IShow dialogShow) {
        this.mDialogShow = dialogShow;
    }

    @Override
    public void dismiss() {
        if (mDialogShow != null) {
            mDialogShow.onDismiss(this);
        }
        super.dismiss();
    }

    @Override
    public void show() {
        if (getContext() == null) {
            return;
        }
        // The base context of a themed wrapper must be an Activity; any other type throws on the
        // cast, which is logged and aborts the show.
        if (getContext() instanceof ContextThemeWrapper) {

            try {
                Activity activity = (Activity) ((ContextThemeWrapper) getContext()).getBaseContext();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
            } catch (Exception e) {
                logger.error(e);
                return;
            }
        }

        // Errors from the window manager during show are dropped, leaving the dialog hidden.
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    public interface IShow {
        void onDismiss(Dialog dialog);
    }
}
