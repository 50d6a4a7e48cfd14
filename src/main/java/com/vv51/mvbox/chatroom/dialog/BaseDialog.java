/*
 * A Dialog base that hides the soft keyboard before closing and refuses to show when its host
 * activity is missing or finishing; any failure while showing is logged and swallowed instead of
 * reaching the caller.
 */
package com.vv51.mvbox.chatroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

public class BaseDialog extends Dialog {
    private logging.Logger logger = logging.Logger.create(getClass());

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // Only a focused TextView, EditText included, is treated as owning the keyboard; with no
        // focus or another focused view the hide step is skipped.
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public void show() {
        if (getContext() == null) {
            return;
        }
        // When the context is a theme wrapper, its base context is cast to Activity; a failed cast
        // is caught and logged, and the dialog stays hidden, as it does for a finishing activity.
        if(getContext() instanceof  ContextThemeWrapper){
            try {
                ContextThemeWrapper context=(ContextThemeWrapper)getContext();
                Activity activity=(Activity)context.getBaseContext();
                if(activity == null || activity.isFinishing()){
                    return;
                }
            } catch (Exception e) {
                logger.error(e);
                return;
            }
        }
        // Any exception from super.show() is logged rather than propagated.
        try {
            super.show();
        }catch (Exception e){
            logger.error(e);
        }
    }
}
