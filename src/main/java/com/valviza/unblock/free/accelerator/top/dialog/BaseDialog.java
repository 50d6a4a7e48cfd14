/*
 * Dialog whose show skips display when it has no context or its activity is null or finishing, and
 * ignores any exception from the platform show.
 */
package com.valviza.unblock.free.accelerator.top.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import logging.Logger;

public class BaseDialog extends Dialog {

    private Logger logger = Logger.getLogger(getClass());

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        if (getContext() == null) {
            return;
        }
        if (getContext() instanceof ContextThemeWrapper) {
            try {
                // Assumes the wrapper's base context is an Activity; for any other context the
                // ClassCastException is logged and the dialog is not shown.
                Activity activity = (Activity) ((ContextThemeWrapper) getContext()).getBaseContext();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
            } catch (Exception e) {
                logger.error(e);
                return;
            }
        }

        try {
            super.show();
        } catch (Exception e) {
            // Failures to show the dialog are ignored.
        }
    }
}
