package com.vv51.mvbox.dialog;

/** The confirm and cancel buttons of a dialog; each gets the dialog that was clicked. */
public interface BaseOnButtonClickListener<T> {

    void onConfirm(T dialog);

    void onCancel(T dialog);
}
