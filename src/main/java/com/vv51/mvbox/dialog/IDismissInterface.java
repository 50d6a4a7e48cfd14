package com.vv51.mvbox.dialog;

/** A dialog that tells one listener when it has been dismissed. */
public interface IDismissInterface {

    void setOnDialogDismissListener(OnDialogDismissListener listener);

    interface OnDialogDismissListener {
        void onDismiss();
    }
}
