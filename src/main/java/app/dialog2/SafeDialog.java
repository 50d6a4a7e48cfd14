/*
 * Provides a Dialog whose show() first checks its context. When the context is a
 * ContextThemeWrapper, its base must be a non-null activity that is not finishing, or showing is
 * skipped. Exceptions from that check are logged, and exceptions from showing are dropped.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import logging.Logger;
import loghub.LogHolder;

public class SafeDialog extends Dialog {

    public Logger logger;

    public SafeDialog(Context context, int themeResId) {
        super(context, themeResId);
        logger = Logger.getLogger(SafeDialog.class.getName());
    }

    @Override
    public void show() {
        if (getContext() == null) {
            return;
        }
        if (getContext() instanceof ContextThemeWrapper) {
            // don't show over a missing or finishing activity
            try {
                // If the base context is not an Activity, the cast throws; the catch logs it and
                // the dialog is not shown.
                Activity activity = (Activity) ((ContextThemeWrapper) getContext()).getBaseContext();
                if (activity == null) {
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
            } catch (Exception e) {
                LogHolder.log.impl.logException(logger.tag, e);
                return;
            }
        }
        try {
            super.show();
        }catch (Exception e){
            // failures while showing are ignored
        }
    }
}
