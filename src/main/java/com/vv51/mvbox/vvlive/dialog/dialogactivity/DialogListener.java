package com.vv51.mvbox.vvlive.dialog.dialogactivity;

/** Told which button of a {@link DialogActivity} dialog was pressed. */
public interface DialogListener {
    void onConfirm(DialogActivity.DialogBuilder builder);

    void onCancel(DialogActivity.DialogBuilder builder);
}
